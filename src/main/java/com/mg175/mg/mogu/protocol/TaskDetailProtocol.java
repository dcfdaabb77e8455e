/*
 * Builds the key "DeatilsTaskList/<id>/" for BaseProtocol<TaskBean>, placing the id between the
 * prefix and a closing slash.
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.TaskBean;

/**
 * 游戏任务详情bean
 */
public class TaskDetailProtocol extends BaseProtocol<TaskBean> {

    @Override
    protected String getInterfaceKey(String id) {

        return "DeatilsTaskList/" + id + "/";
    }

}
