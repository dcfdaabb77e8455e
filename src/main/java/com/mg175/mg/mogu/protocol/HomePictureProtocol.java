/*
 * Builds the key "GetAPPBanner/<type>/" for BaseProtocol<HomeBean>, appending the type string
 * followed by a closing slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.HomeBean;

public class HomePictureProtocol extends BaseProtocol<HomeBean> {

    @Override
    protected String getInterfaceKey(String type) {

        return "GetAPPBanner/"+type+"/";
    }

}
