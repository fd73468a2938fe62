/*
 * Opens the SQLite file content.db at schema version 1 and fills it on first creation by running
 * the statements of the content.sql asset one at a time. Reads join a base table (position,
 * category or an ideas table) to a text table, and the language code passed in becomes part of
 * that table's name. Each read copies cursor rows into model objects and closes the cursor through
 * try-with-resources. Writes update flag columns by id, and the lock methods set the lock column
 * of position and am_ideas by lock group. Every query or update opens the database on demand.
 */
package com.torvodex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvodex.classes.Backup;
import com.torvodex.classes.Category;
import com.torvodex.classes.Challenge;
import com.torvodex.classes.Places;
import com.torvodex.classes.Position;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's content: positions, categories and ideas, with a text table per language
 * ("en_position", "de_ideas", …). Created on first use from the script assets/content.sql.
 */
public class ContentDatabase extends SQLiteOpenHelper {
    /**
     * Application context, so the helper does not hold a short-lived screen context; onCreate
     * reads the asset through it.
     */
    private final Context context;

    public ContentDatabase(Context context) {
        // Version 1 with an empty onUpgrade means an existing database file is never rebuilt, so
        // edits to content.sql reach only databases created after them.
        super(context, "content.db", null, 1);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so an exception thrown here leaves
        // no half-built schema behind.
        try (InputStream in = context.getAssets().open("content.sql")) {
            byte[] data = new byte[in.available()];
            int n = 0;
            // read may return fewer bytes than asked for, so it loops until the buffer is full.
            while (n < data.length) {
                n += in.read(data, n, data.length - n);
            }
            // Statements are split on a semicolon directly followed by a newline, so a semicolon
            // inside a statement survives unless a newline follows it.
            for (String statement : new String(data, StandardCharsets.UTF_8).split(";\n")) {
                // Skips whitespace-only pieces, such as the text after the last separator.
                if (statement.trim().length() > 0) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Turns the checked failure into an unchecked one, so it surfaces from whichever
            // getReadableDatabase or getWritableDatabase call first created the database.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Positions with their text in the given language; where filters on the position table.
     * random orders them at random, otherwise by id.
     */
    public List<Position> getPositions(String where, boolean random, String language) {
        List<Position> list = new ArrayList<Position>();
        // where is inserted as SQL text over the position columns; for example, where "position.id
        // in (0,3)", random false and language "en" give "… JOIN en_position t ON t.id =
        // position.id WHERE position.id in (0,3) ORDER BY position.id".
        String sql = "SELECT position.*, t.name, t.description, t.short_description FROM position JOIN "
                + language + "_position t ON t.id = position.id"
                + (where == null ? "" : " WHERE " + where)
                + (random ? " ORDER BY RANDOM()" : " ORDER BY position.id");
        try (Cursor c = getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                Position p = new Position();
                // Both position.* and the text table return an id column, and the join makes them
                // equal, so either index gives the same value.
                p.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                p.setImage(c.getString(c.getColumnIndexOrThrow("image")));
                p.setStrength(c.getInt(c.getColumnIndexOrThrow("strength")));
                p.setLock(c.getString(c.getColumnIndexOrThrow("lock")));
                p.setTried(c.getString(c.getColumnIndexOrThrow("tried")));
                p.setFavorite(c.getString(c.getColumnIndexOrThrow("favorite")));
                p.setTodo(c.getString(c.getColumnIndexOrThrow("todo")));
                p.setNote(c.getString(c.getColumnIndexOrThrow("note")));
                // tried_time holds epoch milliseconds as saveFlags writes it, and SQL NULL maps to
                // a null Date rather than to the epoch.
                int time = c.getColumnIndexOrThrow("tried_time");
                p.setTried_time(c.isNull(time) ? null : new Date(c.getLong(time)));
                p.setName(c.getString(c.getColumnIndexOrThrow("name")));
                p.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                p.setShortDescription(c.getString(c.getColumnIndexOrThrow("short_description")));
                list.add(p);
            }
        }
        return list;
    }

    /**
     * Categories with the count of their positions and of those tried; locked positions are
     * counted only when countLocked is set.
     */
    public List<Category> getCategories(String language, boolean countLocked) {
        List<Category> list = new ArrayList<Category>();
        // The LEFT JOIN keeps categories that have no matching position, giving COUNT 0 and,
        // through IFNULL, a tried sum of 0 instead of NULL. Because the lock test sits in the ON
        // clause, a category whose positions are all locked still appears. Example: 3 unlocked
        // positions with 2 tried plus 1 locked one, with countLocked false, give all 3 and
        // total_tried 2.
        String sql = "SELECT c.id, t.name, t.description, c.image, COUNT(p.id), IFNULL(SUM(p.tried), 0) FROM category c JOIN "
                + language + "_category t ON t.id = c.id LEFT JOIN position p ON p.id_category = c.id"
                + (countLocked ? "" : " AND p.lock = 0") + " GROUP BY c.id ORDER BY c.id";
        try (Cursor c = getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                Category category = new Category();
                // Columns are read by index in SELECT order, so this mapping must change whenever
                // the SELECT list does.
                category.setId(c.getString(0));
                category.setName(c.getString(1));
                category.setDescription(c.getString(2));
                category.setImage(c.getString(3));
                category.setAll(c.getInt(4));
                category.setTotal_tried(c.getInt(5));
                list.add(category);
            }
        }
        return list;
    }

    /**
     * Counts the rows of a group in an ideas table; onlyTried counts the tried ones.
     */
    public int countRows(String table, String group, boolean onlyTried) {
        // The table name is pasted into the SQL, while the group id is bound to the ? placeholder.
        String sql = "SELECT COUNT(*) FROM " + table + " WHERE id_challenge = ?" + (onlyTried ? " AND tried = 1" : "");
        try (Cursor c = getReadableDatabase().rawQuery(sql, new String[]{group})) {
            // An aggregate without GROUP BY always yields one row, so moveToFirst succeeds and an
            // unknown group counts 0.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * "1" when any row of the group is locked, else "0".
     */
    public String getLockState(String table, String group) {
        // MAX is NULL for a group with no rows, and IFNULL turns that into 0, so an empty group
        // reads as unlocked. With the 0 and 1 values that applyLockSettings and lockAll write, MAX
        // is 1 as soon as one row is locked.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT IFNULL(MAX(lock), 0) FROM " + table + " WHERE id_challenge = ?", new String[]{group})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * The ideas of a group with their text from textTable.
     */
    public List<Places> getPlaces(String table, String group, String textTable) {
        List<Places> list = new ArrayList<Places>();
        // The inner join drops any row of table that has no text row in textTable.
        String sql = "SELECT a.id, t.name, t.description, a.tried, a.favorite, a.todo FROM " + table + " a JOIN "
                + textTable + " t ON t.id = a.id WHERE a.id_challenge = ? ORDER BY a.id";
        try (Cursor c = getReadableDatabase().rawQuery(sql, new String[]{group})) {
            while (c.moveToNext()) {
                list.add(new Places(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        }
        return list;
    }

    /**
     * Writes only the three flags of the ideas row with the challenge's id. An id with no row
     * changes nothing and raises no error.
     */
    public void saveChallenge(String table, Challenge challenge) {
        ContentValues values = new ContentValues();
        values.put("tried", challenge.getTried());
        values.put("favorite", challenge.getFavorite());
        values.put("todo", challenge.getTodo());
        getWritableDatabase().update(table, values, "id = ?", new String[]{"" + challenge.getId()});
    }

    public void savePosition(Position p) {
        saveFlags(p.getId(), p.getTried(), p.getFavorite(), p.getTodo(), p.getNote(), p.getTried_time());
    }

    public void saveBackup(Backup b) {
        saveFlags(b.getId(), b.getTried(), b.getFavorite(), b.getTodo(), b.getNote(), b.getTried_time());
    }

    /**
     * Shared by savePosition and saveBackup, so both write the same columns of the position row
     * with that id, and an unknown id updates nothing.
     */
    private void saveFlags(int id, String tried, String favorite, String todo, String note, Date triedTime) {
        ContentValues values = new ContentValues();
        values.put("tried", tried);
        values.put("favorite", favorite);
        values.put("todo", todo);
        values.put("note", note);
        // null becomes SQL NULL and a Date becomes epoch milliseconds, the two forms getPositions
        // reads back.
        values.put("tried_time", triedTime == null ? null : triedTime.getTime());
        getWritableDatabase().update("position", values, "id = ?", new String[]{"" + id});
    }

    /**
     * Flag i locks or unlocks the content of lock group i + 1; group 0, the paid content, keeps
     * its lock.
     */
    public void applyLockSettings(boolean... locks) {
        // Example: applyLockSettings(true, false) sets lock 1 on lock_group 1 and lock 0 on
        // lock_group 2 in both tables; rows in group 0 or in groups past locks.length keep their
        // value.
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < locks.length; i++) {
            for (String table : new String[]{"position", "am_ideas"}) {
                db.execSQL("UPDATE " + table + " SET lock = ? WHERE lock_group = ?", new Object[]{locks[i] ? 1 : 0, i + 1});
            }
        }
    }

    /**
     * Ignores lock_group, so group 0 rows and tried positions are locked as well.
     */
    public void lockAll() {
        getWritableDatabase().execSQL("UPDATE position SET lock = 1");
        getWritableDatabase().execSQL("UPDATE am_ideas SET lock = 1");
    }
}
