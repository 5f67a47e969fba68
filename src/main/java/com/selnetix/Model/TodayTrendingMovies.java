/*
 * Holds one media record as a mutable bean of strings plus a Genre list, with values set only
 * through setters and never checked or converted. Unlike the Series record it is keyed by media_id
 * and carries media_post, media_thumb, url and a dura value. Getters return coming_soon,
 * currency_symbol, media_id, media_thumb, price and title.
 */
package com.selnetix.Model;

import java.util.List;

public class TodayTrendingMovies {

    private String coming_soon;
    private String currency;
    private String currency_symbol;
    private String date;
    /**
     * Kept under this name as a raw string; it is not parsed into a number.
     */
    private String dura;
    private List<Genre> genreList;
    private String likestatus;
    private String long_description;
    private String media_id;
    private String media_post;
    private String media_thumb;
    /**
     * Stored as text beside currency and currency_symbol; nothing here joins them, so a display
     * such as symbol plus price has to be built by the caller from getCurrency_symbol and
     * getPrice.
     */
    private String price;
    private String rating;
    private String short_description;
    private String title;
    private String trailer_url;
    private String type;
    private String url;
    private String view;
    private String wishlist;

    /**
     * Returns the raw string, or null if it was never set; no boolean meaning is applied here.
     */
    public String getComing_soon() {
        return coming_soon;
    }

    public void setComing_soon(String coming_soon) {
        this.coming_soon = coming_soon;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDura(String dura) {
        this.dura = dura;
    }

    /**
     * Keeps the given list reference, not a copy, so null or later edits to the caller's list
     * carry straight through.
     */
    public void setGenreList(List<Genre> genreList) {
        this.genreList = genreList;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }

    public void setLong_description(String long_description) {
        this.long_description = long_description;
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

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailer_url(String trailer_url) {
        this.trailer_url = trailer_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }
}
