/*
 * Stores works and hint/bucket counts in one SQLite file through a lazily built SQLiteOpenHelper.
 * Every public method is static synchronized on the class, so reads and their following writes
 * never interleave between threads. query maps rows to MyArt by column position, and save writes a
 * whole MyArt back with insert-or-replace keyed on item_id. The update methods read the current
 * row first and then save it, so fields they do not touch survive. GameApp.instance must be set
 * before the first call, because the helper is built from it.
 */
package com.calvofen.jesus.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvofen.jesus.GameApp;

import java.util.ArrayList;
import java.util.List;

/** The user's works (MyArt) and hint/bucket counts, kept in the framework's SQLite. */
public final class ObjectBoxUtils {
    public static final int START_HINT = 3, START_BUCKET = 3;
    private static SQLiteOpenHelper helper;

    /**
     * Builds the helper once and reuses it afterwards. getWritableDatabase hands back the database
     * the helper keeps open, so later calls are cheap.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = GameApp.instance;
            helper = new SQLiteOpenHelper(context, "myart.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Runs only when the file is first created. item_id is the primary key, so
                    // each picture has at most one row, which is what CONFLICT_REPLACE in save
                    // relies on.
                    db.execSQL("CREATE TABLE my_art (item_id TEXT PRIMARY KEY, status TEXT, percent INTEGER,"
                            + " filled_ids TEXT, pick_color TEXT, all_sort_color TEXT, is_like INTEGER,"
                            + " xtag TEXT, flag TEXT, update_time INTEGER)");
                    db.execSQL("CREATE TABLE user_assets (id INTEGER PRIMARY KEY, hint INTEGER, bucket INTEGER)");
                    // Seeds the single assets row with id 1, which all the asset queries and
                    // updates address; a new install starts with 3 hints and 3 buckets.
                    db.execSQL("INSERT INTO user_assets VALUES (1, ?, ?)", new Object[]{START_HINT, START_BUCKET});
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static List<MyArt> query(String where, String... args) {
        List<MyArt> list = new ArrayList<>();
        // A null column list returns columns in table order, so the indices 0 to 9 below must
        // match the CREATE TABLE order. Rows come back newest first by update_time.
        try (Cursor c = db().query("my_art", null, where, args, null, null, "update_time DESC")) {
            while (c.moveToNext()) {
                MyArt art = new MyArt(c.getString(0));
                art.setStatus(c.getString(1));
                art.setPercent(c.getInt(2));
                art.setFilledIds(c.getString(3));
                art.setPickColor(c.getString(4));
                art.setAllSortColor(c.getString(5));
                // is_like is stored as 1 or 0, and any non-zero value reads as liked.
                art.setLike(c.getInt(6) != 0);
                art.setXtag(c.getString(7));
                art.setFlag(c.getString(8));
                art.setUpdateTime(c.getLong(9));
                list.add(art);
            }
        }
        return list;
    }

    public static synchronized MyArt queryPaintingItem(String itemId) {
        // item_id is the primary key, so the list holds at most one row; an empty list becomes
        // null.
        List<MyArt> list = query("item_id = ?", itemId);
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized MyArt queryPaintingItem(String status, String itemId) {
        // The arguments follow the order of the placeholders in the where clause, itemId first and
        // then status, which is the reverse of the parameter order. This returns null when the row
        // exists but has a different status.
        List<MyArt> list = query("item_id = ? AND status = ?", itemId, status);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Works begun but not completed, and liked pictures not yet begun. */
    public static synchronized List<MyArt> getInProgressList() {
        // For example, a started unliked work is listed, a normal liked picture is listed, and a
        // completed work or a normal unliked row is not.
        return query("status <> 'completed' AND (status <> 'normal' OR is_like = 1)");
    }

    public static synchronized List<MyArt> getCompletedList() {
        return query("status = 'completed'");
    }

    private static void save(MyArt art) {
        ContentValues v = new ContentValues();
        v.put("item_id", art.getItemId());
        v.put("status", art.getStatus());
        v.put("percent", art.getPercent());
        v.put("filled_ids", art.getFilledIds());
        v.put("pick_color", art.getPickColor());
        v.put("all_sort_color", art.getAllSortColor());
        v.put("is_like", art.isLike() ? 1 : 0);
        v.put("xtag", art.getXtag());
        v.put("flag", art.getFlag());
        // The time is always now, so saving any change, including a like, moves the row to the top
        // of the newest-first lists.
        v.put("update_time", System.currentTimeMillis());
        // Replaces the existing row with the same item_id, so every column must be filled from
        // art; a field left at its default overwrites the stored value.
        db().insertWithOnConflict("my_art", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores a work's progress (status "started" or "completed"). */
    public static synchronized void updatePaintingItem(String status, String itemId, String filledIds,
                                                       String pickColor, String allSortColor, int percent) {
        // Reading first keeps the stored like, xtag and flag, since save rewrites every column.
        MyArt art = queryPaintingItem(itemId);
        if (art == null) art = new MyArt(itemId);
        art.setStatus(status);
        art.setFilledIds(filledIds);
        art.setPickColor(pickColor);
        art.setAllSortColor(allSortColor);
        art.setPercent(percent);
        save(art);
    }

    /** Stores the like of a picture, adding a "normal" row with the picture's tags when it has none. */
    public static synchronized void updatePaintingItem(boolean like, String itemId, String xtag) {
        MyArt art = queryPaintingItem(itemId);
        if (art == null) {
            art = new MyArt(itemId);
            // xtag is set only on a new row; an existing row keeps its stored tags.
            art.setXtag(xtag);
        }
        art.setLike(like);
        save(art);
    }

    public static synchronized void deletePaintItemLike(String itemId) {
        // Removes the whole row for itemId, including any progress stored on it.
        db().delete("my_art", "item_id = ?", new String[]{itemId});
    }

    public static synchronized void deletePaintingItem(String itemId) {
        db().delete("my_art", "item_id = ?", new String[]{itemId});
    }

    public static synchronized UserAssets getUserAssets() {
        try (Cursor c = db().rawQuery("SELECT hint, bucket FROM user_assets WHERE id = 1", null)) {
            // Returns 0 and 0 when the id-1 row is missing instead of failing.
            return c.moveToFirst() ? new UserAssets(c.getInt(0), c.getInt(1)) : new UserAssets(0, 0);
        }
    }

    /** Adds delta (negative to use) to the hint count, not below 0; returns the new count. */
    public static synchronized int updateHint(int delta) {
        // For example, 3 hints with delta -5 gives max(0, -2) = 0, which is stored and returned;
        // delta +2 from 3 stores 5.
        int n = Math.max(0, getUserAssets().getHint() + delta);
        db().execSQL("UPDATE user_assets SET hint = ? WHERE id = 1", new Object[]{n});
        return n;
    }

    /** Adds delta (negative to use) to the bucket count, not below 0; returns the new count. */
    public static synchronized int updateBucket(int delta) {
        int n = Math.max(0, getUserAssets().getBucket() + delta);
        db().execSQL("UPDATE user_assets SET bucket = ? WHERE id = 1", new Object[]{n});
        return n;
    }
}
