/*
 * Returns the key "GameOpenServerInfo/<gameid>/" for BaseProtocol<DetailBean>, with the gameid
 * inserted unchanged between slashes.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.DetailBean;

public class DetailKaiFuProtocol extends BaseProtocol<DetailBean> {

    @Override
    protected String getInterfaceKey(String gameid) {
        return "GameOpenServerInfo/"+gameid+"/";
    }
}
