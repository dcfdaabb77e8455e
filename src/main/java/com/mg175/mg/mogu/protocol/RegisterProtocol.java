/*
 * Gives BaseProtocol<SmsBean> the key "GetMsgCode/<eidt>/", with eidt appended as it is.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.SmsBean;

public class RegisterProtocol extends BaseProtocol<SmsBean>{
    @Override
    protected String getInterfaceKey(String eidt) {
        return "GetMsgCode/"+eidt+"/";
    }
}
