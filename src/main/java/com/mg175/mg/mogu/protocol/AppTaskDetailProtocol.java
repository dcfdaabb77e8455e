/*
 * Returns "ApplyDeatilsTaskList/<id>/" as the interface key for BaseProtocol<TaskBean>, so an id
 * of 12 gives "ApplyDeatilsTaskList/12/".
 */
package com.mg175.mg.mogu.protocol;

import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.bean.TaskBean;

/**
 * 应用任务详情bean
 */
public class AppTaskDetailProtocol extends BaseProtocol<TaskBean> {

    @Override
    protected String getInterfaceKey(String id) {

        return "ApplyDeatilsTaskList/" +id +"/";
    }

}
