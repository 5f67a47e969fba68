/*
 * Plain holder of a genre's id and name, both kept as strings.
 */
package com.selnetix.Model;

public class Genre {

    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
