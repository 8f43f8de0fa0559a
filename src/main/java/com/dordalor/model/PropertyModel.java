package com.dordalor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The property JSON of a category: how its sub-categories are fetched and shown.
 */
public class PropertyModel implements Serializable {
    @SerializedName("api_function_sub_cat")
    @Expose
    private String apiFunctionSubCat;

    @SerializedName("is_pyp")
    @Expose
    private boolean isPYP;

    public String getApiFunctionSubCat() {
        return apiFunctionSubCat;
    }

    public boolean isPYP() {
        return isPYP;
    }
}
