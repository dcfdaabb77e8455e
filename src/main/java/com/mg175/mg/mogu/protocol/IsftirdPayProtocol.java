/*
 * Returns "IsftirdPay/<phoneandcode_sms>/" for BaseProtocol<IsftirdPayResultBean>; unlike the SMS
 * check, the argument is not split and goes into the key whole.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.IsftirdPayResultBean;

public class IsftirdPayProtocol extends BaseProtocol<IsftirdPayResultBean> {
    @Override
    protected String getInterfaceKey(String phoneandcode_sms) {
        return "IsftirdPay/" + phoneandcode_sms + "/";
    }


}
