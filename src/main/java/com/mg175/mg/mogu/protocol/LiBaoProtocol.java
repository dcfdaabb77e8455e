/*
 * Gives BaseProtocol<LiBaoBean> the key "GetPackage/<session>/", appending the session string
 * followed by a closing slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.LiBaoBean;

public class LiBaoProtocol extends BaseProtocol<LiBaoBean> {

    @Override
    protected String getInterfaceKey(String session) {
        return "GetPackage/"+session+"/";
    }

}
