/*
 * Groups three independent result holders in one container: a list of GetPackageResultBean
 * records, one GetCDKResultBean and one CheckCDKResultBean. Each is reached only through its own
 * getter and setter pair on LiBaoBean. No method reads another field or checks its input, so any
 * of the three may be null at the same time, and callers must test each one before use. The nested
 * classes are static, so they can be created and filled without an outer LiBaoBean instance.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

public class LiBaoBean {

    /**
     * Holds the list reference exactly as passed to the setter, with no copy, so later changes
     * made through the caller's list show up here. An unset field reads as null rather than as an
     * empty list.
     */
    private List<GetPackageResultBean> GetPackageResult;
    private GetCDKResultBean GetCDKResult;
    private CheckCDKResultBean CheckCDKResult;

    public List<GetPackageResultBean> getGetPackageResult() {
        return GetPackageResult;
    }

    public void setGetPackageResult(List<GetPackageResultBean> GetPackageResult) {
        this.GetPackageResult = GetPackageResult;
    }

    public GetCDKResultBean getGetCDKResult() {
        return GetCDKResult;
    }

    public void setGetCDKResult(GetCDKResultBean GetCDKResult) {
        this.GetCDKResult = GetCDKResult;
    }

    public CheckCDKResultBean getCheckCDKResult() {
        return CheckCDKResult;
    }

    public void setCheckCDKResult(CheckCDKResultBean CheckCDKResult) {
        this.CheckCDKResult = CheckCDKResult;
    }

    /**
     * One entry of the package list. Its int fields read 0 and its boolean reads false until set,
     * so a zero or false value cannot be told apart from a value that was never supplied.
     */
    public static class GetPackageResultBean {
        private int _pmid;
        private String _ptext;
        private int _amount;
        private String _title;
        private String _atime;
        private boolean _status;
        private String _clsiden;
        private String _make;
        private int _gid;

        public int get_pmid() {
            return _pmid;
        }

        public void set_pmid(int _pmid) {
            this._pmid = _pmid;
        }

        public String get_ptext() {
            return _ptext;
        }

        public void set_ptext(String _ptext) {
            this._ptext = _ptext;
        }

        public int get_amount() {
            return _amount;
        }

        public void set_amount(int _amount) {
            this._amount = _amount;
        }

        public String get_title() {
            return _title;
        }

        public void set_title(String _title) {
            this._title = _title;
        }

        public String get_atime() {
            return _atime;
        }

        public void set_atime(String _atime) {
            this._atime = _atime;
        }

        /**
         * This boolean getter uses the is prefix rather than get, unlike the other accessors in
         * this class.
         */
        public boolean is_status() {
            return _status;
        }

        public void set_status(boolean _status) {
            this._status = _status;
        }

        public String get_clsiden() {
            return _clsiden;
        }

        public void set_clsiden(String _clsiden) {
            this._clsiden = _clsiden;
        }

        public String get_make() {
            return _make;
        }

        public void set_make(String _make) {
            this._make = _make;
        }

        public int get_gid() {
            return _gid;
        }

        public void set_gid(int _gid) {
            this._gid = _gid;
        }
    }

    /**
     * Has the same field names as CheckCDKResultBean but different types. Here _gid is a String
     * and _pid and _uid are double, so a value moved to the other class needs conversion; for
     * example, a _pid of 12.0 becomes the int 12 only through an explicit cast.
     */
    public static class GetCDKResultBean {
        private String _title;
        private String _utime;
        private boolean _status;
        private String _gid;
        /**
         * Stored as a double, so a whole number such as 7 is read back as 7.0.
         */
        private double _pid;
        private String _cdk;
        private double _uid;
        private String _mold;
        private String _atime;

        public String get_title() {
            return _title;
        }

        public void set_title(String _title) {
            this._title = _title;
        }

        public String get_utime() {
            return _utime;
        }

        public void set_utime(String _utime) {
            this._utime = _utime;
        }

        public boolean is_status() {
            return _status;
        }

        public void set_status(boolean _status) {
            this._status = _status;
        }

        public String get_gid() {
            return _gid;
        }

        public void set_gid(String _gid) {
            this._gid = _gid;
        }

        public double get_pid() {
            return _pid;
        }

        public void set_pid(double _pid) {
            this._pid = _pid;
        }

        public String get_cdk() {
            return _cdk;
        }

        public void set_cdk(String _cdk) {
            this._cdk = _cdk;
        }

        public double get_uid() {
            return _uid;
        }

        public void set_uid(double _uid) {
            this._uid = _uid;
        }

        public String get_mold() {
            return _mold;
        }

        public void set_mold(String _mold) {
            this._mold = _mold;
        }

        public String get_atime() {
            return _atime;
        }

        public void set_atime(String _atime) {
            this._atime = _atime;
        }
    }

    /**
     * Keeps _gid, _mold, _atime and _utime as Object, so their getters return whatever was stored.
     * Callers have to check the runtime type before casting, because a cast to the wrong type
     * throws ClassCastException.
     */
    public static class CheckCDKResultBean {
        private String _cdk;
        private Object _gid;
        /**
         * This field is int here, while GetCDKResultBean stores the field of the same name as a
         * double.
         */
        private int _uid;
        private Object _mold;
        private int _pid;
        private Object _atime;
        private Object _utime;
        private boolean _status;
        private String _title;

        public Object get_atime() {
            return _atime;
        }

        public void set_atime(Object _atime) {
            this._atime = _atime;
        }

        public String get_cdk() {
            return _cdk;
        }

        public void set_cdk(String _cdk) {
            this._cdk = _cdk;
        }

        public Object get_gid() {
            return _gid;
        }

        public void set_gid(Object _gid) {
            this._gid = _gid;
        }

        public Object get_mold() {
            return _mold;
        }

        public void set_mold(Object _mold) {
            this._mold = _mold;
        }

        public int get_pid() {
            return _pid;
        }

        public void set_pid(int _pid) {
            this._pid = _pid;
        }

        public boolean is_status() {
            return _status;
        }

        public void set_status(boolean _status) {
            this._status = _status;
        }

        public String get_title() {
            return _title;
        }

        public void set_title(String _title) {
            this._title = _title;
        }

        public int get_uid() {
            return _uid;
        }

        public void set_uid(int _uid) {
            this._uid = _uid;
        }

        public Object get_utime() {
            return _utime;
        }

        public void set_utime(Object _utime) {
            this._utime = _utime;
        }
    }
}
