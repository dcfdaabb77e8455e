/*
 * Builds the key "GetTask/<pageSize>/" for BaseProtocol<TaskBean>, so a pageSize of "1" gives
 * "GetTask/1/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.TaskBean;

/**
 * 获取任务列表
 */

public class GetTaskProtocol extends BaseProtocol<TaskBean> {
    @Override
    protected String getInterfaceKey(String pageSize) {
        return "GetTask/"+pageSize+"/";
    }
}
