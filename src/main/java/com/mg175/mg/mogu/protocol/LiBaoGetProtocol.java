/*
 * Builds the key "GetCDK/<session>/" for BaseProtocol<LiBaoBean>, so a session of "s1" yields
 * "GetCDK/s1/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.LiBaoBean;

public class LiBaoGetProtocol extends BaseProtocol<LiBaoBean> {

    @Override
    protected String getInterfaceKey(String session) {
        return "GetCDK/"+session+"/";
    }

}
