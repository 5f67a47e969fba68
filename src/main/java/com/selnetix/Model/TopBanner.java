/*
 * Holds one banner entry as a mutable bean of strings with no lists, set through setters and not
 * checked. It mixes media fields (media_id, url, type) with series fields (series_post,
 * series_thumb) and also carries movie_demand, valid and validity values. Getters return media_id,
 * movie_demand, series_thumb, type, url and wishlist.
 */
package com.selnetix.Model;

public class TopBanner {

    /**
     * Named currency_code here, where the other records hold currency and currency_symbol instead.
     */
    private String currency_code;
    private String likestatus;
    private String media_id;
    private String movie_demand;
    private String price;
    private String series_post;
    private String series_thumb;
    private String title;
    private String trailer_url;
    private String type;
    private String url;
    /**
     * valid and validity are two separate strings; nothing in this class relates one to the other
     * or checks either.
     */
    private String valid;
    private String validity;
    private String view;
    private String wishlist;

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getMovie_demand() {
        return movie_demand;
    }

    public void setMovie_demand(String movie_demand) {
        this.movie_demand = movie_demand;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSeries_post(String series_post) {
        this.series_post = series_post;
    }

    public String getSeries_thumb() {
        return series_thumb;
    }

    public void setSeries_thumb(String series_thumb) {
        this.series_thumb = series_thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailer_url(String trailer_url) {
        this.trailer_url = trailer_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setView(String view) {
        this.view = view;
    }

    /**
     * Returns the raw string or null; no yes/no meaning is applied here.
     */
    public String getWishlist() {
        return wishlist;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }
}
