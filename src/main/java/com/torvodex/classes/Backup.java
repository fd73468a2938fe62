package com.torvodex.classes;

import java.util.Date;

/**
 * The user's flags and note of one position, as written to the backup file.
 */
public class Backup {
    private int id;
    private String favorite;
    private String note;
    private String todo;
    private String tried;
    private Date tried_time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFavorite() { return favorite; }
    public void setFavorite(String favorite) { this.favorite = favorite; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getTodo() { return todo; }
    public void setTodo(String todo) { this.todo = todo; }
    public String getTried() { return tried; }
    public void setTried(String tried) { this.tried = tried; }
    public Date getTried_time() { return tried_time; }
    public void setTried_time(Date tried_time) { this.tried_time = tried_time; }
}
