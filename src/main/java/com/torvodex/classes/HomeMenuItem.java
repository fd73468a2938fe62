package com.torvodex.classes;

/**
 * A row of the home menu: its title, icon resource and the list type or screen it opens.
 */
public class HomeMenuItem {
    private String title;
    private int image;
    private Class<?> target;

    public HomeMenuItem(String title, int image, Class<?> target) {
        this.title = title;
        this.image = image;
        this.target = target;
    }

    public String getTitle() { return title; }
    public int getImage() { return image; }
    public Class<?> getTarget() { return target; }
}
