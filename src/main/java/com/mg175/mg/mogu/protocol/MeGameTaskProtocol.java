/*
 * Builds the key "/GetGameTaskLog/<session>/" for BaseProtocol<MeGameTaskBean>, including its
 * leading slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;

/**
 * 我的游戏任务
 */
public class MeGameTaskProtocol extends BaseProtocol<MeGameTaskBean> {

    @Override
    protected String getInterfaceKey(String session) {
        return "/GetGameTaskLog/"+session+"/";
    }

}
