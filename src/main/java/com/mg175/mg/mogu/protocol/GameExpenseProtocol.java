/*
 * Builds "GetOrderList/<session>/" as the interface key for BaseProtocol<GameExpenseBean>, placing
 * the session string unchanged between slashes.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.GameExpenseBean;

public class GameExpenseProtocol extends BaseProtocol<GameExpenseBean>{

    @Override
    protected String getInterfaceKey(String session) {
        return "GetOrderList/" + session + "/";
    }
}
