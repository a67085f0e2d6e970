/*
 * Describes one script record with ten string fields: name, entry price, two targets, stop loss,
 * target achievement, cumment, active flag, id and transaction type. Each field has a plain getter
 * and setter, and none is parsed or validated.
 */
package com.telmenex.astricki5.stocktrading.Model;

public class SriptData {

    /**
     * All fields stay null until their setters are called, because the class declares no
     * constructor.
     */
    String script_name;
    String entry_price;
    String target_one;
    String target_two;
    String stop_loss;
    String targetachive;
    String cumment;
    /**
     * The active state is a string, so callers must compare its text rather than test a boolean.
     */
    String isactive;
    /**
     * The id is a string too, so comparing two ids means comparing text, not numbers.
     */
    String id;
    /**
     * Stored as text, with no check here on what values it may hold.
     */
    String trans_type;


    public String getScript_name() {
        return script_name;
    }

    public void setScript_name(String script_name) {
        this.script_name = script_name;
    }

    public String getEntry_price() {
        return entry_price;
    }

    public void setEntry_price(String entry_price) {
        this.entry_price = entry_price;
    }

    public String getTarget_one() {
        return target_one;
    }

    public void setTarget_one(String target_one) {
        this.target_one = target_one;
    }

    public String getTarget_two() {
        return target_two;
    }

    public void setTarget_two(String target_two) {
        this.target_two = target_two;
    }

    public String getStop_loss() {
        return stop_loss;
    }

    public void setStop_loss(String stop_loss) {
        this.stop_loss = stop_loss;
    }

    public String getTargetachive() {
        return targetachive;
    }

    public void setTargetachive(String targetachive) {
        this.targetachive = targetachive;
    }

    public String getCumment() {
        return cumment;
    }

    public void setCumment(String cumment) {
        this.cumment = cumment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }
}
