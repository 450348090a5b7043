package com.pelradex.completehadith.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Owns the app's one database. It is built from the shipped script assets/hadith.sql the first
 * time, where each statement ends with ";" at the end of a line.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "hadith.db";
    private static final String SCRIPT = "hadith.sql";

    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * Opening the database once runs onCreate when it is not there yet.
     */
    public void createDatabase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SCRIPT), "UTF-8"))) {
            StringBuilder statement = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDatabase() {
        database = getWritableDatabase();
    }

    public SQLiteDatabase getSqliteDatabase() {
        return database;
    }
}
