/*
 * Supplies BaseProtocol<DetailBean> with the key "GetGameInfo/<gameid>/", appending the gameid
 * followed by a closing slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.DetailBean;

public class DetailProtocol extends BaseProtocol<DetailBean> {

    @Override
    protected String getInterfaceKey(String gameid) {
        return "GetGameInfo/" + gameid + "/";
    }

}
