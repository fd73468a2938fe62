/*
 * Holds one category for display with two counts: all is the number of positions, and total_tried
 * is the number tried. The two can be shown as progress, for example 4 of 20 tried. Serializable
 * so it can travel as an intent extra.
 */
package com.torvodex.classes;

import java.io.Serializable;

/**
 * A category of positions with its counts: all positions and those tried.
 */
public class Category implements Serializable {
    /**
     * A String, unlike the int ids of Position and Challenge.
     */
    private String id;
    private String name;
    private String description;
    private String image;
    private int all;
    private int total_tried;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getAll() { return all; }
    public void setAll(int all) { this.all = all; }
    public int getTotal_tried() { return total_tried; }
    public void setTotal_tried(int total_tried) { this.total_tried = total_tried; }
}
