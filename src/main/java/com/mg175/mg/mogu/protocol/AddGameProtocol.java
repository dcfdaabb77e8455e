/*
 * Supplies BaseProtocol<GameBean> with the constant key "GetAllGameList", the same for every
 * argument and with no trailing slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.GameBean;

public class AddGameProtocol extends BaseProtocol<GameBean>{


    @Override
    protected String getInterfaceKey(String name) {
        return "GetAllGameList";
    }
}
