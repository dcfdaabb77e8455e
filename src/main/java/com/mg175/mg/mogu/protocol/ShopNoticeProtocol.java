/*
 * Returns the key "NoticeList/<type>/" for BaseProtocol<ShopBean>, with the type string inserted
 * unchanged between slashes.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ShopBean;

public class ShopNoticeProtocol extends BaseProtocol<ShopBean> {

    @Override
    protected String getInterfaceKey(String type) {
        return "NoticeList/"+type+"/";
    }
}
