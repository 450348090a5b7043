/*
 * Stores user notes in the single tbl_notes table, keyed by source table name and hadith text, and
 * maps its rows to Note objects. saveNote inserts or updates a note and then sets isNote on the
 * matching hadith rows in that source table. deleteNote removes only the tbl_notes rows, leaving
 * that flag as it was; HadithDao.clearNote or clearNoteByText clears it. The database is fetched
 * from MainApplication on each call.
 */
package com.pelradex.completehadith.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.models.Note;

import java.util.ArrayList;

public final class NoteDao {

    /**
     * cursorToNote reads every name here except _id, so each query that feeds it selects this
     * array.
     */
    public static final String[] COLUMNS = {
            "_id",
            "indexID",
            "chapterNumber",
            "hadithNumber",
            "hadith",
            "chapterName",
            "bookName",
            "tableName",
            "sortName",
            "note"
    };

    /**
     * Builds a Note from the current row. The _id column is selected but not read into the Note.
     */
    private static Note cursorToNote(Cursor cursor) {

        int indexID = cursor.getInt(cursor.getColumnIndex("indexID"));

        String chapterName = cursor.getString(cursor.getColumnIndex("chapterName"));
        String chapterNumber = cursor.getString(cursor.getColumnIndex("chapterNumber"));

        String hadith = cursor.getString(cursor.getColumnIndex("hadith"));
        String hadithNumber = cursor.getString(cursor.getColumnIndex("hadithNumber"));

        String sortName = cursor.getString(cursor.getColumnIndex("sortName"));
        String tableName = cursor.getString(cursor.getColumnIndex("tableName"));

        String bookName = cursor.getString(cursor.getColumnIndex("bookName"));

        String note = cursor.getString(cursor.getColumnIndex("note"));

        return new Note(bookName, chapterName, chapterNumber, hadith, hadithNumber, indexID, sortName, tableName, note);
    }

    /**
     * The second argument is matched against the hadith column. Returns null when no row matches;
     * with several matches, the first row is used.
     */
    public static Note getNote(String tableName, String hadithText) {

        Note note = null;
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();


        // The argument order matches the placeholders: tableName first, then the hadith text.
        String[] whereArgs = {tableName, hadithText};

        Cursor cursor = db.query("tbl_notes",
                COLUMNS,
                "tableName=? AND hadith =?",
                whereArgs,
                null, null, null);

        int count = cursor.getCount();

        if (count > 0) {
            cursor.moveToFirst();
            note = cursorToNote(cursor);
        }
        cursor.close();

        return note;
    }


    /**
     * Every note from every book, in the database's order; an empty table gives an empty list.
     */
    public static ArrayList getAllNotes() {

        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        ArrayList results = new ArrayList();

        Cursor cursor = db.query("tbl_notes",
                COLUMNS,
                null, null, null, null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Note note = cursorToNote(cursor);
            results.add(note);
            cursor.moveToNext();
        }
        cursor.close();


        return results;
    }

    /**
     * Only notes whose tableName column equals the given name.
     */
    public static ArrayList getNotesByTable(String tableName){

        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        ArrayList results = new ArrayList();

        Cursor cursor = db.query("tbl_notes",
                COLUMNS,
                "tableName=?", new String[]{tableName},
                null, null, null);

        if(cursor.getCount() != 0){

            cursor.moveToFirst();


            while (!cursor.isAfterLast()) {
                Note note = cursorToNote(cursor);
                results.add(note);
                cursor.moveToNext();
            }
        }


        cursor.close();

        return results;
    }


    /**
     * A note is keyed by tableName, chapterNumber and hadith text. If one exists it is overwritten
     * with all fields; otherwise a new row is inserted.
     */
    public static void saveNote(Note note) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        String whereClause = "tableName=? AND chapterNumber=? AND hadith=?";

        String[] whereArgs = {note.getTableName(), note.getChapterNumber(), note.getHadithText()};

        // Only the row count matters here, so one column is enough for the existence check.
        Cursor cursor = db.query("tbl_notes",
                new String[]{"hadithNumber"},
                whereClause,
                whereArgs,
                null, null, null);

        int count = cursor.getCount();
        cursor.close();
        boolean rowExists = count > 0;

        if (!rowExists) {
            ContentValues values = new ContentValues();
            values.put("bookName", note.getBookName());
            // The Note's chapter title is stored in the chapterName column, which cursorToNote
            // reads back as the chapter name.
            values.put("chapterName", note.getChapterTitle());

            values.put("chapterNumber", note.getChapterNumber());
            values.put("hadith", note.getHadithText());
            values.put("hadithNumber", note.getHadithNumber());
            values.put("indexID", note.getIndexId());

            values.put("note", note.getNoteText());
            values.put("sortName", note.getSortName());
            values.put("tableName", note.getTableName());

            db.insert("tbl_notes", null, values);

        }
        else {
            ContentValues values = new ContentValues();
            values.put("bookName", note.getBookName());
            values.put("chapterName", note.getChapterTitle());

            values.put("chapterNumber", note.getChapterNumber());
            values.put("hadith", note.getHadithText());
            values.put("hadithNumber", note.getHadithNumber());
            values.put("indexID", note.getIndexId());

            values.put("note", note.getNoteText());
            values.put("sortName", note.getSortName());
            values.put("tableName", note.getTableName());

            // The update writes the same key values it matches on, so the row keeps its key.
            db.update("tbl_notes", values, whereClause, whereArgs);



        }

        // Runs after both the insert and the update paths, setting isNote to 1 on every row of the
        // note's source table with identical hadith text.
        ContentValues values = new ContentValues();
        values.put("isNote", true);


        db.update(note.getTableName(), values, "hadith=?", new String[]{note.getHadithText()});


    }

    public static ArrayList getBookNames() {

        ArrayList bookNames = new ArrayList();
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        // The leading true makes this a DISTINCT query, so each book name appears once.
        Cursor cursor = db.query(true, "tbl_notes",
                new String[]{"bookName"}, null, null, null,
                null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            String bookName = cursor.getString(cursor.getColumnIndex("bookName"));

            bookNames.add(bookName);
            cursor.moveToNext();
        }
        cursor.close();


        return bookNames;
    }

    /**
     * Deletes every note row for that table and text across all chapter numbers.
     */
    public static void deleteNote(String tableName, String hadith) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        String whereClause = "tableName=? AND hadith =?";
        String[] whereArgs = new String[]{tableName, hadith};

        db.delete("tbl_notes", whereClause, whereArgs);


    }
}
