/*
 * Holds one named group of a series: its name, its season and series ids as strings, and a list of
 * Episode objects readable through getEpisodeList.
 */
package com.selnetix.Model;

import java.util.List;

public class SeriesSub {

    private List<Episode> episodeList;
    private String name;
    private String season_id;
    private String series_id;

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    /**
     * Stores the list reference itself, so null or later edits by the caller carry straight
     * through.
     */
    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }
}
