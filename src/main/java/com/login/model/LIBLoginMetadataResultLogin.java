/*
 * Gson fills the title and description from JSON fields with the same names; the class has no
 * setters.
 */
package com.login.model;

public class LIBLoginMetadataResultLogin {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
