/*
 * Aggregates the result lists a game detail screen needs: game info, a related game list,
 * open-server groups, screenshots and per-game open-server times, each under its own response key.
 * Most lists are public fields read directly, while GameOpenServerInfoResult is private with
 * accessors; any list whose key is missing stays null. GetGameInfoResultBean nests the game's news
 * items, each with its news type, and a list of server times.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

/**
 * 详情页面bead
 */
public class DetailBean {

    /**
     * Callers must null-check each list, because one response may carry only some of these keys.
     */
    public List<GetGameInfoResultBean> GetGameInfoResult;
    public List<GetGameListResultBean> GetGameListResult;
    public List<GetOpenServerResultBean> GetOpenServerResult;
    public List<GetGameImgResultBean> GetGameImgResult;
    /**
     * The only private top-level list here; reach it through getGameOpenServerInfoResult.
     */
    private List<GameOpenServerInfoResultBean> GameOpenServerInfoResult;

    public List<GameOpenServerInfoResultBean> getGameOpenServerInfoResult() {
        return GameOpenServerInfoResult;
    }

    public void setGameOpenServerInfoResult(List<GameOpenServerInfoResultBean> GameOpenServerInfoResult) {
        this.GameOpenServerInfoResult = GameOpenServerInfoResult;
    }

    public static class GetGameInfoResultBean {
        public int _agio;
        public String _atext;
        public int _atype;
        public String _aword;
        public int _fagio;
        public int _gameid;
        public String _gametypename;
        public String _gicon;
        public String _gname;
        public double _gsize;
        public String _gtext;
        public String _gurl;

        public int _isbt;

        public String _lang;
        public String _mtime;
        public String _opentime;
        public String _pack;
        public int _qid;
        public String _qname;
        /**
         * _status is a boolean here, while the news items below store _status as an int, so the
         * same key name decodes to different types by level.
         */
        public boolean _status;
        public String _syst;
        public String _tag;
        public String _unit;
        public String _vers;
        public List<AppNewsListBean> app_news_list;
        /**
         * Entries use SeekBean's nested ListAppStimeBean type rather than the ListAppStimeBean
         * declared below, so the entry shape is defined in SeekBean.
         */
        private List<SeekBean.SearchGameInfoResultBean.ListAppStimeBean> list_app_stime;

        public List<SeekBean.SearchGameInfoResultBean.ListAppStimeBean> getList_app_stime() {
            return list_app_stime;
        }

        public void setList_app_stime(List<SeekBean.SearchGameInfoResultBean.ListAppStimeBean> list_app_stime) {
            this.list_app_stime = list_app_stime;
        }

        public static class ListAppStimeBean {
            private String Servertime;

            public String getServertime() {
                return Servertime;
            }

            public void setServertime(String Servertime) {
                this.Servertime = Servertime;
            }
        }

        public static class AppNewsListBean {
            public String _author;
            /**
             * _brief, _ntext and _ntimes are Object so any JSON type decodes; with Gson they
             * arrive as String, Double, List, Map or null and need a type check before use.
             */
            public Object _brief;
            public String _ctime;
            public int _gid;
            public String _linkurl;
            public String _ncolor;
            public int _nid;
            public String _npic;
            public Object _ntext;
            public Object _ntimes;
            public String _ntitle;
            public int _ntype;
            public int _num;
            public int _status;
            public String _tags;
            public NewsTypeBean news_type;

            public static class NewsTypeBean {
                public String _ctime;
                public int _ntid;
                public String _ntype;
                public int _status;
            }
        }
    }

    /**
     * Server date, time and title for one open-server slot, held as raw strings with no date
     * parsing.
     */
    public static class GameOpenServerInfoResultBean {
        private String Serverdate;
        private String Servertime;
        private String Title;

        public String getServerdate() {
            return Serverdate;
        }

        public void setServerdate(String Serverdate) {
            this.Serverdate = Serverdate;
        }

        public String getServertime() {
            return Servertime;
        }

        public void setServertime(String Servertime) {
            this.Servertime = Servertime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

    public static class GetGameListResultBean {
        public int _agio;
        public int _atype;
        public String _aword;
        public int _gameid;
        public String _gametypename;
        public String _gicon;
        public String _gname;
        public double _gsize;
        public String _gurl;
        public int _isFirstAgio;
        public int _isbt;
        public String _opentime;
        public String _pack;
        public String _tag;
    }

    /**
     * Same keys as ClothingBean's open-server group but with public fields and no isSelected flag,
     * so the two types are not interchangeable.
     */
    public static class GetOpenServerResultBean {


        public String Atime;
        public List<AppserverlistBean> Appserverlist;


        public static class AppserverlistBean {

            public int Agio;
            public String Gicon;
            public String Gname;
            public String atime;
            public int fid;
            public int gid;
            public Object sident;
            public boolean status;
            public String title;

        }
    }

    /**
     * One screenshot entry; _gameid ties the _app_img string to its game.
     */
    public static class GetGameImgResultBean {
        public String _app_img;
        public int _gameid;
    }
}
