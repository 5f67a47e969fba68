/*
 * Groups a list of MovieByLanguageData entries under an id and a name. getData returns the same
 * list object that setData stored, so a change made through either reference shows up in both.
 */
package com.selnetix.Model;

import java.util.List;

public class MoviesByLanguage {

    private List<MovieByLanguageData> data;
    private String id;
    private String name;

    public List<MovieByLanguageData> getData() {
        return data;
    }

    public void setData(List<MovieByLanguageData> data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
