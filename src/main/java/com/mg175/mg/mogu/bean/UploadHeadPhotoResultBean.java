/*
 * Holds a boolean Code and a String ImgUrl behind plain accessors. The boolean getter is named
 * getCode rather than isCode, and the fields are declared after the methods that use them.
 */
package com.mg175.mg.mogu.bean;

public class UploadHeadPhotoResultBean {

    public boolean getCode() {
        return Code;
    }

    public void setCode(boolean Code) {
        this.Code = Code;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }
    private boolean Code;
    private String ImgUrl;
}
