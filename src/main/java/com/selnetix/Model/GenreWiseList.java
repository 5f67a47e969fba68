/*
 * Plain holder of one title in a genre listing: id, title, type, thumbnail, post, short and long
 * descriptions, price, currency and currency symbol. All are strings stored as given, with no
 * checks.
 */
package com.selnetix.Model;

public class GenreWiseList {

    private String currency;
    private String currency_symbol;
    private String description_long;
    private String description_short;
    private String id;
    private String post;
    /**
     * price, currency and currency_symbol are separate strings; nothing here formats or combines
     * them into one amount.
     */
    private String price;
    private String thumb;
    private String title;
    private String type;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getDescription_long() {
        return description_long;
    }

    public void setDescription_long(String description_long) {
        this.description_long = description_long;
    }

    public String getDescription_short() {
        return description_short;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    /**
     * Returned as stored, and null until setId is called; nothing checks for empty or repeated
     * ids.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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
