/*
 * Builds the key "ApplyTop20List/<pageSize>/" for BaseProtocol<AppListBean>, passing the pageSize
 * string through unchanged as the single path segment.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.AppListBean;

/**
 * 应用任务排行bean
 */
public class AppTaskListProtocol extends BaseProtocol<AppListBean> {

    @Override
    protected String getInterfaceKey(String pageSize) {

        return "ApplyTop20List/"+pageSize+"/";
    }

}
