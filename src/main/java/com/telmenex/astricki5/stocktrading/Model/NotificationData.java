/*
 * Plain holder that NotificationAdapter reads through getMsg and getDate to fill each row's two
 * text views; both values start null.
 */
package com.telmenex.astricki5.stocktrading.Model;

/**
 * One notification: its message and its date, already formatted for display.
 */
public class NotificationData {

    String msg;
    String date;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
