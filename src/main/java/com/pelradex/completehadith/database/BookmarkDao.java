/*
 * Stores and reads bookmarks. insertBookmark and deleteBookmark first write the tbl_bookmarks row
 * and then call setBookmarkFlag, which copies the state into the isBookmark column of the hadith's
 * own book table, so both tables change on each call. Reads go through getBookmarks, which maps
 * rows to BookmarkModel in COLUMNS order, sorted by _id.
 */
package com.pelradex.completehadith.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.models.BookmarkModel;

import java.util.ArrayList;

/**
 * Bookmarks live in tbl_bookmarks; each insert or delete also sets isBookmark on the hadith's row
 * in its book table, matched by text.
 */
public final class BookmarkDao {

    /**
     * getBookmarks reads cursor column i by this index, so the order must match the BookmarkModel
     * constructor; column 5, indexID, is read as an int and all others as strings.
     */
    private static final String[] COLUMNS = {
            "bookName", "chapterName", "chapterNumber", "hadith", "hadithNumber", "indexID", "nextColumn", "tableName"
    };

    private static SQLiteDatabase db() {
        return MainApplication.getInstance().getDatabase().getSqliteDatabase();
    }

    /**
     * Every row of the book table whose hadith text equals the bookmark's text is updated, so
     * identical texts in one book share the flag; ContentValues stores the boolean as 1 or 0.
     */
    private static void setBookmarkFlag(BookmarkModel bookmark, boolean value) {
        ContentValues cv = new ContentValues();
        cv.put("isBookmark", value);
        db().update(bookmark.getTableName(), cv, "hadith=?", new String[]{bookmark.getHadithText()});
    }

    public static void insertBookmark(BookmarkModel bookmark) {
        ContentValues values = new ContentValues();
        values.put("bookName", bookmark.getBookName());
        values.put("chapterName", bookmark.getChapterTitle());
        values.put("chapterNumber", bookmark.getChapterNumber());
        values.put("hadith", bookmark.getHadithText());
        values.put("hadithNumber", bookmark.getHadithNumber());
        values.put("indexID", bookmark.getIndexID());
        values.put("nextColumn", bookmark.getNextColumn());
        values.put("tableName", bookmark.getTableName());
        // The insert does not look for an existing row, so bookmarking the same hadith twice
        // stores two rows.
        db().insert("tbl_bookmarks", null, values);
        setBookmarkFlag(bookmark, true);
    }

    public static void deleteBookmark(BookmarkModel bookmark) {
        // Matches by table and text rather than _id, so every row for that hadith goes in one
        // call, duplicates included.
        db().delete("tbl_bookmarks", "tableName=? AND hadith=?",
                new String[]{bookmark.getTableName(), bookmark.getHadithText()});
        setBookmarkFlag(bookmark, false);
    }

    private static ArrayList getBookmarks(String selection, String[] args) {
        Cursor cursor = db().query("tbl_bookmarks", COLUMNS, selection, args, null, null, "_id");
        ArrayList bookmarks = new ArrayList();
        while (cursor.moveToNext()) {
            bookmarks.add(new BookmarkModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getString(6),
                    cursor.getString(7)));
        }
        cursor.close();
        return bookmarks;
    }

    public static ArrayList getAllBookmarks() {
        return getBookmarks(null, null);
    }

    public static ArrayList getBookmarksOfBook(String tableName) {
        return getBookmarks("tableName=?", new String[]{tableName});
    }

    /**
     * Distinct titles of the books that hold bookmarks.
     */
    public static ArrayList getBookTitles() {
        // The leading true makes the query DISTINCT, so a book with many bookmarks appears once;
        // no order is given, so the order is whatever SQLite returns.
        Cursor cursor = db().query(true, "tbl_bookmarks", new String[]{"bookName"}, null, null, null, null,
                null, null);
        ArrayList titles = new ArrayList();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        return titles;
    }
}
