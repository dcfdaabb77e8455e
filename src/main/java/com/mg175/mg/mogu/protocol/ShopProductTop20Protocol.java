/*
 * Gives BaseProtocol<ShopBean> the constant key "ProductTop20List", the same for any type and with
 * no trailing slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ShopBean;

public class ShopProductTop20Protocol extends BaseProtocol<ShopBean> {

    @Override
    protected String getInterfaceKey(String type) {
        return "ProductTop20List";
    }
}
