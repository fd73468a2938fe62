/*
 * Holds the remote settings as plain strings, with getters only and no setters or constructor.
 * Values must therefore be filled straight into the fields by the code that parses the config, and
 * any field missing from the input stays null.
 */
package com.torvodex.classes;

/**
 * The remote config that the splash reads; field names are the JSON keys.
 */
public class ConfigWeb {
    private String show_image;
    private String ads_network;
    private String pattern;
    private String packageUltimate;
    private String packageNew;
    private String isDemo;
    private String imageURL;

    public String getShow_image() { return show_image; }
    public String getAds_network() { return ads_network; }
    public String getPattern() { return pattern; }
    public String getPackageUltimate() { return packageUltimate; }
    public String getPackageNew() { return packageNew; }
    public String getIsDemo() { return isDemo; }
    public String getImageURL() { return imageURL; }
}
