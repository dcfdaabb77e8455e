/*
 * Returns "GetApplyTaskLog/<session>/" as the interface key for BaseProtocol<MeAppTaskBean>, with
 * the session placed between the prefix and a slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.MeAppTaskBean;

public class MeAppTaskProtocol extends BaseProtocol<MeAppTaskBean> {

    @Override
    protected String getInterfaceKey(String session) {
        return "GetApplyTaskLog/"+session+"/";
    }

}
