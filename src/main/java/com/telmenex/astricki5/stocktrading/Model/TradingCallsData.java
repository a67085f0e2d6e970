/*
 * Plain holder filled through setters; name and id start null, and image starts at 0 until
 * setImage is called.
 */
package com.telmenex.astricki5.stocktrading.Model;

/**
 * One trading call category: its server id, its name and the drawable resource id of its icon.
 */
public class TradingCallsData {

    String id;
    String name;
    /**
     * Kept as an int, not text, unlike id and name.
     */
    int image;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
