/*
 * Carries two lists from a game-classification response: GetAppGameTypeResult lists the game types
 * with id, name and status, and GetGameListByTypeResult lists the games for a type. Either list
 * stays null when its key is absent, so one instance can hold just the type list, just the game
 * list, or both. Entries expose their data only through getters and setters whose names keep the
 * underscore prefixes of the keys.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

public class ClassifyBean {

    /**
     * The two lists are independent; a game entry links to a type only through its own
     * _gametypename text, since it holds no type id.
     */
    private List<GetAppGameTypeResultBean> GetAppGameTypeResult;
    private List<GetGameListByTypeResultBean> GetGameListByTypeResult;

    public List<GetAppGameTypeResultBean> getGetAppGameTypeResult() {
        return GetAppGameTypeResult;
    }

    public void setGetAppGameTypeResult(List<GetAppGameTypeResultBean> GetAppGameTypeResult) {
        this.GetAppGameTypeResult = GetAppGameTypeResult;
    }

    public List<GetGameListByTypeResultBean> getGetGameListByTypeResult() {
        return GetGameListByTypeResult;
    }

    public void setGetGameListByTypeResult(List<GetGameListByTypeResultBean> GetGameListByTypeResult) {
        this.GetGameListByTypeResult = GetGameListByTypeResult;
    }

    /**
     * One game type; _GameTypeID and _Status are ints that read 0 when the key is missing, which
     * cannot be told apart from a real 0.
     */
    public static class GetAppGameTypeResultBean {
        private int _GameTypeID;
        private String _GameTypeName;
        private int _Status;

        /**
         * Accessors keep the underscore prefix verbatim, so callers use get_GameTypeID, not
         * getGameTypeID.
         */
        public int get_GameTypeID() {
            return _GameTypeID;
        }

        public void set_GameTypeID(int _GameTypeID) {
            this._GameTypeID = _GameTypeID;
        }

        public String get_GameTypeName() {
            return _GameTypeName;
        }

        public void set_GameTypeName(String _GameTypeName) {
            this._GameTypeName = _GameTypeName;
        }

        public int get_Status() {
            return _Status;
        }

        public void set_Status(int _Status) {
            this._Status = _Status;
        }
    }

    /**
     * One game in the chosen type, with the same fourteen keys as
     * DetailBean.GetGameListResultBean. The ints _agio, _atype, _isFirstAgio and _isbt default to
     * 0 when the key is absent, and _gsize is a double so fractional sizes keep their decimals.
     */
    public static class GetGameListByTypeResultBean {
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
         * _opentime is kept as a String here, while GameBean, H5GetUserGameBean and HomeBean type
         * the same key as Object.
         */
        private String _opentime;
        private String _pack;
        private String _tag;
        private int _isFirstAgio;
        private int _isbt;

        public int get_isFirstAgio() {
            return _isFirstAgio;
        }

        public void set_isFirstAgio(int _isFirstAgio) {
            this._isFirstAgio = _isFirstAgio;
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
    }
}
