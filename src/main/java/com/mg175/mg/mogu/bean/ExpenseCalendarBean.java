/*
 * Plain mutable holder with a getter and setter for each column; nothing is validated or
 * converted.
 */
package com.mg175.mg.mogu.bean;

/** One row of the platform-coin spending log: [time, money, type, game]. */
public class ExpenseCalendarBean {

    private String time;
    /**
     * A double, so amounts carry binary rounding, and formatting for display is left to callers.
     */
    private double money;
    private String type;
    private String game;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }
}
