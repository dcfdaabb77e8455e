/*
 * Holds one nested GetMsgCodeResultBean and two boolean results. CheckMsgCodeResult goes through
 * an is-getter and a setter, while CheckPhoneResult is a public field with no accessors and is
 * read and written directly. Both booleans read false until assigned.
 */
package com.mg175.mg.mogu.bean;

public class SmsBean {

    private GetMsgCodeResultBean GetMsgCodeResult;
    private boolean CheckMsgCodeResult;
    public boolean CheckPhoneResult;

    public GetMsgCodeResultBean getGetMsgCodeResult() {
        return GetMsgCodeResult;
    }

    public void setGetMsgCodeResult(GetMsgCodeResultBean GetMsgCodeResult) {
        this.GetMsgCodeResult = GetMsgCodeResult;
    }

    public boolean isCheckMsgCodeResult() {
        return CheckMsgCodeResult;
    }

    public void setCheckMsgCodeResult(boolean CheckMsgCodeResult) {
        this.CheckMsgCodeResult = CheckMsgCodeResult;
    }

    public static class GetMsgCodeResultBean {
        /**
         * Typed as Object, so get_code can return any type or null, and it needs a type check
         * before casting.
         */
        private Object _code;
        private String _res;

        public Object get_code() {
            return _code;
        }

        public void set_code(Object _code) {
            this._code = _code;
        }

        public String get_res() {
            return _res;
        }

        public void set_res(String _res) {
            this._res = _res;
        }
    }
}
