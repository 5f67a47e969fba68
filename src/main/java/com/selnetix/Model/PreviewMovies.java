/*
 * Holds one preview title: a movie id, artwork paths, a trailer url and a playback url,
 * descriptions, price, rating, a year, a type, flag-like strings, and Actor and Genre lists.
 * Values go in and out unchanged. getMovie_post and getTrailer_url let callers read the poster and
 * trailer text directly, and each returns null if never set.
 */
package com.selnetix.Model;

import java.util.List;

public class PreviewMovies {

    /**
     * Keeps the caller's list reference. Sharing one list across several PreviewMovies objects
     * makes changes appear in all of them.
     */
    private List<Actor> actorList;
    private String date;
    private String description_long;
    private String description_short;
    private String duration;
    private String featured;
    private List<Genre> genreList;
    private String kids_restriction;
    private String movie_id;
    private String movie_post;
    private String movie_thumb;
    private String price;
    private String rating;
    private String title;
    private String trailer_url;
    private String type;
    private String url;
    private String view;
    private String year;

    public void setActorList(List<Actor> actorList) {
        this.actorList = actorList;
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

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    /**
     * Returns the stored poster path as given. An empty string is returned as "", not replaced by
     * null.
     */
    public String getMovie_post() {
        return movie_post;
    }

    public void setMovie_post(String movie_post) {
        this.movie_post = movie_post;
    }

    public void setMovie_thumb(String movie_thumb) {
        this.movie_thumb = movie_thumb;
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

    /**
     * Returns the trailer link text without validation. A malformed value reaches the caller
     * untouched.
     */
    public String getTrailer_url() {
        return trailer_url;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
