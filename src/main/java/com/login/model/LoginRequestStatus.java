/*
 * Gson model; skipEnable stays false when the skip_enable key is absent.
 */
package com.login.model;

import com.google.gson.annotations.SerializedName;

public class LoginRequestStatus {
    @SerializedName("skip_enable")
    private boolean skipEnable;

    public boolean isSkipEnable() {
        return skipEnable;
    }
}
