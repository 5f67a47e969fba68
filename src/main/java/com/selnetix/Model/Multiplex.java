/*
 * Carries one priced media item as nine string fields, including a media id, a thumbnail path, a
 * price with its currency symbol, and a title and type. Each setter stores its argument unchanged,
 * and each getter returns the stored value with no parsing or checks. A field read before its
 * setter runs yields null.
 */
package com.selnetix.Model;

public class Multiplex {

    private String currency;
    private String currency_symbol;
    private String media_id;
    private String media_post;
    private String media_thumb;
    /**
     * price is kept as text. Any arithmetic, or formatting alongside currency_symbol, must parse
     * it first. A blank or non-numeric price is stored without complaint.
     */
    private String price;
    private String rating;
    private String title;
    private String type;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the raw symbol. If it is null and a caller builds a label such as symbol + price,
     * Java string concatenation gives "null5" for a price of "5".
     */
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRating(String rating) {
        this.rating = rating;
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
