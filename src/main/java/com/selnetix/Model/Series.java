/*
 * Holds one series record as a mutable bean whose scalar values are all strings and whose actors,
 * genres and SeriesSub entries are lists. Values come in only through setters and nothing is
 * checked or converted, so every field stays null until its setter runs. Getters return
 * coming_soon, series_id, series_thumb, title and type.
 */
package com.selnetix.Model;

import java.util.List;

public class Series {

    private List<Actor> actorList;
    private String coming_soon;
    private String currency;
    private String currency_symbol;
    private String date;
    private String description_long;
    private String description_short;
    private String featured;
    private List<Genre> genreList;
    private String kids_restriction;
    private String likestatus;
    /**
     * Price, rating and year are plain strings with no parsing, so a value such as "4.5" stays
     * text and any arithmetic needs the caller to parse it first.
     */
    private String price;
    private String quality;
    private String rating;
    /**
     * Each SeriesSub carries a name, its own season and series ids and a list of Episode objects,
     * so this list nests a second level of lists below the series.
     */
    private List<SeriesSub> seriesSubList;
    private String series_id;
    private String series_post;
    private String series_thumb;
    private String title;
    private String trailer_url;
    private String type;
    private String view;
    private String wishlist;
    private String year;

    /**
     * Like the other list setters, stores the caller's list reference as is, not a copy, so later
     * changes to that list show through this object, and null is accepted.
     */
    public void setActorList(List<Actor> actorList) {
        this.actorList = actorList;
    }

    /**
     * Returns the stored text unchanged, or null when setComing_soon was never called; no yes/no
     * meaning is applied here.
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

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription_long(String description_long) {
        this.description_long = description_long;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public void setGenreList(List<Genre> genreList) {
        this.genreList = genreList;
    }

    public void setKids_restriction(String kids_restriction) {
        this.kids_restriction = kids_restriction;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSeriesSubList(List<SeriesSub> seriesSubList) {
        this.seriesSubList = seriesSubList;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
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

    public String getTitle() {
        return title;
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

    public void setView(String view) {
        this.view = view;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
