/*
 * Reads and updates hadith rows in per-book SQLite tables that all carry the columns in COLUMNS,
 * fetching the database from MainApplication on each call. Query methods turn each cursor row into
 * a HadithModel through cursorToHadith, and the chapter methods group those models into Chapter
 * objects with one extra query per chapter. Two private builders turn a small search syntax into
 * selection clauses: they search hadithNumber when the switch is on and the hadith text otherwise,
 * and searchHadiths and searchHadithsInChapter read their cursors into lists. The flag methods set
 * isNote or isTag on every row whose hadith text equals the given text, and getAllHadiths and
 * getHadithsByChapterNumber both fill and return the single static results list.
 */
package com.pelradex.completehadith.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.TableNames;
import com.pelradex.completehadith.models.Chapter;
import com.pelradex.completehadith.models.HadithModel;

import java.util.ArrayList;

public final class HadithDao {

    /**
     * cursorToHadith looks up each of these names by column index, so every query whose rows reach
     * it selects this array, and any table passed as tableName must have all eleven columns.
     */
    public static final String[] COLUMNS = {
            "_id",
            "bookName",
            "chapterTitle",
            "chapterName",
            "chapterNumber",
            "hadithNumber",
            "hadith",
            "isBookmark",
            "isTag",
            "isNote",
            "isLocked"
    };

    /**
     * Shared by getAllHadiths and getHadithsByChapterNumber, which clear and refill it and then
     * return this same object. A list kept from an earlier call therefore changes when either
     * method runs again.
     */
    private static final ArrayList results = new ArrayList();

    // Search syntax: trailing "*" = contains, "quoted" = exact, "a OR b" = either, "a -b" = a without b.
    private static Cursor buildSearchCursor(String tableName, String searchText, String title, boolean searchOn) {
        // searchText must be non-empty, since its last character is read first. Every branch
        // assigns the cursor, and every query also requires chapterName to equal title, so matches
        // come only from that one chapter.
        Cursor cursor = null;
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();


        // A true searchOn searches the hadithNumber column; false searches the hadith text.
        if (searchOn) {

            // A trailing star becomes a LIKE pattern that matches anywhere in the number. For
            // example, "12*" becomes "%12%", which matches 12, 112 and 120.
            if (searchText.substring(searchText.length() - 1).equals("*")) {
                String q = "%" + searchText.substring(0, searchText.length() - 1) + "%";
                cursor = db.query(tableName,
                        COLUMNS,
                        "hadithNumber LIKE ? AND chapterName=?",
                        new String[]{q, title}, null, null, null);

            } else {
                // Quotes ask for an exact number. For example, "\"7\"" is reduced to 7 and
                // compared with the equals operator.
                if (searchText.startsWith("\"") && searchText.endsWith("\"")) {
                    String q = searchText.substring(1, searchText.length() - 1);
                    cursor = db.query(tableName,
                            COLUMNS,
                            "hadithNumber = ? AND chapterName=?",
                            new String[]{q, title}, null, null, null);

                } else {
                    // Only the first two terms are used. For example, "5 OR 9" yields q1 = "5" and
                    // q2 = "9", and a third term after another OR is ignored.
                    if (searchText.contains(" OR ")) {
                        String[] terms = searchText.split(" OR ");

                        String q1 = terms[0].trim();
                        String q2 = terms[1].trim();

                        cursor = db.query(tableName,
                                COLUMNS,
                                "( hadithNumber = ? OR hadithNumber = ? ) AND chapterName=?",
                                new String[]{q1, q2, title}, null, null, null);

                    } else if (searchText.contains("-")) {
                        // Any hyphen leads here, even with no space before it. The last term not
                        // starting with "-" becomes the exact number, and excluded terms play no
                        // part in the query. For example, "12 -13" gives k = "12", and "12-13"
                        // gives k = "12-13".
                        String[] terms = searchText.split(" ");

                        String k = null;

                        for (int i = 0; i < terms.length; i++) {
                            if (!terms[i].startsWith("-")) {
                                k = terms[i];
                            }
                        }

                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadithNumber = ? AND chapterName =?",
                                new String[]{k, title}, null, null, null);
                    } else {
                        // With no special syntax, the whole text is compared exactly with
                        // hadithNumber.
                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadithNumber = ? AND chapterName=?",
                                new String[]{searchText, title},
                                null, null, null);

                    }
                }
            }

        } else {

            // In text mode a trailing star gives "%word%", the same contains pattern as the plain
            // search at the end. For example, "mercy*" becomes "%mercy%".
            if (searchText.substring(searchText.length() - 1).equals("*")) {
                String q = "%" + searchText.substring(0, searchText.length() - 1) + "%";

                cursor = db.query(tableName,
                        COLUMNS,
                        "hadith LIKE ? AND chapterName=?",
                        new String[]{q, title}, null, null, null);

            } else {
                // The quotes are stripped and a row matches if any of the three patterns matches.
                // For example, "fast" gives "% fast%", "%fast %" and "%fast%".
                if (searchText.startsWith("\"") && searchText.endsWith("\"")) {
                    String q = searchText.substring(1, searchText.length() - 1);

                    cursor = db.query(tableName,
                            COLUMNS,
                            "( hadith LIKE ? OR hadith LIKE ? OR hadith LIKE ? ) AND chapterName=?",
                            new String[]{"% " + q + "%", "%" + q + " %", "%" + q + "%", title}, null, null, null);


                } else {

                    // A row matches if its text contains either trimmed term. For example, "mercy
                    // OR charity" gives "%mercy%" and "%charity%".
                    if (searchText.contains(" OR ")) {
                        String[] terms = searchText.split(" OR ");

                        String q1 = terms[0].trim();
                        String q2 = terms[1].trim();

                        cursor = db.query(tableName,
                                COLUMNS,
                                "( hadith LIKE ? OR hadith LIKE ? ) AND chapterName=?",
                                new String[]{"%" + q1 + "%", "%" + q2 + "%", title}, null, null, null);

                    } else if (searchText.contains(" -") || searchText.startsWith("-")) {
                        String[] terms = searchText.split(" ");
                        String included = null;
                        String excluded = null;

                        // Only the last term of each kind counts: "prayer night -sleep" gives
                        // included = "night" and excluded = "sleep". A hyphen inside a word, as in "well-known",
                        // takes the plain search below.
                        for (int i = 0; i < terms.length; i++) {
                            if (terms[i].startsWith("-")) {
                                excluded = terms[i].substring(1);
                            } else {
                                included = terms[i];
                            }
                        }

                        // The NOT LIKE drops any row containing the excluded word anywhere. For
                        // example, "prayer -sleep" gives "%prayer%" and "%sleep%".
                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadith LIKE ? AND hadith NOT LIKE ? AND chapterName =?",
                                new String[]{"%" + included + "%", "%" + excluded + "%", title},
                                null, null, null);

                    } else {


                        // A phrase of several words is matched as one contiguous substring. For
                        // example, "night prayer" becomes "%night prayer%".
                        String q = "%" + searchText + "%";
                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadith LIKE ? AND chapterName=?",
                                new String[]{q, title}, null, null, null);

                    }
                }
            }
        }

        return cursor;
    }


    /**
     * Reads the row the cursor is currently on without moving it. Every cursor passed in must
     * contain all COLUMNS, because a missing name gives index -1.
     */
    private static HadithModel cursorToHadith(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String bookName = cursor.getString(cursor.getColumnIndex("bookName"));

        String chapterTitle = cursor.getString(cursor.getColumnIndex("chapterTitle"));
        String chapterName = cursor.getString(cursor.getColumnIndex("chapterName"));
        String chapterNumber = cursor.getString(cursor.getColumnIndex("chapterNumber"));

        String hadithNumber = cursor.getString(cursor.getColumnIndex("hadithNumber"));
        String hadith = cursor.getString(cursor.getColumnIndex("hadith"));

        // The flags come back as ints. The methods below store booleans through ContentValues,
        // which SQLite keeps as 1 or 0.
        int isBookmark = cursor.getInt(cursor.getColumnIndex("isBookmark"));
        int isTag = cursor.getInt(cursor.getColumnIndex("isTag"));
        int isNote = cursor.getInt(cursor.getColumnIndex("isNote"));
        int isLocked = cursor.getInt(cursor.getColumnIndex("isLocked"));

        return new HadithModel(id, bookName, chapterTitle, chapterName, chapterNumber, hadithNumber, hadith,
                isBookmark, isTag, isNote, isLocked);
    }

    /**
     * Loads every row of the table in the database's own order into the shared results list.
     */
    public static ArrayList getAllHadiths(String tableName) {

        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        // Clearing first keeps rows from the previous call out of this result.
        if (!results.isEmpty()) {
            results.clear();
        }

        Cursor cursor = db.query(tableName,
                COLUMNS,
                null, null, null, null, null);

        // On an empty cursor, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            HadithModel h = cursorToHadith(cursor);
            results.add(h);
            cursor.moveToNext();
        }
        cursor.close();

        return results;
    }

    /**
     * Exact match on chapterNumber, using the same shared results list as getAllHadiths.
     */
    public static ArrayList getHadithsByChapterNumber(String tableName, String chapNo) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        if (!results.isEmpty()) {
            results.clear();
        }

        String[] whereArgs = {chapNo};

        Cursor cursor = db.query(tableName,
                COLUMNS,
                "chapterNumber= ?",
                whereArgs,
                null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            HadithModel h = cursorToHadith(cursor);
            results.add(h);
            cursor.moveToNext();
        }
        cursor.close();

        return results;
    }

    /**
     * Finds chapters whose name contains the constraint and returns one Chapter per distinct row,
     * each holding every hadith with that chapter name.
     */
    public static ArrayList searchChapters(String tableName, CharSequence constraint) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();


        // DISTINCT applies to the whole selected row of chapterName, chapterNumber and bookName,
        // and the rows are sorted by chapterNumber. For example, the constraint "fast" becomes
        // "%fast%".
        Cursor c = db.query(tableName,
                new String[]{"DISTINCT(chapterName)", "chapterNumber", "bookName"},
                "chapterName LIKE ?",
                new String[]{"%" + constraint + "%"}, null, null,
                "chapterNumber");


        ArrayList result = new ArrayList();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            String chapterNumber = c.getString(c.getColumnIndex("chapterNumber"));
            String chapterName = c.getString(c.getColumnIndex("chapterName"));
            String bookName = c.getString(c.getColumnIndex("bookName"));

            ArrayList hadiths = new ArrayList();

            // A second query per chapter loads its hadiths by chapter name rather than by number,
            // so N chapters cost N+1 queries.
            Cursor cursor = db.query(tableName,
                    COLUMNS,
                    "chapterName= ?",
                    new String[]{chapterName},
                    null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HadithModel h = cursorToHadith(cursor);
                hadiths.add(h);
                cursor.moveToNext();
            }

            cursor.close();
            Chapter chapter = new Chapter(tableName, bookName, chapterName, chapterNumber, hadiths);

            result.add(chapter);

            c.moveToNext();
        }
        c.close();

        return result;
    }


    /**
     * check equal to "ON" searches hadith numbers across the whole table; any other value searches
     * the text. The result holds at most one row per chapter number, because of the grouping in
     * buildNumberSearchCursor.
     */
    public static ArrayList searchHadiths(String tableName, String q, String check) {

        ArrayList searchNumbers;
        boolean switch_check = check.equals("ON");

        if (switch_check) {
            // The builder can return null, so both the null check and the close guard are needed
            // here.
            Cursor numberCursor = buildNumberSearchCursor(tableName, q, true);

            searchNumbers = new ArrayList();
            if (!(numberCursor == null || numberCursor.getCount() == 0)) {
                numberCursor.moveToFirst();
                while (!numberCursor.isAfterLast()) {
                    HadithModel h = cursorToHadith(numberCursor);
                    searchNumbers.add(h);
                    numberCursor.moveToNext();
                }
            }
            if (numberCursor != null) {
                numberCursor.close();
            }
        } else {
            Cursor numberCursor = buildNumberSearchCursor(tableName, q, false);

            searchNumbers = new ArrayList();
            if (!(numberCursor == null || numberCursor.getCount() == 0)) {
                numberCursor.moveToFirst();
                while (!numberCursor.isAfterLast()) {
                    HadithModel h = cursorToHadith(numberCursor);
                    searchNumbers.add(h);
                    numberCursor.moveToNext();
                }
            }
            // A plain search of several words yields no cursor
            if (numberCursor != null) {
                numberCursor.close();
            }
        }

        return searchNumbers;
    }

    /**
     * Same as searchHadiths but limited to the chapter named title and without grouping. No null
     * check is needed because buildSearchCursor assigns a cursor in every branch.
     */
    public static ArrayList searchHadithsInChapter(String tableName, String q, String title, String check) {

        ArrayList searchNumbers;
        boolean switch_check = check.equals("ON");

        if (switch_check) {
            Cursor numberCursor = buildSearchCursor(tableName, q, title,true);

            searchNumbers = new ArrayList();
            if (numberCursor.getCount() != 0) {
                numberCursor.moveToFirst();
                while (!numberCursor.isAfterLast()) {
                    HadithModel h = cursorToHadith(numberCursor);
                    searchNumbers.add(h);
                    numberCursor.moveToNext();
                }
            }
            numberCursor.close();
        } else {
            Cursor numberCursor = buildSearchCursor(tableName, q, title,false);

            searchNumbers = new ArrayList();
            if (numberCursor.getCount() != 0) {
                numberCursor.moveToFirst();
                while (!numberCursor.isAfterLast()) {
                    HadithModel h = cursorToHadith(numberCursor);
                    searchNumbers.add(h);
                    numberCursor.moveToNext();
                }
            }
            numberCursor.close();
        }

        return searchNumbers;
    }


    /**
     * The update sets isNote to 1 on every row of the table whose text equals hadith_text, so
     * duplicate texts are all flagged.
     */
    public static void setNote(String tableName, String hadith_text) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        Cursor cursor = db.query(tableName,
                COLUMNS,
                "hadith= ?",
                new String[]{hadith_text},
                null, null, null);

        cursor.moveToFirst();
        cursor.close();

        ContentValues cv = new ContentValues();
        cv.put("isNote", true);

        String whereClause = "hadith= ?";
        db.update(tableName, cv, whereClause, new String[]{hadith_text});
    }


    /**
     * At least one row must match text, because cursorToHadith is called on the first row without
     * a count check. With several matches, only the first is returned.
     */
    public static HadithModel getHadith(String tableName, String text){
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        Cursor cursor = db.query(tableName,
                COLUMNS,
                "hadith= ?",
                new String[]{text},
                null, null, null);

        cursor.moveToFirst();

        HadithModel hadith = cursorToHadith(cursor);
        cursor.close();

        return hadith;
    }

    /**
     * Sets isNote to 0 on every row whose text equals text.
     */
    public static void clearNoteByText(String tableName, String text) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        ContentValues cv = new ContentValues();
        cv.put("isNote", false);

        db.update(tableName, cv, "hadith= ?", new String[]{text});
    }


    public static void clearNote(HadithModel hadith) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        // The table is looked up in TableNames.titleToTable by the hadith's book title. Rows
        // are matched by hadith text, so any identical text in that table is cleared too.
        String table = (String) TableNames.titleToTable.get(hadith.getBookTitle());
        Cursor cursor = db.query(table,
                COLUMNS,
                "hadith= ?",
                new String[]{hadith.getHadithText()},
                null, null, null);

        cursor.moveToFirst();
        cursor.close();

        ContentValues cv = new ContentValues();
        cv.put("isNote", false);

        db.update(table, cv, "hadith= ?", new String[]{hadith.getHadithText()});
    }


    // Sets the isTag flag of the hadith's row to the given value
    public static void setTag(HadithModel hadith, boolean value) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        String table = (String) TableNames.titleToTable.get(hadith.getBookTitle());

        Cursor cursor = db.query(table,
                COLUMNS,
                "hadith= ?",
                new String[]{hadith.getHadithText()},
                null, null, null);

        cursor.moveToFirst();
        cursor.close();

        ContentValues cv = new ContentValues();
        cv.put("isTag", value);

        db.update(table, cv, "hadith= ?",
                new String[]{hadith.getHadithText()});
    }

    /**
     * Like setTag, but the table is given directly instead of being looked up by book title; every
     * row with identical text gets the value.
     */
    public static void setTagByText(String tableName, String text, boolean value) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        Cursor cursor = db.query(tableName,
                COLUMNS,
                "hadith= ?",
                new String[]{text},
                null, null, null);

        cursor.moveToFirst();
        cursor.close();

        ContentValues cv = new ContentValues();
        cv.put("isTag", value);

        db.update(tableName, cv, "hadith= ?",
                new String[]{text});
    }


    // Same search syntax as buildSearchCursor, over the whole table, grouped by chapter number
    private static Cursor buildNumberSearchCursor(String tableName, String q, boolean switch_check) {

        // Returns null for a text-mode plain search of several words. Grouping by chapterNumber
        // collapses the matches to one row per chapter number, so the results show at most one
        // hadith from each chapter.
        Cursor cursor = null;
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();


        if (switch_check) {

            // As in buildSearchCursor, q must be non-empty, and "12*" becomes "%12%" on
            // hadithNumber.
            if (q.substring(q.length() - 1).equals("*")) {
                String k = q.substring(0, q.length() - 1);
                String l = "%" + k + "%";

                cursor = db.query(tableName,
                        COLUMNS,
                        "hadithNumber LIKE ?",
                        new String[]{l},
                        "chapterNumber",
                        null,
                        null);


            } else {
                if (q.startsWith("\"") && q.endsWith("\"")) {
                    // q itself is reassigned without its quotes, so "\"7\"" is compared as 7.
                    q = q.substring(1, q.length() - 1);


                    cursor = db.query(tableName,
                            COLUMNS,
                            "hadithNumber = ?",
                            new String[]{q},
                            "chapterNumber",
                            null,
                            null);

                } else {

                    if (q.contains(" OR ")) {
                        String[] terms = q.split(" OR ");


                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadithNumber = ? OR hadithNumber = ?",
                                new String[]{terms[0].trim(), terms[1].trim()},
                                "chapterNumber",
                                null,
                                null);

                    } else if (q.contains("-")) {
                        // The last term without a leading hyphen is taken as the exact number. For
                        // example, "12 -13" searches 12 only.
                        String[] terms = q.split(" ");

                        String k = null;

                        for (int i = 0; i < terms.length; i++) {
                            if (!terms[i].startsWith("-")) {
                                k = terms[i];
                            }
                        }


                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadithNumber = ? ",
                                new String[]{k},
                                "chapterNumber",
                                null,
                                null);
                    } else {
                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadithNumber = ?",
                                new String[]{q},
                                "chapterNumber",
                                null,
                                null);

                    }
                }
            }

        } else {

            if (q.substring(q.length() - 1).equals("*")) {
                String k = q.substring(0, q.length() - 1);
                String l = "%" + k + "%";


                cursor = db.query(tableName,
                        COLUMNS,
                        "hadith LIKE ?",
                        new String[]{l},
                        "chapterNumber",
                        null,
                        null);


            } else {
                if (q.startsWith("\"") && q.endsWith("\"")) {
                    q = q.substring(1, q.length() - 1);

                    // For example, "fast" gives m = "% fast%", n = "%fast%" and o = "%fast %", and
                    // a row matches if any of them matches.
                    String m = "% " + q + "%";
                    String n = "%" + q + "%";
                    String o = "%" + q + " %";

                    cursor = db.query(tableName,
                            COLUMNS,
                            "hadith LIKE ? OR hadith LIKE ? OR hadith LIKE ?",
                            new String[]{o, m, n},
                            "chapterNumber",
                            null,
                            null);


                } else {

                    if (q.contains(" OR ")) {
                        String[] terms = q.split(" OR ");

                        // Unlike number mode, the terms are not trimmed, so any extra space around
                        // OR stays inside the pattern. "mercy OR fast" gives "%mercy%" and
                        // "%fast%".
                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadith LIKE ? OR hadith LIKE ?",
                                new String[]{"%" + terms[0] + "%", "%" + terms[1] + "%"},
                                "chapterNumber",
                                null,
                                null);

                    } else if (q.contains(" -") || q.startsWith("-")) {
                        String[] terms = q.split(" ");

                        String included = null;
                        String excluded = null;

                        // Only the last term of each kind counts; a hyphen inside a word, as in
                        // "well-known", takes the plain search below.
                        for (int i = 0; i < terms.length; i++) {
                            if (terms[i].startsWith("-")) {
                                excluded = terms[i].substring(1);
                            } else {
                                included = terms[i];
                            }
                        }


                        cursor = db.query(tableName,
                                COLUMNS,
                                "hadith LIKE ? AND hadith NOT LIKE ?",
                                new String[]{"%" + included + "%", "%" + excluded + "%"},
                                "chapterNumber",
                                null,
                                null);

                    } else {

                        String[] terms = q.split(" ");

                        // Only a single word is searched. For example, "night prayer" splits into
                        // two terms, so cursor stays null.
                        if (terms.length == 1) {
                            String k = "%" + q + "%";

                            cursor = db.query(tableName,
                                    COLUMNS,
                                    "hadith LIKE ?",
                                    new String[]{k},
                                    "chapterNumber",
                                    null,
                                    null);
                        }
                    }
                }
            }


        }

        return cursor;
    }

    /**
     * Returns one Chapter per distinct (chapterNumber, chapterName, bookName) row in the
     * database's order. Each Chapter holds every hadith with that chapter number.
     */
    public static ArrayList getChapters(String tableName) {

        ArrayList array = new ArrayList();
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        Cursor c = db.query(tableName,
                new String[]{"DISTINCT(chapterNumber)", "chapterName", "bookName"},
                null, null,
                null, null, null);

        c.moveToFirst();
        while (!c.isAfterLast()) {
            String chapterNumber = c.getString(c.getColumnIndex("chapterNumber"));
            String chapterName = c.getString(c.getColumnIndex("chapterName"));
            String bookName = c.getString(c.getColumnIndex("bookName"));

            ArrayList result = new ArrayList();
            // A query per chapter, keyed by number here where searchChapters keys by name.
            Cursor cursor = db.query(tableName,
                    COLUMNS,
                    "chapterNumber= ?",
                    new String[]{chapterNumber},
                    null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HadithModel h = cursorToHadith(cursor);
                result.add(h);
                cursor.moveToNext();
            }
            cursor.close();

            Chapter chapter = new Chapter(tableName, bookName, chapterName, chapterNumber, result);
            array.add(chapter);

            c.moveToNext();
        }
        c.close();

        return array;
    }

    /**
     * number is used as the LIKE pattern itself, with no wildcards added, so the caller supplies
     * them. For example, "1%" matches chapters 1, 10 and 12, while "3" matches only 3.
     */
    public static ArrayList getHadithsByChapterNumberLike(String tableName, String number) {

        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();

        Cursor cursor = db.query(tableName,
                COLUMNS,
                "chapterNumber LIKE ?",
                new String[]{number}, null, null, null);

        ArrayList list = new ArrayList();
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            HadithModel h = cursorToHadith(cursor);
            list.add(h);
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

}
