/*
 * Gson reads this from the data object of the login-signup reply, matching JSON keys to field
 * names. onNetworkCallComplete copies each field into LoginSharedPrefUtil.
 */
package com.login.model;

/**
 * The user record the backend keeps after sign-up.
 */
public class LibLoginModelLoginUser {
    /**
     * Stored as UID, so the backend's value replaces the uid that was sent.
     */
    private String uuid;
    private String name;
    private String email;
    private String image;
    private String phone;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }
}
