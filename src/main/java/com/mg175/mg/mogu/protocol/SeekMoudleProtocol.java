/*
 * Supplies BaseProtocol<SeekMoudleBean> with the fixed key "HotGame/1/1/", which is the same for
 * every text argument.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.SeekMoudleBean;

public class SeekMoudleProtocol extends BaseProtocol<SeekMoudleBean>{

    @Override
    protected String getInterfaceKey(String text) {
        return "HotGame/1/1/";
    }
}
