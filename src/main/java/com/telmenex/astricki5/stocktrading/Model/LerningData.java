/*
 * Plain holder that LerningActivity2 fills from each element of the response's content array,
 * copying the date and description fields as text.
 */
package com.telmenex.astricki5.stocktrading.Model;

/**
 * One learning entry: its date and its description, both as text.
 */
public class LerningData {

    String date;
    String descr;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
