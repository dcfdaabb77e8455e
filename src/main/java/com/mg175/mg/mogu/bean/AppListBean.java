/*
 * Gson target for a list reply: one top-level array whose entries each hold two int ids, a title
 * and a nested app_apply object with three string fields.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

/**
 * 应用任务列表bean
 */
public class AppListBean {

    /**
     * Null, not empty, when the reply lacks this key, so check it before iterating.
     */
    private List<ApplyTop20ListResultBean> ApplyTop20ListResult;

    public List<ApplyTop20ListResultBean> getApplyTop20ListResult() {
        return ApplyTop20ListResult;
    }

    public static class ApplyTop20ListResultBean {
        private int Id;
        private int Aid;
        private String Title;
        /**
         * Named to match the JSON key app_apply; a missing object leaves it null.
         */
        private AppApplyBean app_apply;

        public int getId() {
            return Id;
        }

        public int getAid() {
            return Aid;
        }

        public String getTitle() {
            return Title;
        }

        public AppApplyBean getApp_apply() {
            return app_apply;
        }

        public static class AppApplyBean {
            private String Aico;
            private String Atitle;
            private String Aword;

            public String getAico() {
                return Aico;
            }

            public String getAtitle() {
                return Atitle;
            }

            public String getAword() {
                return Aword;
            }
        }
    }
}
