package com.pelradex.completehadith.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.models.BookDetailsModel;

import java.util.ArrayList;

/**
 * Reads tbl_books, whose _id numbers the twelve books 1 to 12 in grid and spinner order.
 */
public final class BookDetailsDao {

    private static final String[] COLUMNS = {"tableName", "title", "introduction", "description"};

    private static ArrayList<BookDetailsModel> queryBooks(String selection, String[] args) {
        SQLiteDatabase db = MainApplication.getInstance().getDatabase().getSqliteDatabase();
        Cursor cursor = db.query("tbl_books", COLUMNS, selection, args, null, null, "_id");
        ArrayList<BookDetailsModel> books = new ArrayList<BookDetailsModel>();
        while (cursor.moveToNext()) {
            books.add(new BookDetailsModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3)));
        }
        cursor.close();
        return books;
    }

    public static ArrayList getAllBooks() {
        return queryBooks(null, null);
    }

    /**
     * Null when no book has this table.
     */
    public static BookDetailsModel getBookDetails(String tableName) {
        ArrayList<BookDetailsModel> books = queryBooks("tableName=?", new String[]{tableName});
        return books.isEmpty() ? null : books.get(0);
    }

    /**
     * The titles in book order, in a new list that the caller may extend.
     */
    public static ArrayList getTableNames() {
        ArrayList titles = new ArrayList();
        for (BookDetailsModel book : queryBooks(null, null)) {
            titles.add(book.getTitle());
        }
        return titles;
    }

    public static ArrayList getBookKeys() {
        ArrayList keys = new ArrayList();
        for (BookDetailsModel book : queryBooks(null, null)) {
            keys.add(book.getTableName());
        }
        return keys;
    }

    /**
     * The table of book number n, 1 to 12; null for any other number.
     */
    public static String getBookKey(int n) {
        ArrayList<BookDetailsModel> books = queryBooks("_id=?", new String[]{String.valueOf(n)});
        return books.isEmpty() ? null : books.get(0).getTableName();
    }
}
