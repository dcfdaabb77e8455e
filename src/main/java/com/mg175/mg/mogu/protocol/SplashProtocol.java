/*
 * Returns "GetVersion/<type>/" as the interface key for BaseProtocol<SplashBean>, so a type of "1"
 * yields "GetVersion/1/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.SplashBean;

public class SplashProtocol extends BaseProtocol<SplashBean>{

    @Override
    protected String getInterfaceKey(String type) {
        return "GetVersion/"+type+"/";
    }
}
