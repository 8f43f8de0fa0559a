/*
 * Gson model whose member count arrives as a string under the member_count key.
 */
package com.login.model;

import com.google.gson.annotations.SerializedName;

public class LibPrimeActivatedUsers {
    @SerializedName("member_count")
    private String memberCount;

    public String getMemberCount() {
        return memberCount;
    }
}
