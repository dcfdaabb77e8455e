/*
 * Gives BaseProtocol<GetAnnalsBean> the key "GetAnnals/<session>/", with the session string
 * inserted between the prefix and a slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.GetAnnalsBean;

public class GetAnnalsProtocol extends BaseProtocol<GetAnnalsBean> {

    @Override

    protected String getInterfaceKey(String session) {
        return "GetAnnals/"+session+"/";
    }
}
