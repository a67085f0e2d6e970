/*
 * Holds two sets of trade levels for one item: a buy entry with its stop loss and four targets,
 * and a sell entry with its stop loss and four targets. All twelve values are kept as plain
 * strings, so nothing is parsed, checked or ordered here. They are set together through the
 * constructor and can then be read or replaced one at a time through the getters and setters.
 */
package com.telmenex.astricki5.stocktrading.Model;

public class EquetyExpandData {

    /**
     * Buy side: the entry level, then the stop loss, then targets one to four.
     */
    String buy_above;
    String buystop_loss;
    String buytarget_one;
    String buytarget_two;
    String buytarget_three;
    String buytarget_four;

    /**
     * Sell side, in the same order: the entry level, the stop loss, then targets one to four.
     */
    String sell_bellow;
    String sellstoploss;
    String selltarget_one;
    String selltarget_two;
    String selltarget_three;
    String selltarget_four;

    /**
     * All twelve arguments are strings, so the compiler cannot catch two that are swapped. Pass
     * the six buy values first, then the six sell values, each group ordered entry, stop loss,
     * targets one to four.
     */
    public EquetyExpandData(String buy_above, String buystop_loss, String buytarget_one, String buytarget_two, String buytarget_three, String buytarget_four, String sell_bellow, String sellstoploss, String selltarget_one, String selltarget_two, String selltarget_three, String selltarget_four) {

        // Each argument goes into the field of the same name with no conversion, so a null or
        // empty string is stored as it is.
        this.buy_above = buy_above;
        this.buystop_loss = buystop_loss;
        this.buytarget_one = buytarget_one;
        this.buytarget_two = buytarget_two;
        this.buytarget_three = buytarget_three;
        this.buytarget_four = buytarget_four;

        // The sell assignments follow the same one-to-one mapping as the buy side above.
        this.sell_bellow     =    sell_bellow;
        this.sellstoploss     =   sellstoploss;
        this.selltarget_one    =   selltarget_one;
        this.selltarget_two   =    selltarget_two;
        this.selltarget_three =   selltarget_three;
        this.selltarget_four   =    selltarget_four;



    }

    /**
     * Each getter returns the stored string unchanged and each setter replaces one field, leaving
     * the other eleven as they are.
     */
    public String getBuy_above() {
        return buy_above;
    }

    public void setBuy_above(String buy_above) {
        this.buy_above = buy_above;
    }

    public String getBuystop_loss() {
        return buystop_loss;
    }

    public void setBuystop_loss(String buystop_loss) {
        this.buystop_loss = buystop_loss;
    }

    public String getBuytarget_one() {
        return buytarget_one;
    }

    public void setBuytarget_one(String buytarget_one) {
        this.buytarget_one = buytarget_one;
    }

    public String getBuytarget_two() {
        return buytarget_two;
    }

    public void setBuytarget_two(String buytarget_two) {
        this.buytarget_two = buytarget_two;
    }

    public String getBuytarget_three() {
        return buytarget_three;
    }

    public void setBuytarget_three(String buytarget_three) {
        this.buytarget_three = buytarget_three;
    }

    public String getBuytarget_four() {
        return buytarget_four;
    }

    public void setBuytarget_four(String buytarget_four) {
        this.buytarget_four = buytarget_four;
    }

    /**
     * The sell-side accessors below work the same way as the buy-side ones.
     */
    public String getSell_bellow() {
        return sell_bellow;
    }

    public void setSell_bellow(String sell_bellow) {
        this.sell_bellow = sell_bellow;
    }

    public String getSellstoploss() {
        return sellstoploss;
    }

    public void setSellstoploss(String sellstoploss) {
        this.sellstoploss = sellstoploss;
    }

    public String getSelltarget_one() {
        return selltarget_one;
    }

    public void setSelltarget_one(String selltarget_one) {
        this.selltarget_one = selltarget_one;
    }

    public String getSelltarget_two() {
        return selltarget_two;
    }

    public void setSelltarget_two(String selltarget_two) {
        this.selltarget_two = selltarget_two;
    }

    public String getSelltarget_three() {
        return selltarget_three;
    }

    public void setSelltarget_three(String selltarget_three) {
        this.selltarget_three = selltarget_three;
    }

    public String getSelltarget_four() {
        return selltarget_four;
    }

    public void setSelltarget_four(String selltarget_four) {
        this.selltarget_four = selltarget_four;
    }
}
