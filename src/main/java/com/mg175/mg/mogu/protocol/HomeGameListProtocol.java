/*
 * Supplies BaseProtocol<DetailBean> with the key "GetGameList/<type>/", so a type of "2" yields
 * "GetGameList/2/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.DetailBean;

public class HomeGameListProtocol extends BaseProtocol<DetailBean> {

    @Override
    protected String getInterfaceKey(String type) {
        return "GetGameList/"+type+"/";

    }

}
