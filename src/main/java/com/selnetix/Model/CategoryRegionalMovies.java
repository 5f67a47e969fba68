/*
 * Plain holder of one title entry (media id, thumbnail, title and type), each a string with a
 * getter and a setter and no checks.
 */
package com.selnetix.Model;

public class CategoryRegionalMovies {

    private String media_id;
    private String media_thumb;
    private String title;
    private String type;

    public String getMedia_id() {
        return media_id;
    }

    public String getMedia_thumb() {
        return media_thumb;
    }

    public String getTitle() {
        return title;
    }

    /**
     * type is free text here; no set of allowed values is enforced.
     */
    public String getType() {
        return type;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setMedia_thumb(String media_thumb) {
        this.media_thumb = media_thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
