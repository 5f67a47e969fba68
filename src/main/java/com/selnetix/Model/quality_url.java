/*
 * Plain data holder pairing a video quality label with its stream URL and a selection marker, all
 * set and read only through getters and setters.
 */
package com.selnetix.Model;

public class quality_url {
    String video_quality;
    String url;
    /**
     * Selection is held as a String rather than a boolean, and like the other fields it stays null
     * until its setter runs.
     */
    String isSelected;

    public String getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(String video_quality) {
        this.video_quality = video_quality;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
