/*
 * Supplies BaseProtocol<ZiXunBean> with the key "GetNews/<id>/", so an id of 4 yields
 * "GetNews/4/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ZiXunBean;

public class NoticeProtocol extends BaseProtocol<ZiXunBean>{

    @Override
    protected String getInterfaceKey(String id) {

        return "GetNews/"+id+"/";
    }
}
