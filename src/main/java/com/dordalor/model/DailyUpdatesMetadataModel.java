/*
 * Gson-mapped model that holds an HTML title template and an optional GIF snippet. getMetadata
 * joins them into one string, and toJson serializes the model back.
 */
package com.dordalor.model;

import android.text.TextUtils;

import com.adssdk.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.helper.util.GsonParser;

import java.io.Serializable;

public class DailyUpdatesMetadataModel extends BaseAdModelClass implements Serializable {
    @SerializedName("title_html")
    @Expose
    private String titleHtml;

    @SerializedName("gif_html")
    @Expose
    private String gif;

    public String getTitleHtml() {
        return titleHtml;
    }

    public void setTitleHtml(String titleHtml) {
        this.titleHtml = titleHtml;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getGif() {
        // Null, empty or the literal text "null" all read as "", so getMetadata never inserts the
        // word null.
        if (TextUtils.isEmpty(gif) || gif.equals("null")) return "";
        return gif;
    }

    public String getMetadata(String title, String meta) {
        // The title template needs a format specifier. For example, "<b>%s</b>" with title "News",
        // an empty gif and meta "m" gives "<b>News</b>m".
        return String.format(getTitleHtml(), title) + getGif() + meta;
    }

    public String toJson() {
        return GsonParser.getGson().toJson(this, DailyUpdatesMetadataModel.class);
    }
}
