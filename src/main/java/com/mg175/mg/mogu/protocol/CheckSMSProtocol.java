/*
 * Splits one string into a phone part and a six-character code and builds the key
 * "CheckMsgCode/<phone>/<code>/" for BaseProtocol<SmsBean>.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.SmsBean;

public class CheckSMSProtocol extends BaseProtocol<SmsBean> {


    @Override
    protected String getInterfaceKey(String phoneandcode_sms) {
        // The last six characters are taken as the code and everything before them as the phone,
        // so "ab123456" gives "ab" and "123456"; an input shorter than six characters throws
        // StringIndexOutOfBoundsException.
        String phone=phoneandcode_sms.substring(0,phoneandcode_sms.length()-6);
        String code=phoneandcode_sms.substring(phoneandcode_sms.length()-6,phoneandcode_sms.length());
        return "CheckMsgCode/" +phone+"/"+code+"/";
    }


}
