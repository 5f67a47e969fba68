/*
 * Plain holder of one episode (id, title, thumbnail, URL, duration, type and view), each a string
 * set through its setter and returned unchanged.
 */
package com.selnetix.Model;

public class Episode {

    private String duration;
    private String ep_id;
    private String thumb;
    private String title;
    private String type;
    private String url;
    private String view;

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returned as stored; nothing here parses or checks it as a URI.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView(String view) {
        this.view = view;
    }
}
