/*
 * Returns the key "GetApplyTask/<pageSize>/" for BaseProtocol<TaskBean>, so a pageSize of "2"
 * yields "GetApplyTask/2/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.TaskBean;

/**
 * 应用任务bean
 */
public class AppTaskProtocol extends BaseProtocol<TaskBean> {

    @Override
    protected String getInterfaceKey(String pageSize) {

        return "GetApplyTask/" + pageSize +"/";
    }

}
