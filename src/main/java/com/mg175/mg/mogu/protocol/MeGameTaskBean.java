/*
 * Models a reply listing game task log entries, each with Id, Gid, Gname and Gicon. The fields
 * have no setters, so only reflection fills them, and their exact names, capitals included, matter
 * to whatever fills them.
 */
package com.mg175.mg.mogu.protocol;

import java.util.List;

/**
 * 我的游戏任务bean
 */
public class MeGameTaskBean {

    private List<GetGameTaskLogResultBean> GetGameTaskLogResult;

    public List<GetGameTaskLogResultBean> getGetGameTaskLogResult() {
        return GetGameTaskLogResult;
    }

    public static class GetGameTaskLogResultBean {
        private int Id;
        private int Gid;
        private String Gname;
        private String Gicon;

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
    }
}
