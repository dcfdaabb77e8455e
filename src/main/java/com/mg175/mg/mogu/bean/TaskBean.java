/*
 * Gson target shared by several task replies: whichever keys a reply carries are filled, and the
 * rest stay null or 0. It holds the task list, two step lists of the same shape that differ only
 * in their nested object's key (app_dtake or app_adtake), and two int results. Field names,
 * including their capitals, must match the JSON keys exactly as written.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

/**
 * 任务bean: 任务列表、任务步骤和当前步骤
 */
public class TaskBean {

    private List<TaskListResultBean> TaskListResult;
    private List<DeatilsTaskListResultBean> DeatilsTaskListResult;
    private List<ApplyDeatilsTaskListResultBean> ApplyDeatilsTaskListResult;
    /**
     * Plain ints, so a missing key reads as 0 and cannot be told apart from a 0 that was sent.
     */
    private int GetTaskResult;
    private int GetApplyTaskResult;

    public List<TaskListResultBean> getTaskListResult() {
        return TaskListResult;
    }

    public List<DeatilsTaskListResultBean> getDeatilsTaskListResult() {
        return DeatilsTaskListResult;
    }

    public List<ApplyDeatilsTaskListResultBean> getApplyDeatilsTaskListResult() {
        return ApplyDeatilsTaskListResult;
    }

    public int getGetTaskResult() {
        return GetTaskResult;
    }

    public int getGetApplyTaskResult() {
        return GetApplyTaskResult;
    }

    /**
     * One row of the task list; it has only getters, so its values are fixed once parsed.
     */
    public static class TaskListResultBean {
        private int Id;
        private int Gid;
        private String Gname;
        private String Gicon;
        private String Award;
        private String Title;

        public int getId() {
            return Id;
        }

        public int getGid() {
            return Gid;
        }

        public String getGname() {
            return Gname;
        }

        public String getGicon() {
            return Gicon;
        }

        public String getAward() {
            return Award;
        }

        public String getTitle() {
            return Title;
        }
    }

    public static class DeatilsTaskListResultBean {
        /**
         * Status and Result for one step sit beside the nested app_dtake, which holds that step's
         * Title, Award, Text and Imgpic.
         */
        private int Status;
        private String Result;
        private AppDtakeBean app_dtake;

        public int getStatus() {
            return Status;
        }

        public String getResult() {
            return Result;
        }

        public AppDtakeBean getApp_dtake() {
            return app_dtake;
        }

        public static class AppDtakeBean {
            private String Title;
            private String Award;
            private String Text;
            private String Imgpic;

            public String getTitle() {
                return Title;
            }

            public String getAward() {
                return Award;
            }

            public String getText() {
                return Text;
            }

            public String getImgpic() {
                return Imgpic;
            }
        }
    }

    /**
     * Same shape as DeatilsTaskListResultBean but read from the app_adtake key; having both lets
     * each reply bind to its own type.
     */
    public static class ApplyDeatilsTaskListResultBean {
        private int Status;
        private String Result;
        private AppAdtakeBean app_adtake;

        public int getStatus() {
            return Status;
        }

        public String getResult() {
            return Result;
        }

        public AppAdtakeBean getApp_adtake() {
            return app_adtake;
        }

        public static class AppAdtakeBean {
            private String Title;
            private String Award;
            private String Text;
            private String Imgpic;

            public String getTitle() {
                return Title;
            }

            public String getAward() {
                return Award;
            }

            public String getText() {
                return Text;
            }

            public String getImgpic() {
                return Imgpic;
            }
        }
    }
}
