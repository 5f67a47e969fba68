/*
 * Holds one movie record as a mutable bean: every scalar value is a string and actors and genres
 * are lists, with all values set through setters and none validated. It has the same fields and
 * methods as TopMovies and TopRatedMovies but is its own type, so lists of it cannot be mixed with
 * lists of those. Getters return currency_symbol, movie_id, movie_thumb, price and title.
 */
package com.selnetix.Model;

import java.util.List;

public class TrendingMovies {

    /**
     * Starts as null and takes the exact list reference passed to setActorList, including null.
     */
    private List<Actor> actorList;
    private String currency;
    private String currency_symbol;
    private String date;
    private String description_long;
    private String description_short;
    private String duration;
    private String featured;
    private List<Genre> genreList;
    private String kids_restriction;
    private String likestatus;
    /**
     * The key of this record, held as text with no format check, so "7" and "007" are different
     * ids.
     */
    private String movie_id;
    private String movie_post;
    private String movie_thumb;
    /**
     * Price is text beside currency and currency_symbol; any total or comparison has to parse it
     * first.
     */
    private String price;
    private String rating;
    private String title;
    private String trailer_url;
    private String url;
    private String view;
    private String wishlist;
    private String year;

    public void setActorList(List<Actor> actorList) {
        this.actorList = actorList;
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

    public void setDescription_long(String description_long) {
        this.description_long = description_long;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    /**
     * Raw text; no unit or parse is applied here.
     */
    public void setDuration(String duration) {
        this.duration = duration;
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

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setMovie_post(String movie_post) {
        this.movie_post = movie_post;
    }

    public String getMovie_thumb() {
        return movie_thumb;
    }

    public void setMovie_thumb(String movie_thumb) {
        this.movie_thumb = movie_thumb;
    }

    /**
     * Returns the price string exactly as set, or null before setPrice runs.
     */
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

    public void setTrailer_url(String trailer_url) {
        this.trailer_url = trailer_url;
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

    public void setYear(String year) {
        this.year = year;
    }
}
