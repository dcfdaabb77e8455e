/*
 * Models the open-server schedule response: GetOpenServerResult is a list of groups, each with an
 * Atime string and an Appserverlist of server entries. A group also carries a public isSelected
 * flag with no accessor, so selection state can be kept on the decoded objects themselves. Entries
 * are reached by walking the group, then getAppserverlist, then each entry's getters.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

/**
 * 开服bean
 */
public class ClothingBean {

    private List<GetOpenServerResultBean> GetOpenServerResult;

    public List<GetOpenServerResultBean> getGetOpenServerResult() {
        return GetOpenServerResult;
    }

    public void setGetOpenServerResult(List<GetOpenServerResultBean> GetOpenServerResult) {
        this.GetOpenServerResult = GetOpenServerResult;
    }

    public static class GetOpenServerResultBean {
        private String Atime;
        private List<AppserverlistBean> Appserverlist;
        /**
         * Starts false for each new group; setting it changes the shared object, so every holder
         * of the same list sees the change.
         */
        public boolean isSelected = false;

        public String getAtime() {
            return Atime;
        }

        public void setAtime(String Atime) {
            this.Atime = Atime;
        }

        public List<AppserverlistBean> getAppserverlist() {
            return Appserverlist;
        }

        public void setAppserverlist(List<AppserverlistBean> Appserverlist) {
            this.Appserverlist = Appserverlist;
        }

        public static class AppserverlistBean {
            /**
             * Key casing is mixed: Agio, Gicon and Gname are capitalised while atime, fid, gid,
             * sident, status and title are lower case, and a name-matched mapper needs each casing
             * exactly.
             */
            private int Agio;
            private String Gicon;
            private String Gname;
            /**
             * Lower-case atime here versus capital Atime on the enclosing group: both are read
             * through getAtime, but they bind different keys.
             */
            private String atime;
            private int fid;
            private int gid;
            /**
             * Typed Object so any JSON value fits; with Gson that becomes a String, Double, List,
             * Map or null, so callers check the type before casting.
             */
            private Object sident;
            private boolean status;
            private String title;


            public int getAgio() {
                return Agio;
            }

            public void setAgio(int Agio) {
                this.Agio = Agio;
            }

            public String getGicon() {
                return Gicon;
            }

            public void setGicon(String Gicon) {
                this.Gicon = Gicon;
            }

            public String getGname() {
                return Gname;
            }

            public void setGname(String Gname) {
                this.Gname = Gname;
            }

            public String getAtime() {
                return atime;
            }

            public void setAtime(String atime) {
                this.atime = atime;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public int getGid() {
                return gid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public Object getSident() {
                return sident;
            }

            public void setSident(Object sident) {
                this.sident = sident;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
