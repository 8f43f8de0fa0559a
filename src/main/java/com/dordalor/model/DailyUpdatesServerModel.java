/*
 * Gson model of the daily-updates reply: metadata is bound from the JSON "metadata" key and the
 * list of updates from "data". Fields are set by Gson and only read through getters. Each
 * DailyUpdate's html has no Gson annotations and is filled after parsing through setHtml.
 */
package com.dordalor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DailyUpdatesServerModel implements Serializable {
    @SerializedName("metadata")
    @Expose
    private DailyUpdatesMetadataModel metadata;

    @SerializedName("data")
    @Expose
    private List<DailyUpdate> list;

    public DailyUpdatesMetadataModel getMetadata() {
        return metadata;
    }

    public List<DailyUpdate> getList() {
        return list;
    }

    public static class DailyUpdate implements Serializable {
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

        /**
         * Set after parsing by BooksNetworkManager.processDailyUpdates from the metadata and the
         * update's title and description.
         */
        private String html;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }
}
