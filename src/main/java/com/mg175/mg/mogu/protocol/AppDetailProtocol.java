/*
 * Gives BaseProtocol<AppDetailBean> the key "ApplyOneModel/<appid>/", so an appid of 7 yields
 * "ApplyOneModel/7/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.AppDetailBean;

/**
 * 应用页面详情bean
 *
 */
public class AppDetailProtocol extends BaseProtocol<AppDetailBean> {

    @Override
    protected String getInterfaceKey(String appid) {

        return "ApplyOneModel/"+appid+"/";
    }

}
