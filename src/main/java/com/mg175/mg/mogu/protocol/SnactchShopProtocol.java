/*
 * Forms the key "ProductTypeInfo/<type>/" for BaseProtocol<ShopBean>, appending the type string
 * followed by a closing slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ShopBean;

public class SnactchShopProtocol extends BaseProtocol<ShopBean> {

    @Override
    protected String getInterfaceKey(String type) {
        return "ProductTypeInfo/"+type+"/";
    }
}
