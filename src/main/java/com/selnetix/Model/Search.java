/*
 * Holds one search hit: a media id, artwork paths, a title, a type, a rating, a single description
 * field, dura, a trailer url and a playback url, and a Genre list. The getters return stored
 * values unchanged, and a field not yet set reads as null.
 */
package com.selnetix.Model;

import java.util.List;

public class Search {

    private String date;
    private String description;
    /**
     * dura is kept exactly as passed, and getDura returns that same text.
     */
    private String dura;
    /**
     * The list passed in is stored by reference, and null is accepted.
     */
    private List<Genre> genreList;
    private String media_id;
    private String media_post;
    private String media_thumb;
    private String rating;
    private String title;
    private String trailer_url;
    private String type;
    private String url;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDura() {
        return dura;
    }

    public void setDura(String dura) {
        this.dura = dura;
    }

    public void setGenreList(List<Genre> genreList) {
        this.genreList = genreList;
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

    /**
     * Returns the rating string. Numeric ranking of results needs a parse first, because the text
     * comparison "4.5" versus "10" puts "4.5" ahead.
     */
    public String getRating() {
        return rating;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
