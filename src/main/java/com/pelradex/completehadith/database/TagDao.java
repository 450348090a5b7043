/*
 * Lists, deletes and inserts tag rows in tbl_tagDetails, each with an id, a name and an isSelected
 * flag read back as an int.
 */
package com.pelradex.completehadith.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.models.TagModel;

import java.util.ArrayList;

public final class TagDao {
    public static final String[] COLUMNS = {
            "_id",
            "tagName",
            "isSelected"
    };

    /**
     * Returns every tag as a TagModel in the database's order.
     */
    public static ArrayList getAllTags() {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        ArrayList tags = new ArrayList();


        Cursor cursor = db.query("tbl_tagDetails",
                COLUMNS,
                null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String tagName = cursor.getString(cursor.getColumnIndex("tagName"));
            int isSelected = cursor.getInt(cursor.getColumnIndex("isSelected"));


            TagModel tag = new TagModel(id, tagName, isSelected);
            tags.add(tag);
            cursor.moveToNext();
        }
        cursor.close();

        return tags;
    }

    /**
     * Deletes the single tag whose _id equals id; an unknown id deletes nothing.
     */
    public static void deleteTag(int id) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        String where = "_id=?";
        String[] whereArgs = {String.valueOf(id)};
        db.delete("tbl_tagDetails", where, whereArgs);
    }

    public static void insertTag(String tagName){
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        ContentValues values = new ContentValues();
        values.put("tagName", tagName);
        // New tags start unselected, and the false value is stored as 0.
        values.put("isSelected", false);

        db.insert("tbl_tagDetails", null, values);
    }
}
