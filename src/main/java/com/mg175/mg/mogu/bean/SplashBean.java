/*
 * Nests three levels: SplashBean holds one GetVersionResultBean, which holds one BannersBean
 * alongside its own int and String fields. Each accessor stores or returns a single field with no
 * validation. Either GetVersionResult or _banners may therefore be null, and a caller reaching a
 * banner must check both levels in that order. Int fields read 0 and String fields read null until
 * set.
 */
package com.mg175.mg.mogu.bean;

public class SplashBean {

    /**
     * Null until setGetVersionResult is called, so getGetVersionResult() followed by a call on its
     * result throws NullPointerException on an unfilled SplashBean.
     */
    private GetVersionResultBean GetVersionResult;

    public GetVersionResultBean getGetVersionResult() {
        return GetVersionResult;
    }

    public void setGetVersionResult(GetVersionResultBean GetVersionResult) {
        this.GetVersionResult = GetVersionResult;
    }

    public static class GetVersionResultBean {

        /**
         * Holds one BannersBean reference, not a list. set_banners replaces any previous value,
         * and get_banners returns null until set_banners is called.
         */
        private BannersBean _banners;
        private int _code;
        private String _atime;
        private int _bid;
        private int _platf;
        private String _text;
        /**
         * _version is a String, so ordering two values with compareTo works character by
         * character; for example, "10" sorts before "9".
         */
        private String _version;
        private String _verurl;
        private int _vid;

        public int get_code() {
            return _code;
        }

        public void set_code(int _code) {
            this._code = _code;
        }

        public String get_atime() {
            return _atime;
        }

        public void set_atime(String _atime) {
            this._atime = _atime;
        }

        public BannersBean get_banners() {
            return _banners;
        }

        public void set_banners(BannersBean _banners) {
            this._banners = _banners;
        }

        public int get_bid() {
            return _bid;
        }

        public void set_bid(int _bid) {
            this._bid = _bid;
        }

        public int get_platf() {
            return _platf;
        }

        public void set_platf(int _platf) {
            this._platf = _platf;
        }

        public String get_text() {
            return _text;
        }

        public void set_text(String _text) {
            this._text = _text;
        }

        public String get_version() {
            return _version;
        }

        public void set_version(String _version) {
            this._version = _version;
        }

        public String get_verurl() {
            return _verurl;
        }

        public void set_verurl(String _verurl) {
            this._verurl = _verurl;
        }

        public int get_vid() {
            return _vid;
        }

        public void set_vid(int _vid) {
            this._vid = _vid;
        }

        /**
         * Banner fields: the two ints, _gid and _place, default to 0, and the three Strings
         * default to null until their setters run.
         */
        public static class BannersBean {
            private String _bhref;
            private int _gid;
            private int _place;
            private String _smallpic;
            private String _btitle;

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
    }

}
