/*
 * Builds "ProductList/<type>/" as the key for BaseProtocol<ShopBean>, so a type of "1" yields
 * "ProductList/1/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ShopBean;

public class ShopProductProtocol extends BaseProtocol<ShopBean> {

    @Override
    protected String getInterfaceKey(String type) {
        return "ProductList/"+type+"/";
    }
}
