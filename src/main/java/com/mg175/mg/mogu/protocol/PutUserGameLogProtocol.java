/*
 * Returns the key "PutUserGameLog/<paremt>/" for BaseProtocol<H5GetUserGameBean>, passing the
 * paremt string through unchanged.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.H5GetUserGameBean;

public class PutUserGameLogProtocol extends BaseProtocol<H5GetUserGameBean> {
    @Override
    protected String getInterfaceKey(String paremt) {

        return "PutUserGameLog/"+paremt+"/";
    }
}
