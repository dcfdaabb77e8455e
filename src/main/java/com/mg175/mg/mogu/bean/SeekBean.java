/*
 * Holds a list of game search result records, and each record carries its own nested list of
 * ListAppStimeBean entries. Data is therefore reached as SeekBean, then an entry of
 * SearchGameInfoResult, then that entry's list_app_stime. Every accessor only stores or returns a
 * field, with no checks or copies, so both lists may be null and are the same objects that were
 * handed to the setters.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

public class SeekBean {

    /**
     * Null until the setter runs. An empty result and an unset field can only be told apart if the
     * setter was given an empty list.
     */
    private List<SearchGameInfoResultBean> SearchGameInfoResult;

    public List<SearchGameInfoResultBean> getSearchGameInfoResult() {
        return SearchGameInfoResult;
    }

    public void setSearchGameInfoResult(List<SearchGameInfoResultBean> SearchGameInfoResult) {
        this.SearchGameInfoResult = SearchGameInfoResult;
    }

    /**
     * Numeric fields default to 0 when never set, so an _isbt, _agio, _atype or _gameid of 0 may
     * be a real zero or a missing value. _opentime is a String here, whereas HotGameResultBean in
     * SeekMoudleBean types the same name as Object.
     */
    public static class SearchGameInfoResultBean {
        private String _gametypename;
        private String _opentime;
        private String _gname;
        private int _atype;
        private int _isbt;
        private int _agio;
        private String _gicon;
        /**
         * _gsize is a double, so whole sizes are read back with a fractional part; for example, 35
         * is read back as 35.0.
         */
        private double _gsize;
        private String _pack;
        private String _aword;
        private String _tag;
        private String _gurl;
        private int _gameid;
        /**
         * The only field here without a leading underscore. Its accessors, getList_app_stime and
         * setList_app_stime, follow the field name directly.
         */
        private List<ListAppStimeBean> list_app_stime;

        public int get_isbt() {
            return _isbt;
        }

        public void set_isbt(int _isbt) {
            this._isbt = _isbt;
        }

        public int get_agio() {
            return _agio;
        }

        public void set_agio(int _agio) {
            this._agio = _agio;
        }

        public int get_atype() {
            return _atype;
        }

        public void set_atype(int _atype) {
            this._atype = _atype;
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

        public String get_opentime() {
            return _opentime;
        }

        public void set_opentime(String _opentime) {
            this._opentime = _opentime;
        }

        public String get_pack() {
            return _pack;
        }

        public void set_pack(String _pack) {
            this._pack = _pack;
        }

        public String get_tag() {
            return _tag;
        }

        public void set_tag(String _tag) {
            this._tag = _tag;
        }

        public List<ListAppStimeBean> getList_app_stime() {
            return list_app_stime;
        }

        public void setList_app_stime(List<ListAppStimeBean> list_app_stime) {
            this.list_app_stime = list_app_stime;
        }

        /**
         * Wraps a single Servertime string for each list element. Because the class is static and
         * nested, outside code names it SeekBean.SearchGameInfoResultBean.ListAppStimeBean.
         */
        public static class ListAppStimeBean {
            private String Servertime;

            public String getServertime() {
                return Servertime;
            }

            public void setServertime(String Servertime) {
                this.Servertime = Servertime;
            }
        }
    }
}
