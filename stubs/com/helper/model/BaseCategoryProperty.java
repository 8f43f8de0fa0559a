// Stand-in for the maker's helper module: the category properties shared by stored categories.
package com.helper.model;

import java.io.Serializable;

public class BaseCategoryProperty implements Serializable {
    private int id;
    private int parentId;
    private String title;
    private String image;
    private int ranking;
    private int itemType;
    private String hostAlias;
    private int isMappingCategory;
    private String propertyJson;
    private int modelId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getHostAlias() {
        return hostAlias;
    }

    public void setHostAlias(String hostAlias) {
        this.hostAlias = hostAlias;
    }

    public int getIsMappingCategory() {
        return isMappingCategory;
    }

    public void setIsMappingCategory(int isMappingCategory) {
        this.isMappingCategory = isMappingCategory;
    }

    public String getPropertyJson() {
        return propertyJson;
    }

    public void setPropertyJson(String propertyJson) {
        this.propertyJson = propertyJson;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
}
