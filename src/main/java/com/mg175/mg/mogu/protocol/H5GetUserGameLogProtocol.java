/*
 * Returns "GetUserGameLog/<type>/" as the interface key for BaseProtocol<H5GetUserGameBean>, using
 * the type string exactly as it is passed.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.H5GetUserGameBean;

public class H5GetUserGameLogProtocol extends BaseProtocol<H5GetUserGameBean> {
    @Override
    protected String getInterfaceKey(String type) {
        return "GetUserGameLog/"+type+"/";
    }
}
