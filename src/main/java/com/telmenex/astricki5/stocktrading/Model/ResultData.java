/*
 * One result row: a company name, an entry value, two targets, a stop loss and an achievement
 * value, all as strings. ResultAdapter reads these six fields through the getters to fill a row.
 */
package com.telmenex.astricki5.stocktrading.Model;

public class ResultData {


    /**
     * There is no constructor, so every field stays null until its setter is called.
     */
    String company_name;
    String entry_prise;
    String target_one;
    String target_two;
    String stop_loss;
    String target_achivment;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getEntry_prise() {
        return entry_prise;
    }

    public void setEntry_prise(String entry_prise) {
        this.entry_prise = entry_prise;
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

    /**
     * ResultAdapter passes this value straight to the row's target_achive view.
     */
    public String getTarget_achivment() {
        return target_achivment;
    }

    public void setTarget_achivment(String target_achivment) {
        this.target_achivment = target_achivment;
    }
}
