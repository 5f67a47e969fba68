/*
 * Records one purchased media item: a media id, artwork paths, a title, a type and a rating, a
 * paid amount with its currency, payment method, status and details, and a from/to timestamp pair.
 * Each field is a String set and read without conversion. Reading a field whose setter was not
 * called gives null.
 */
package com.selnetix.Model;

public class PurchasedMultiplex {

    private String currency;
    private String currency_symbol;
    private String media_id;
    private String media_post;
    private String media_thumb;
    /**
     * paid_amount is text. "9.5" and "9.50" are unequal under equals even though they name the
     * same sum.
     */
    private String paid_amount;
    private String payment_details;
    private String payment_method;
    private String payment_status;
    private String rating;
    /**
     * Both timestamps are strings, so comparing them with compareTo is lexical. That ordering
     * works only when the digit counts match: "0999" sorts before "1000", but "999" sorts after
     * "1000".
     */
    private String timestamp_from;
    private String timestamp_to;
    private String title;
    private String type;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setMedia_post(String media_post) {
        this.media_post = media_post;
    }

    public String getMedia_thumb() {
        return media_thumb;
    }

    public void setMedia_thumb(String media_thumb) {
        this.media_thumb = media_thumb;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public void setPayment_details(String payment_details) {
        this.payment_details = payment_details;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTimestamp_from(String timestamp_from) {
        this.timestamp_from = timestamp_from;
    }

    /**
     * Returns the end timestamp as stored. Any expiry decision must parse it, and that parse fails
     * on null or "".
     */
    public String getTimestamp_to() {
        return timestamp_to;
    }

    public void setTimestamp_to(String timestamp_to) {
        this.timestamp_to = timestamp_to;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
