package com.torvodex.classes;

/**
 * A row of the settings and language lists. The value given with the icon is both the row's check
 * state and its description; the language list keeps the language code in it.
 */
public class SettingItem {
    private int id;
    private String name;
    private String icon;
    private String cb = "0";
    private String description;
    private boolean section;
    private int tintColor;

    public SettingItem(String name) {
        this.name = name;
    }

    public SettingItem(String name, String icon, String value) {
        this.name = name;
        this.icon = icon;
        this.cb = value;
        this.description = value;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getCb() { return cb; }
    public void setCb(String cb) { this.cb = cb; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public boolean isSection() { return section; }
    public void setSection(boolean section) { this.section = section; }
    public int getTintColor() { return tintColor; }
    public void setTintColor(int tintColor) { this.tintColor = tintColor; }
}
