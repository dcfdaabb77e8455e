/*
 * Builds "CheckPhone/<eidt>/" as the interface key for BaseProtocol<SmsBean>, inserting the eidt
 * string between slashes.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.SmsBean;

public class RegisterPhoneProtocl extends BaseProtocol<SmsBean>{

    @Override
    protected String getInterfaceKey(String eidt) {
        return "CheckPhone/"+eidt+"/";
    }
}
