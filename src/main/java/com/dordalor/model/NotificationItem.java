/*
 * Gson model of one notification, with each field bound to its JSON key by @SerializedName and
 * is_read mapped to read. Only read can change after parsing, through setRead; the other fields
 * have getters only.
 */
package com.dordalor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Kept as raw JSON text and not parsed here.
     */
    @SerializedName("json_data")
    @Expose
    private String jsonData;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("is_read")
    @Expose
    private boolean read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
