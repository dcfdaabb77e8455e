/*
 * Forms the key "GetApplyIDByTaskID/<id>/" for BaseProtocol<HomeBean>, placing the passed id
 * between the fixed prefix and a slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.HomeBean;

public class AppIDByTaskIDProtocol extends BaseProtocol<HomeBean>{
    @Override
    protected String getInterfaceKey(String id) {
        return "GetApplyIDByTaskID/"+id+"/";
    }
}
