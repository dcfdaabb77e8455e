/*
 * Collects the home screen data from one response: a list of games, a list of banners, and two int
 * results looked up by task id. Each list is null and each int 0 when its key is absent, so a
 * caller cannot tell a missing id from 0. Banner entries carry a title, link, game id, place and
 * small picture; game entries carry the shared game fields but no _pack.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

/**
 * 首页bead
 */
public class HomeBean {

    /**
     * Both list getters return the stored list itself, so changes a caller makes to it show up in
     * this bean.
     */
    private List<GetGameListResultBean> GetGameListResult;
    private List<GetAPPBannerResultBean> GetAPPBannerResult;
    /**
     * Each int is the result of its own key and is independent of the two lists above.
     */
    private int GetGameIDByTaskIDResult;
    private int GetApplyIDByTaskIDResult;

    public List<GetGameListResultBean> getGetGameListResult() {
        return GetGameListResult;
    }

    public void setGetGameListResult(List<GetGameListResultBean> GetGameListResult) {
        this.GetGameListResult = GetGameListResult;
    }

    public List<GetAPPBannerResultBean> getGetAPPBannerResult() {
        return GetAPPBannerResult;
    }

    public void setGetAPPBannerResult(List<GetAPPBannerResultBean> GetAPPBannerResult) {
        this.GetAPPBannerResult = GetAPPBannerResult;
    }

    public int getGetGameIDByTaskIDResult() {
        return GetGameIDByTaskIDResult;
    }

    public void setGetGameIDByTaskIDResult(int GetGameIDByTaskIDResult) {
        this.GetGameIDByTaskIDResult = GetGameIDByTaskIDResult;
    }

    public int getGetApplyIDByTaskIDResult() {
        return GetApplyIDByTaskIDResult;
    }

    public void setGetApplyIDByTaskIDResult(int GetApplyIDByTaskIDResult) {
        this.GetApplyIDByTaskIDResult = GetApplyIDByTaskIDResult;
    }

    /**
     * One banner; _gid and _place are ints that default to 0, while _bhref and _smallpic are kept
     * as raw strings.
     */
    public static class GetAPPBannerResultBean {
        /**
         * _btitle is declared first but its accessors come last; field order does not affect
         * mapping.
         */
        private String _btitle;
        private String _bhref;
        private int _gid;
        private int _place;
        private String _smallpic;

        public String get_bhref() {
            return _bhref;
        }

        public void set_bhref(String _bhref) {
            this._bhref = _bhref;
        }

        public int get_gid() {
            return _gid;
        }

        public void set_gid(int _gid) {
            this._gid = _gid;
        }

        public int get_place() {
            return _place;
        }

        public void set_place(int _place) {
            this._place = _place;
        }

        public String get_smallpic() {
            return _smallpic;
        }

        public void set_smallpic(String _smallpic) {
            this._smallpic = _smallpic;
        }

        public String get_btitle() {
            return _btitle;
        }

        public void set_btitle(String _btitle) {
            this._btitle = _btitle;
        }
    }

    /**
     * Game entry for the home list: it has _atype but no _pack, unlike the GameBean entry, so
     * shared code must not rely on either field being present in both.
     */
    public static class GetGameListResultBean {
        private int _agio;
        private int _atype;
        private String _aword;
        private int _gameid;
        private String _gametypename;
        private String _gicon;
        private String _gname;
        /**
         * _gsize is a double; the int fields read 0 when missing.
         */
        private double _gsize;
        private String _gurl;
        /**
         * _opentime is Object so any JSON type fits; with Gson a number arrives as Double, so
         * callers check its type before use.
         */
        private Object _opentime;
        private String _tag;

        public int get_atype() {
            return _atype;
        }

        public void set_atype(int _atype) {
            this._atype = _atype;
        }

        public int get_agio() {
            return _agio;
        }

        public void set_agio(int _agio) {
            this._agio = _agio;
        }

        public String get_aword() {
            return _aword;
        }

        public void set_aword(String _aword) {
            this._aword = _aword;
        }

        public int get_gameid() {
            return _gameid;
        }

        public void set_gameid(int _gameid) {
            this._gameid = _gameid;
        }

        public String get_gametypename() {
            return _gametypename;
        }

        public void set_gametypename(String _gametypename) {
            this._gametypename = _gametypename;
        }

        public String get_gicon() {
            return _gicon;
        }

        public void set_gicon(String _gicon) {
            this._gicon = _gicon;
        }

        public String get_gname() {
            return _gname;
        }

        public void set_gname(String _gname) {
            this._gname = _gname;
        }

        public double get_gsize() {
            return _gsize;
        }

        public void set_gsize(double _gsize) {
            this._gsize = _gsize;
        }

        public String get_gurl() {
            return _gurl;
        }

        public void set_gurl(String _gurl) {
            this._gurl = _gurl;
        }

        public Object get_opentime() {
            return _opentime;
        }

        public void set_opentime(Object _opentime) {
            this._opentime = _opentime;
        }

        public String get_tag() {
            return _tag;
        }

        public void set_tag(String _tag) {
            this._tag = _tag;
        }
    }
}
