/*
 * Returns the key "GetGameIDByTaskID/<id>/" for BaseProtocol<HomeBean>, so an id of 9 yields
 * "GetGameIDByTaskID/9/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.HomeBean;

public class GameIDByTaskIDProtocol extends BaseProtocol<HomeBean> {

    @Override
    protected String getInterfaceKey(String id) {
        return "GetGameIDByTaskID/"+id+"/";
    }
}
