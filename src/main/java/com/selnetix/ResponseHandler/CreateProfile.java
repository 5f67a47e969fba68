/*
 * Holds a status and a message string, read through getters; the class has no setters.
 */
package com.selnetix.ResponseHandler;

public class CreateProfile {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
