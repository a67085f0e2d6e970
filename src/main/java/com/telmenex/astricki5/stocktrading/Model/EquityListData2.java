/*
 * Plain holder of two strings filled through setters; both fields start null, and nothing is
 * checked, trimmed or converted.
 */
package com.telmenex.astricki5.stocktrading.Model;

/**
 * One script of a trade type: its id and its company name.
 */
public class EquityListData2 {

    String company;
    String id;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
