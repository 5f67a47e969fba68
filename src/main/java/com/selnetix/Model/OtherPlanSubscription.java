/*
 * Describes one subscription plan option through an id, a plan id and name, an amount with its
 * currency, and purchase, quality, screen and time values. All nine fields are Strings that are
 * stored and returned without parsing, so any numeric meaning is left to the caller.
 */
package com.selnetix.Model;

public class OtherPlanSubscription {

    /**
     * amount is text. Summing "10" and "5" with + gives "105", not 15, unless the values are
     * parsed first.
     */
    private String amount;
    private String currency;
    private String id;
    private String plan_id;
    private String plan_name;
    private String purchase;
    private String quality;
    private String screen;
    private String time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * screen is returned as stored. Counting or comparing screens needs a numeric parse, and "" or
     * null makes that parse fail.
     */
    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    /**
     * Returns the raw time string. Its format is not checked here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
