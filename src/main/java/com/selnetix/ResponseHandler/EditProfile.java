/*
 * Same shape as CreateProfile: a status and a message string with getters only.
 */
package com.selnetix.ResponseHandler;

public class EditProfile {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
