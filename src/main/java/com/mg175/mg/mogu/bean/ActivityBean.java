/*
 * Holds a decoded pay-log response: the outer object wraps one list under the GetPayLogResult key,
 * and each entry carries a record's time, id, amount, user id, pay type and status. Callers read
 * the list through getGetPayLogResult and then each entry's getters; the list is null until it is
 * set or decoded.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

public class ActivityBean {

    private List<GetPayLogResultBean> GetPayLogResult;

    public List<GetPayLogResultBean> getGetPayLogResult() {
        return GetPayLogResult;
    }

    public void setGetPayLogResult(List<GetPayLogResultBean> GetPayLogResult) {
        this.GetPayLogResult = GetPayLogResult;
    }

    public static class GetPayLogResultBean {
        private String Atime;
        private int Id;
        /**
         * Money is a double, so sums over many entries can pick up binary rounding error.
         */
        private double Money;
        private int Uid;
        private String paytype;
        private String status;

        public String getAtime() {
            return Atime;
        }

        public void setAtime(String Atime) {
            this.Atime = Atime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public int getUid() {
            return Uid;
        }

        public void setUid(int Uid) {
            this.Uid = Uid;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
