/*
 * Builds "SearchGameInfo/<text>/1/1/" for BaseProtocol<SeekBean>, so a text of "abc" gives
 * "SearchGameInfo/abc/1/1/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.SeekBean;

public class SeekProtocol extends BaseProtocol<SeekBean>{

    @Override
    protected String getInterfaceKey(String text) {
        return "SearchGameInfo/"+text+"/1/1/";
    }
}
