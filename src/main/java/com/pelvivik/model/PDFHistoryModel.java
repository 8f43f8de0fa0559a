/*
 * A Room entity for one row of the pdf_history table. It is a plain bean whose fields map by name
 * onto the table's columns, and Room reads and writes it through the getters and setters. Renaming
 * a field or changing its type therefore changes the schema, and the database's schema check
 * compares that schema with the table already on disk.
 */
package com.pelvivik.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "pdf_history")
public class PDFHistoryModel {
    /**
     * Room assigns this value on insert when it is still 0, so new rows should leave it unset.
     * insertHistory returns the new row id.
     */
    @PrimaryKey(autoGenerate = true)
    private int autoId;
    /**
     * This is separate from autoId and has no unique index, so several rows can carry the same id.
     */
    private int id;
    private String title;
    private String subTitle;
    private int itemType;
    private int viewCount;
    private String viewCountFormatted;
    /**
     * Can be rewritten later for a single row through PDFHistoryDAO.updateMigrationJsonData, using
     * the row's autoId.
     */
    private String jsonData;
    /**
     * Free-text state. PDFBookmarkActivity shows only rows whose state equals "bookmarked".
     */
    private String itemState;
    private int catId;
    private int subCatId;
    private String createdAt;
    /**
     * Stored as NOT NULL INTEGER, so an unset value is saved as 0.
     */
    private int rowCount;

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getViewCountFormatted() {
        return viewCountFormatted;
    }

    public void setViewCountFormatted(String viewCountFormatted) {
        this.viewCountFormatted = viewCountFormatted;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getItemState() {
        return itemState;
    }

    public void setItemState(String itemState) {
        this.itemState = itemState;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
