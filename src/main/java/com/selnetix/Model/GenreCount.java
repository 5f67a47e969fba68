/*
 * Plain holder pairing a genre id and name with a count; the count is kept as text, so using it as
 * a number needs parsing.
 */
package com.selnetix.Model;

public class GenreCount {

    private String count;
    private String genre_id;
    private String name;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGenre_id() {
        return genre_id;
    }

    public void setGenre_id(String genre_id) {
        this.genre_id = genre_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
