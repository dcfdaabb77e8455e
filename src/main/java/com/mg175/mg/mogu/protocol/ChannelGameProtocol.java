/*
 * Supplies BaseProtocol<ChannelGameBean> with "GetContentList/<typeid>/", appending the typeid
 * string as it is between the prefix and a slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ChannelGameBean;

public class ChannelGameProtocol extends BaseProtocol<ChannelGameBean> {

    @Override
    protected String getInterfaceKey(String typeid) {
        return "GetContentList/"+typeid+"/";
    }

}
