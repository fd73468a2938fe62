package com.torvodex.utils;

/**
 * Store product ids.
 */
public class ProductIds {
    /** Unlocks the paid ideas groups. */
    public static final String SKU = "com.torvodex.sutra.ideas";
}
