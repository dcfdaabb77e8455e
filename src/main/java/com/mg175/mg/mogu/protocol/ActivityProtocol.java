/*
 * Builds the request key "GetPayLog/<session>/" for a BaseProtocol typed to ActivityBean,
 * inserting the given session between slashes.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ActivityBean;

public class ActivityProtocol extends BaseProtocol<ActivityBean> {

    @Override
    protected String getInterfaceKey(String session) {
        return "GetPayLog/"+session+"/";
    }

}
