/*
 * Builds "GetOpenServer/<first char>/<second char>/1/" for BaseProtocol<ClothingBean> from the
 * first two characters of gameid.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ClothingBean;

public class OpeanClothingProtocol extends BaseProtocol<ClothingBean> {

    @Override
    protected String getInterfaceKey(String gameid) {

        // For example "35x" gives "GetOpenServer/3/5/1/"; characters past the second are dropped,
        // and a string shorter than two characters throws.
        return "GetOpenServer/" +gameid.substring(0, 1)+"/"+gameid.substring(1,2)+"/1/";
    }

}
