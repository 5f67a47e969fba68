/*
 * Represents one category grouping: its id, its name, a kids value, a type, and the list of
 * NewCategoryData items it contains. getNewCategoryDataList returns the stored list itself, not a
 * copy, and returns null if its setter was never called.
 */
package com.selnetix.Model;

import java.util.List;

public class NewCategory {

    private String category_id;
    private String category_name;
    private String id;
    /**
     * kids is plain text, so any yes/no meaning is up to the caller.
     */
    private String kids;
    private List<NewCategoryData> newCategoryDataList;
    private String type;

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKids(String kids) {
        this.kids = kids;
    }

    public List<NewCategoryData> getNewCategoryDataList() {
        return newCategoryDataList;
    }

    public void setNewCategoryDataList(List<NewCategoryData> newCategoryDataList) {
        this.newCategoryDataList = newCategoryDataList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
