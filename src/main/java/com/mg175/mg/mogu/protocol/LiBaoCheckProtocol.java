/*
 * Forms the key "CheckCDK/<versice>/" for BaseProtocol<LiBaoBean>, inserting the versice string
 * unchanged between slashes.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.LiBaoBean;

public class LiBaoCheckProtocol extends BaseProtocol<LiBaoBean> {

    @Override
    protected String getInterfaceKey(String versice) {
        return "CheckCDK/"+versice+"/";
    }

}
