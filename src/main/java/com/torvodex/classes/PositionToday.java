package com.torvodex.classes;

/**
 * A position of the day and the "yyyy/MM/dd" date it belongs to.
 */
public class PositionToday {
    private int id;
    private String date;

    public PositionToday() {
    }

    public PositionToday(int id, String date) {
        this.id = id;
        this.date = date;
    }

    public int getId() { return id; }
    public String getDate() { return date; }
}
