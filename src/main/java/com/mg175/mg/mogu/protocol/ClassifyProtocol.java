/*
 * Gives BaseProtocol<ClassifyBean> the fixed key "GetAppGameType", which stays the same whatever
 * type string is passed in.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ClassifyBean;

public class ClassifyProtocol extends BaseProtocol<ClassifyBean>{



        @Override
        protected String getInterfaceKey(String type) {
                return "GetAppGameType";
        }
}
