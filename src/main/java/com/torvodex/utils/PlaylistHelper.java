/*
 * Keeps every playlist as one JSON array under the "playlists" key of the default preferences.
 * Each change reads the whole list, edits it and writes all of it back with a synchronous commit.
 * The index arguments are positions in the list that getPlaylists returns.
 */
package com.torvodex.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the playlists in the preferences as one JSON list.
 */
public class PlaylistHelper {
    private static final String KEY = "playlists";

    public static List<PlaylistEntry> getPlaylists(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
        // Gson returns null for a null string, that is, when nothing is stored yet; that case
        // becomes an empty list callers can add to.
        List<PlaylistEntry> list = new Gson().fromJson(json, new TypeToken<ArrayList<PlaylistEntry>>() {
        }.getType());
        return list == null ? new ArrayList<PlaylistEntry>() : list;
    }

    private static void store(Context context, List<PlaylistEntry> list) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, new Gson().toJson(list)).commit();
    }

    /** Adds a playlist unless one of the same name is there; tells whether it was added. */
    public static boolean addPlaylist(Context context, PlaylistEntry entry) {
        List<PlaylistEntry> list = getPlaylists(context);
        for (PlaylistEntry p : list) {
            // Names compare exactly and by case, so "Rest" and "rest" can both exist.
            if (p.getName().equals(entry.getName())) {
                return false;
            }
        }
        list.add(entry);
        store(context, list);
        return true;
    }

    public static void savePlaylist(Context context, PlaylistEntry entry, int index) {
        List<PlaylistEntry> list = getPlaylists(context);
        // An index outside the stored list makes set throw IndexOutOfBoundsException before
        // anything is written.
        list.set(index, entry);
        store(context, list);
    }

    public static void deletePlaylist(Context context, int index) {
        List<PlaylistEntry> list = getPlaylists(context);
        // Removing shifts later playlists down one place, so indexes taken from an earlier read
        // point one entry further on.
        list.remove(index);
        store(context, list);
    }
}
