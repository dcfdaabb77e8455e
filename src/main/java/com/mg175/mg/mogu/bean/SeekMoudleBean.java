/*
 * Holds a list of HotGameResultBean records behind plain getters and setters, with no logic. Each
 * record shares most field names with the search entries in SeekBean. However, it has no nested
 * server-time list, and it stores _opentime as Object rather than String. Code that fills one
 * record type from the other therefore cannot assign _opentime directly without a cast or
 * conversion.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

public class SeekMoudleBean {


    /**
     * Null until the setter is called. The setter keeps the caller's list reference, so later
     * edits to that list are visible here.
     */
    private List<HotGameResultBean> HotGameResult;

    public List<HotGameResultBean> getHotGameResult() {
        return HotGameResult;
    }

    public void setHotGameResult(List<HotGameResultBean> HotGameResult) {
        this.HotGameResult = HotGameResult;
    }

    public static class HotGameResultBean {
        private int _isbt;
        private String _gametypename;
        private int _atype;
        private String _gicon;
        private String _pack;
        /**
         * Typed as Object, so get_opentime may return any runtime type or null. Callers must check
         * the type before casting; for example, treat it as a String only after an instanceof
         * test.
         */
        private Object _opentime;
        private String _aword;
        private String _gname;
        private int _agio;
        /**
         * Stored as a double, so a size of 12 set from an int is widened and read back as 12.0.
         */
        private double _gsize;
        private String _gurl;
        private String _tag;
        private int _gameid;

        public int get_isbt() {
            return _isbt;
        }

        public void set_isbt(int _isbt) {
            this._isbt = _isbt;
        }

        public int get_atype() {
            return _atype;
        }

        public void set_atype(int _atype) {
            this._atype = _atype;
        }

        public String get_pack() {
            return _pack;
        }

        public void set_pack(String _pack) {
            this._pack = _pack;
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
