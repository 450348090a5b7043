/*
 * Reads and writes rows of tbl_taggedHadith, each linking a hadith's text and location to a tag
 * id. Every method fetches the shared SQLiteDatabase from MainApplication on each call, so no
 * handle is held here. The query methods turn rows into HadithReferenceModel objects through
 * readRow, either as a list or keyed by tag id. The save, delete and exists methods match rows by
 * table name, hadith text and tag id in different combinations. Only save treats table name, text
 * and tag id together as identifying one row.
 */
package com.pelradex.completehadith.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.models.HadithReferenceModel;

import java.util.ArrayList;
import java.util.Hashtable;

public final class TaggedHadithDao {

    /**
     * Projection for every query whose rows go through readRow. readRow looks each column up by
     * name, so the order here does not matter, but every name must stay because readRow reads all
     * eight.
     */
    public static final String[] COLUMNS = {
            "_id",
            "tagID",
            "tableName",
            "hadithNumber",
            "indexID",
            "hadith",
            "chapterNumber",
            "sortName"
    };

    /**
     * Builds one model from the cursor's current row. The caller must have queried with COLUMNS
     * and placed the cursor on a row. The cursor is neither advanced nor closed here.
     */
    private static HadithReferenceModel readRow(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        int tagID = cursor.getInt(cursor.getColumnIndex("tagID"));
        String tableName = cursor.getString(cursor.getColumnIndex("tableName"));
        String hadithNumber = cursor.getString(cursor.getColumnIndex("hadithNumber"));
        int indexID = cursor.getInt(cursor.getColumnIndex("indexID"));
        String hadith = cursor.getString(cursor.getColumnIndex("hadith"));
        String chapterNumber = cursor.getString(cursor.getColumnIndex("chapterNumber"));
        String sortName = cursor.getString(cursor.getColumnIndex("sortName"));

        return new HadithReferenceModel(id, tagID, tableName, hadithNumber, indexID,
                hadith, chapterNumber, sortName);
    }

    public static ArrayList getAllTaggedHadiths() {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        ArrayList tagsList = new ArrayList();
        // All rows, with no filter or ordering, so the list follows whatever order SQLite returns.
        Cursor cursor = db.query("tbl_taggedHadith", COLUMNS, null, null, null, null, null);
        cursor.moveToFirst();
        // The isAfterLast test ends the loop once moveToNext has passed the last row. On an empty
        // result the cursor is already past the end right after moveToFirst, which gives an empty
        // list.
        do {
            if (cursor.isAfterLast()) {
                break;
            }
            tagsList.add(readRow(cursor));
            cursor.moveToNext();
        } while (true);

        // Closed only after the loop, once every model has copied its values out of the cursor.
        cursor.close();
        return tagsList;
    }

    public static ArrayList getByTagId(int tagID) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        ArrayList hadithReferencesList = new ArrayList();
        // The tag id is bound as a string, so tag 7 becomes "7" for the tagID=? placeholder.
        Cursor cursor = db.query("tbl_taggedHadith", COLUMNS, "tagID=?", new String[]{String.valueOf(tagID)}, null, null, null);
        // The count check skips the loop for a tag with no rows, which returns the empty list.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                if (cursor.isAfterLast()) {
                    break;
                }
                hadithReferencesList.add(readRow(cursor));
                cursor.moveToNext();
            } while (true);
        }

        cursor.close();
        return hadithReferencesList;
    }

    public static Hashtable getByHadithText(String hadith) { //tagged entries of a hadith, keyed by tag id
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        // Matches on the full hadith text, so only rows whose stored text is exactly equal are
        // returned.
        Cursor cursor = db.query("tbl_taggedHadith", COLUMNS, "hadith=?", new String[]{hadith}, null, null, null);
        Hashtable ht = new Hashtable();
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                if (cursor.isAfterLast()) {
                    break;
                }
                //read the row
                HadithReferenceModel hadithReference = readRow(cursor);
                // Keyed by the tag id as a string. If the same text carries one tag id in two
                // tables, the later row read replaces the earlier one, so each tag id appears at
                // most once.
                ht.put(String.valueOf(hadithReference.getTagID()), hadithReference);
                cursor.moveToNext();
            } while (true);
        }

        cursor.close();
        return ht;
    }

    //updates the row if the hadith already carries this tag, else inserts a new one
    public static void save(HadithReferenceModel hadithReference) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        // Only the number of matching rows matters here, so the projection is one column.
        Cursor cursor = db.query("tbl_taggedHadith", new String[]{
                "hadithNumber"
        }, "tableName=? AND hadith=? AND tagID=?", new String[]{
                hadithReference.getTableName(),
                hadithReference.getHadithText(),
                String.valueOf(hadithReference.getTagID())
        }, null, null, null);
        // Zero matches means insert. One or more means every matching row is overwritten by the
        // update below.
        boolean insertNew = cursor.getCount() <= 0;
        cursor.close();

        if (!insertNew) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("tagID", hadithReference.getTagID());
            contentValues.put("tableName", hadithReference.getTableName());
            contentValues.put("hadithNumber", hadithReference.getHadithNumber());
            contentValues.put("indexID", hadithReference.getIndexID());
            contentValues.put("hadith", hadithReference.getHadithText());
            contentValues.put("chapterNumber", hadithReference.getChapterNumber());
            contentValues.put("sortName", hadithReference.getSortName());
            // The update uses the same three-column condition as the lookup. tableName, hadith and
            // tagID are therefore rewritten to the values they already hold, and only
            // hadithNumber, indexID, chapterNumber and sortName can change.
            db.update("tbl_taggedHadith",
                    contentValues,
                    "tableName=? AND hadith=? AND tagID=?", new String[]{
                            hadithReference.getTableName(),
                            hadithReference.getHadithText(),
                            String.valueOf(hadithReference.getTagID())
                    }
            );
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("tagID", hadithReference.getTagID());
            contentValues.put("tableName", hadithReference.getTableName());
            contentValues.put("hadithNumber", hadithReference.getHadithNumber());
            contentValues.put("indexID", hadithReference.getIndexID());
            contentValues.put("hadith", hadithReference.getHadithText());
            contentValues.put("chapterNumber", hadithReference.getChapterNumber());
            contentValues.put("sortName", hadithReference.getSortName());
            db.insert("tbl_taggedHadith", null, contentValues);
        }

    }

    /**
     * Removes every tagged row for one tag across all tables. DeleteTagsClickListener calls this
     * before deleting the tag itself.
     */
    public static void deleteByTagId(int tagId) {
        SQLiteDatabase db_write = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        db_write.delete("tbl_taggedHadith", "tagID=?", new String[]{String.valueOf(tagId)});
    }

    /**
     * Matches on hadith text and tag id but not table name. Equal text tagged the same way in
     * several tables is removed from all of them.
     */
    public static void deleteTaggedHadith(HadithReferenceModel hadithReference) {
        SQLiteDatabase db_write = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        db_write.delete("tbl_taggedHadith", "hadith=? AND tagID=?", new String[]{
                hadithReference.getHadithText(),
                String.valueOf(hadithReference.getTagID())
        });
    }

    /**
     * Drops every tag from rows holding exactly this hadith text, in any table.
     */
    public static void deleteByHadithText(String hadith) {
        SQLiteDatabase db_write = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        db_write.delete("tbl_taggedHadith", "hadith=?", new String[]{hadith});
    }

    /**
     * True when at least one row holds this exact hadith text, whatever its tag or table; only the
     * row count is read.
     */
    public static boolean existsByHadithText(String hadith) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        Cursor cursor = db.query("tbl_taggedHadith", new String[]{
                "hadithNumber"
        }, "hadith=?", new String[]{hadith}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

}
