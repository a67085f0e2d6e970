/*
 * Holds a single url string with a getter and setter.
 */
package com.telmenex.astricki5.stocktrading.Model;

public class NewsData  {

    String url;
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

}
