/*
 * Gives BaseProtocol<TaskBean> the key "TaskList/<pageSize>/", so a pageSize of "3" yields
 * "TaskList/3/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.TaskBean;

/**
 * 福利页面获取任务列表
 */

public class WealTaskProtocol extends BaseProtocol<TaskBean> {
    @Override
    protected String getInterfaceKey(String pageSize) {
        return "TaskList/"+pageSize+"/";
    }
}
