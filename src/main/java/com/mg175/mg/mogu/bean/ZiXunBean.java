/*
 * Holds a list of news entries, each a plain mutable record with one getter and one setter per
 * field and no checks or parsing of its own. Values reach the fields only through the setters, and
 * every getter returns the stored value or reference as it is.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

public class ZiXunBean {

    /**
     * Stays null until setGetNewsResult is called, so callers must check for null before
     * iterating. The getter returns this same reference, so changes a caller makes to the list are
     * seen by every later caller.
     */
    private List<GetNewsResultBean> GetNewsResult;

    public List<GetNewsResultBean> getGetNewsResult() {
        return GetNewsResult;
    }

    public void setGetNewsResult(List<GetNewsResultBean> GetNewsResult) {
        this.GetNewsResult = GetNewsResult;
    }

    /**
     * Static nested, so entries can be created on their own without a ZiXunBean instance.
     */
    public static class GetNewsResultBean {

        /**
         * The fields typed Object accept any value, such as a string, a number or null. Callers
         * must check the runtime type before casting, or the cast fails with a ClassCastException.
         */
        private Object _author;
        private String _brief;
        private String _ctime;
        /**
         * The int fields default to 0 when their setters are never called, so an unset value reads
         * the same as a real 0.
         */
        private int _gid;
        private String _linkurl;
        private String _ncolor;
        private int _nid;
        private String _npic;
        private Object _ntext;
        private int _ntimes;
        private String _ntitle;
        private Object _ntype;
        private Object _num;
        private Object _status;
        /**
         * Kept as a single string; any splitting into separate tags is left to callers.
         */
        private String _tags;
        private Object news_type;

        public Object get_author() {
            return _author;
        }

        public void set_author(Object _author) {
            this._author = _author;
        }

        public String get_brief() {
            return _brief;
        }

        public void set_brief(String _brief) {
            this._brief = _brief;
        }

        public String get_ctime() {
            return _ctime;
        }

        public void set_ctime(String _ctime) {
            this._ctime = _ctime;
        }

        public int get_gid() {
            return _gid;
        }

        public void set_gid(int _gid) {
            this._gid = _gid;
        }

        public String get_linkurl() {
            return _linkurl;
        }

        public void set_linkurl(String _linkurl) {
            this._linkurl = _linkurl;
        }

        public String get_ncolor() {
            return _ncolor;
        }

        public void set_ncolor(String _ncolor) {
            this._ncolor = _ncolor;
        }

        public int get_nid() {
            return _nid;
        }

        public void set_nid(int _nid) {
            this._nid = _nid;
        }

        public String get_npic() {
            return _npic;
        }

        public void set_npic(String _npic) {
            this._npic = _npic;
        }

        public Object get_ntext() {
            return _ntext;
        }

        public void set_ntext(Object _ntext) {
            this._ntext = _ntext;
        }

        public int get_ntimes() {
            return _ntimes;
        }

        public void set_ntimes(int _ntimes) {
            this._ntimes = _ntimes;
        }

        public String get_ntitle() {
            return _ntitle;
        }

        public void set_ntitle(String _ntitle) {
            this._ntitle = _ntitle;
        }

        public Object get_ntype() {
            return _ntype;
        }

        public void set_ntype(Object _ntype) {
            this._ntype = _ntype;
        }

        public Object get_num() {
            return _num;
        }

        public void set_num(Object _num) {
            this._num = _num;
        }

        public Object get_status() {
            return _status;
        }

        public void set_status(Object _status) {
            this._status = _status;
        }

        public String get_tags() {
            return _tags;
        }

        public void set_tags(String _tags) {
            this._tags = _tags;
        }

        public Object getNews_type() {
            return news_type;
        }

        public void setNews_type(Object news_type) {
            this.news_type = news_type;
        }
    }
}
