/*
 * Plain holder of one entry with a media id, title, thumbnail and poster, type, URL and trailer
 * URL, descriptions, price, rating, and the figures watch_time, totaltime and percentage, plus a
 * genre list. Every value is set through a setter and read back unchanged. Nothing is parsed,
 * checked or given a default, so each field starts null.
 */
package com.selnetix.Model;

import java.util.List;

public class ContinueWatching {

    private String coming_soon;
    private String date;
    private String dura;
    /**
     * The genre list is stored by reference, not copied, so later changes to the passed list show
     * here.
     */
    private List<Genre> genreList;
    private String long_description;
    private String media_id;
    private String media_post;
    private String media_thumb;
    /**
     * percentage, watch_time and totaltime are separate strings; nothing here derives one from the
     * others, so they can disagree if they are set separately.
     */
    private String percentage;
    private String price;
    private String rating;
    private String short_description;
    private String title;
    private String totaltime;
    private String trailer_url;
    private String type;
    private String url;
    private String view;
    private String watch_time;

    public void setComing_soon(String coming_soon) {
        this.coming_soon = coming_soon;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDura(String dura) {
        this.dura = dura;
    }

    public void setGenreList(List<Genre> genreList) {
        this.genreList = genreList;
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

    public void setPercentage(String percentage) {
        this.percentage = percentage;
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

    /**
     * Returned exactly as stored; the time format is whatever the setter was given.
     */
    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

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

    /**
     * Returned as stored, with no conversion to a number or time unit.
     */
    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }
}
