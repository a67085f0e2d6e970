/*
 * Plain holder for one row of the plan table. PayNowActivity fills it from the JSON keys plan,
 * one_month, three_month, six_month and one_year, one object per element of the content array.
 */
package com.telmenex.astricki5.stocktrading.Model;

/**
 * One plan row of the price table: the plan's name and its price for each period, as text.
 */
public class PlanTableData {

    String plan;
    /**
     * Prices stay as the server's text, such as "2500", so no number parsing or formatting happens
     * here.
     */
    String one_month;
    String three_month;
    String six_month;
    String one_year;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getOne_month() {
        return one_month;
    }

    public void setOne_month(String one_month) {
        this.one_month = one_month;
    }

    public String getThree_month() {
        return three_month;
    }

    public void setThree_month(String three_month) {
        this.three_month = three_month;
    }

    public String getSix_month() {
        return six_month;
    }

    public void setSix_month(String six_month) {
        this.six_month = six_month;
    }

    public String getOne_year() {
        return one_year;
    }

    public void setOne_year(String one_year) {
        this.one_year = one_year;
    }
}
