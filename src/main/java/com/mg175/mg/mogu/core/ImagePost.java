/*
 * Single-method callback whose onPost runs once an image is done.
 */
package com.mg175.mg.mogu.core;

/**
 * 图片完成后的触发回调接口
 */
public interface ImagePost {
    void onPost();
}
