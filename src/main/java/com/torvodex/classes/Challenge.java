package com.torvodex.classes;

import java.io.Serializable;

/**
 * An ideas group, or one idea of a group, with its flags ("0"/"1") and progress.
 */
public class Challenge implements Serializable {
    private int id;
    private String title;
    private String description;
    private String image;
    private String icon;
    private String progress;
    /**
     * Defaults to "0"; the flags below also start at "0", so an object that was never loaded from
     * data reads as unlocked and not marked.
     */
    private String lock = "0";
    /**
     * Product id to buy when the entry is locked; null unless set.
     */
    private String sku;
    private String tried = "0";
    private String favorite = "0";
    private String todo = "0";
    /**
     * all and total_tried hold the group's idea count and how many of them are tried, for example
     * 10 and 3.
     */
    private int all;
    private int total_tried;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getProgress() { return progress; }
    public void setProgress(String progress) { this.progress = progress; }
    public String getLock() { return lock; }
    public void setLock(String lock) { this.lock = lock; }
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public String getTried() { return tried; }
    public void setTried(String tried) { this.tried = tried; }
    public String getFavorite() { return favorite; }
    public void setFavorite(String favorite) { this.favorite = favorite; }
    public String getTodo() { return todo; }
    public void setTodo(String todo) { this.todo = todo; }
    public int getAll() { return all; }
    public void setAll(int all) { this.all = all; }
    public int getTotal_tried() { return total_tried; }
    public void setTotal_tried(int total_tried) { this.total_tried = total_tried; }
}
