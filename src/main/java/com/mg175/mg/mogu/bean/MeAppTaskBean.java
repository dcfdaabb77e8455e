/*
 * Gson target for the user's app-task log: one array under its exact JSON key, with each entry
 * holding two int ids and a nested app_apply with two string fields.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

/**
 * 我的应用任务bean
 */
public class MeAppTaskBean {

    /**
     * Null rather than empty when the reply has no such key.
     */
    private List<GetApplyTaskLogResultBean> GetApplyTaskLogResult;

    public List<GetApplyTaskLogResultBean> getGetApplyTaskLogResult() {
        return GetApplyTaskLogResult;
    }

    public static class GetApplyTaskLogResultBean {
        private int Id;
        private int Aid;
        private AppApplyBean app_apply;

        public int getId() {
            return Id;
        }

        public int getAid() {
            return Aid;
        }

        public AppApplyBean getApp_apply() {
            return app_apply;
        }

        public static class AppApplyBean {
            private String Aico;
            private String Atitle;

            public String getAico() {
                return Aico;
            }

            public String getAtitle() {
                return Atitle;
            }
        }
    }
}
