/*
 * Builds the key "GetGameImg/<gameid>/" for BaseProtocol<DetailBean>, so a gameid of 5 gives
 * "GetGameImg/5/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.DetailBean;

public class DetailPicProtocol extends BaseProtocol<DetailBean> {

    @Override
    protected String getInterfaceKey(String gameid) {
        return "GetGameImg/" + gameid + "/";

    }

}
