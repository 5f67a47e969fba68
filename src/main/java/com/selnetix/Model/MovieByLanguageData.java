/*
 * Holds one title entry as five text values: a category id, a date, an image, a name and a type.
 * The accessors store and return values exactly as given, with no checks. Any field stays null
 * until its setter is called.
 */
package com.selnetix.Model;

public class MovieByLanguageData {

    private String category_id;
    private String date;
    private String image;
    private String name;
    private String type;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
