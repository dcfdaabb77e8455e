/*
 * Decodes an order list with Gson: GetOrderListResult holds entries whose public fields bind by
 * @SerializedName to keys such as Bz, Charge, Date and Money.
 */
package com.mg175.mg.mogu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏消费额
 */
public class GameExpenseBean {

    @SerializedName("GetOrderListResult")
    public List<GetOrderListResultBean> GetOrderListResult;

    public static class GetOrderListResultBean {
        @SerializedName("Bz")
        public String Bz;
        @SerializedName("Charge")
        public String Charge;
        @SerializedName("Date")
        public String Date;
        @SerializedName("GName")
        public String GName;
        /**
         * Money is the only numeric field; Date, Status and the rest stay raw strings.
         */
        @SerializedName("Money")
        public double Money;
        @SerializedName("Status")
        public String Status;
        @SerializedName("Type")
        public String Type;
    }
}
