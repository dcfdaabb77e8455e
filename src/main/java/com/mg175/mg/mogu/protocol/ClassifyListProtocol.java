/*
 * Builds "GetGameListByType/<type>/" as the interface key for BaseProtocol<ClassifyBean>, so a
 * type of "3" yields "GetGameListByType/3/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.ClassifyBean;

public class ClassifyListProtocol extends BaseProtocol<ClassifyBean>{



        @Override
        protected String getInterfaceKey(String type) {
                return "GetGameListByType/"+type+"/";
        }
}
