package com.torvodex.classes;

import java.io.Serializable;
import java.util.Date;

/**
 * One position with its text in the chosen language and its user flags ("0"/"1"). Lists sort
 * unlocked positions first, then by name.
 */
public class Position implements Serializable, Comparable<Position> {
    private int id;
    private String name;
    private String description;
    private String shortDescription;
    private String image;
    private int strength;
    private String lock = "0";
    private String tried = "0";
    private String favorite = "0";
    private String todo = "0";
    private String note;
    private Date tried_time;
    /**
     * selected and sort start as false and 0.
     */
    private boolean selected;
    private int sort;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getShortDescription() { return shortDescription; }
    public void setShortDescription(String shortDescription) { this.shortDescription = shortDescription; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getStrength() { return strength; }
    public void setStrength(int strength) { this.strength = strength; }
    public String getLock() { return lock; }
    public void setLock(String lock) { this.lock = lock; }
    public String getTried() { return tried; }
    public void setTried(String tried) { this.tried = tried; }
    public String getFavorite() { return favorite; }
    public void setFavorite(String favorite) { this.favorite = favorite; }
    public String getTodo() { return todo; }
    public void setTodo(String todo) { this.todo = todo; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public Date getTried_time() { return tried_time; }
    public void setTried_time(Date tried_time) { this.tried_time = tried_time; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }

    @Override
    public int compareTo(Position other) {
        // Flags compare as strings, so "0" (unlocked) sorts before "1". For example, ("1", "Arc")
        // against ("0", "Zen") gives a positive c, so Zen comes first.
        int c = lock.compareTo(other.lock);
        // The name comparison is case-sensitive String order, so any upper-case initial sorts
        // before every lower-case one.
        return c != 0 ? c : name.compareTo(other.name);
    }
}
