/*
 * Carries two results of a user game-log exchange: GetUserGameLogResult, a list of game entries,
 * and PutUserGameLogResult, a single int. The int reads 0 when its key is absent, so a caller
 * cannot tell a missing result from a real 0. Entries expose underscore-named accessors over the
 * usual game fields, with _opentime kept as an untyped Object.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

public class H5GetUserGameBean {
    /**
     * Null until set or decoded, so reading a response that carries only the put result gives null
     * here.
     */
    private List<GetUserGameLogResultBean> GetUserGameLogResult;
    private int PutUserGameLogResult;

    public List<GetUserGameLogResultBean> getGetUserGameLogResult() {
        return GetUserGameLogResult;
    }

    public void setGetUserGameLogResult(List<GetUserGameLogResultBean> GetUserGameLogResult) {
        this.GetUserGameLogResult = GetUserGameLogResult;
    }

    public int getPutUserGameLogResult() {
        return PutUserGameLogResult;
    }

    public void setPutUserGameLogResult(int PutUserGameLogResult) {
        this.PutUserGameLogResult = PutUserGameLogResult;
    }

    /**
     * Same keys as HomeBean's game entry plus _isbt and _pack, so code copying between the two
     * must handle those extra fields.
     */
    public static class GetUserGameLogResultBean {
        private int _agio;
        private int _atype;
        private String _aword;
        private int _gameid;
        private String _gametypename;
        private String _gicon;
        private String _gname;
        private double _gsize;
        private String _gurl;
        /**
         * _isbt and _agio are ints that read 0 when their key is missing.
         */
        private int _isbt;
        /**
         * Object-typed so any JSON value decodes; with Gson a number becomes Double and a string
         * stays String, so check the runtime type before casting.
         */
        private Object _opentime;
        private String _pack;
        private String _tag;

        public int get_agio() {
            return _agio;
        }

        public void set_agio(int _agio) {
            this._agio = _agio;
        }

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
    }
}
