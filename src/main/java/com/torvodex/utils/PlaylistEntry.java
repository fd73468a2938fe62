/*
 * Holds a playlist name and an ordered list of position ids kept as strings. PlaylistHelper stores
 * these entries through Gson. addPosition skips an id already present, and getIdsArray parses the
 * ids back to ints in the same order.
 */
package com.torvodex.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named playlist: the ids of its positions, as strings, in play order.
 */
public class PlaylistEntry implements Serializable {
    private String name;
    private List<String> ids = new ArrayList<String>();

    public PlaylistEntry(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * Returns the live list, so changes made through it change this entry.
     */
    public List<String> getPositionIds() { return ids; }
    public void setIds(List<String> ids) { this.ids = ids; }

    public void addPosition(String id) {
        if (!ids.contains(id)) {
            ids.add(id);
        }
    }

    /**
     * Keeps the order, so ["3","1"] gives {3, 1}; an id that is not an int makes parseInt throw
     * NumberFormatException.
     */
    public int[] getIdsArray() {
        int[] array = new int[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = Integer.parseInt(ids.get(i));
        }
        return array;
    }
}
