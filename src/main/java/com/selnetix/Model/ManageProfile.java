/*
 * Plain holder of one profile: user id, name, image, age restriction, maturity and is_main, each a
 * string that is set and read back unchanged.
 */
package com.selnetix.Model;

public class ManageProfile {

    private String age_restriction;
    private String image;
    private String name;
    private String user_id;
    /**
     * is_main is text, not a boolean; nothing here interprets its value.
     */
    private String is_main;
    private String maturity;

    /**
     * Returned as stored; no range or format is enforced on the value.
     */
    public String getAge_restriction() {
        return age_restriction;
    }

    public void setAge_restriction(String age_restriction) {
        this.age_restriction = age_restriction;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public void setMaturity(String maturity) {
        this.maturity = maturity;
    }
}
