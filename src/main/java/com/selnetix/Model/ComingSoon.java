/*
 * Plain holder of one upcoming title: text fields such as title, short and long descriptions,
 * duration, rating, year, type and trailer URL, plus actor and genre lists. Every field starts
 * null and is filled only through its setter. Values are stored as given, with no parsing, checks
 * or defaults.
 */
package com.selnetix.Model;

import java.util.List;

public class ComingSoon {

    /**
     * The actor and genre lists are kept by reference, so later changes the caller makes to a
     * passed list show through this object.
     */
    private List<Actor> actorList;
    private String coming_soon_post;
    private String coming_soon_thumb;
    private String date;
    private String description_long;
    private String description_short;
    private String duration;
    private String featured;
    private List<Genre> genreList;
    private String kids_restriction;
    /**
     * rating, duration and year are kept as text; nothing here parses them as numbers or checks
     * their form.
     */
    private String rating;
    private String soon_id;
    private String title;
    private String trailer_url;
    private String type;
    private String view;
    private String year;

    public void setActorList(List<Actor> actorList) {
        this.actorList = actorList;
    }

    public void setComing_soon_post(String coming_soon_post) {
        this.coming_soon_post = coming_soon_post;
    }

    public String getComing_soon_thumb() {
        return coming_soon_thumb;
    }

    public void setComing_soon_thumb(String coming_soon_thumb) {
        this.coming_soon_thumb = coming_soon_thumb;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription_long(String description_long) {
        this.description_long = description_long;
    }

    /**
     * Returned as stored, and null until setDescription_short is called.
     */
    public String getDescription_short() {
        return description_short;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public String getDuration() {
        return duration;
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

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * soon_id is the only field here ending in id; nothing checks that it is set, non-empty or
     * unique.
     */
    public String getSoon_id() {
        return soon_id;
    }

    public void setSoon_id(String soon_id) {
        this.soon_id = soon_id;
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

    public void setYear(String year) {
        this.year = year;
    }
}
