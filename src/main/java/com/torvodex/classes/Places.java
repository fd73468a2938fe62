package com.torvodex.classes;

/**
 * One idea of a group as read from the ideas tables.
 */
public class Places {
    private int id;
    private String name;
    private String description;
    private String tried;
    private String favorite;
    private String todo;

    public Places(int id, String name, String description, String tried, String favorite, String todo) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.tried = tried;
        this.favorite = favorite;
        this.todo = todo;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getTried() { return tried; }
    public String getFavorite() { return favorite; }
    public String getTodo() { return todo; }
}
