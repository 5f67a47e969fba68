/*
 * Plain record of one billing entry: plan id and name, amount, coupon name and discount, payment
 * method, and the plan's date, start and end. Each value is a string stored exactly as given, with
 * no parsing or checks, and stays null until its setter is called.
 */
package com.selnetix.Model;

public class BillingHistory {

    private String plan_amount;
    private String plan_coupon_discount_amt;
    private String plan_coupon_name;
    private String plan_date;
    private String plan_end;
    private String plan_id;
    private String plan_name;
    private String plan_payment_method;
    private String plan_start;

    /**
     * Returned as stored, so any number formatting or currency sign is left to the caller.
     */
    public String getPlan_amount() {
        return plan_amount;
    }

    public void setPlan_amount(String plan_amount) {
        this.plan_amount = plan_amount;
    }

    public String getPlan_coupon_discount_amt() {
        return plan_coupon_discount_amt;
    }

    public void setPlan_coupon_discount_amt(String plan_coupon_discount_amt) {
        this.plan_coupon_discount_amt = plan_coupon_discount_amt;
    }

    public String getPlan_coupon_name() {
        return plan_coupon_name;
    }

    public void setPlan_coupon_name(String plan_coupon_name) {
        this.plan_coupon_name = plan_coupon_name;
    }

    /**
     * plan_date, plan_start and plan_end are plain strings; nothing here parses, checks or orders
     * them as dates.
     */
    public String getPlan_date() {
        return plan_date;
    }

    public void setPlan_date(String plan_date) {
        this.plan_date = plan_date;
    }

    public String getPlan_end() {
        return plan_end;
    }

    public void setPlan_end(String plan_end) {
        this.plan_end = plan_end;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_payment_method() {
        return plan_payment_method;
    }

    public void setPlan_payment_method(String plan_payment_method) {
        this.plan_payment_method = plan_payment_method;
    }

    public String getPlan_start() {
        return plan_start;
    }

    public void setPlan_start(String plan_start) {
        this.plan_start = plan_start;
    }
}
