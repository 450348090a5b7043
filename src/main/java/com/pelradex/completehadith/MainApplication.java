/*
 * Application subclass that, on process start, registers itself as a static singleton, creates and
 * opens the DatabaseHelper, and fills the TableNames lookup maps; onTerminate closes the database
 * again. It also keeps the MainActivity handed to setMainActivity. It builds the usage-limit
 * dialog, whose two buttons hand off to ReviewClickListener and DownloadClickListener with this
 * application as their context.
 */
package com.pelradex.completehadith;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;

import com.pelradex.completehadith.activities.MainActivity;
import com.pelradex.completehadith.utils.AppPrefs;
import com.pelradex.completehadith.database.DatabaseHelper;

public class MainApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static MainApplication instance;
    private DatabaseHelper database;
    private MainActivity mainActivity;
    /**
     * Set when openDatabase is called and cleared when close is called, so each runs at most once
     * per open/close cycle.
     */
    private boolean databaseOpened;

    public MainApplication() {
        this.databaseOpened = false;
    }

    public static MainApplication getInstance() {
        return MainApplication.instance;
    }

    public final void showLimitDialog(Context con) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(con);
        // With limitNumber 3 the message reads "There are 3 times left to open the book..."; a
        // count of zero or below shows the reached-limit text instead.
        if (AppPrefs.limitNumber > 0) {
            final StringBuilder sb = new StringBuilder("There are ");
            sb.append(AppPrefs.limitNumber);
            final String s = " times left to open the book. Get a chance to get this app free by giving us reviews or donate us by buying its pro version! 50% of our income will be donated to islamic people who need it!";
            sb.append(s);
            builder.setMessage(sb.toString());
        } else {
            builder.setMessage("This app has reached its limit. Get a chance to get this app free by giving us reviews or donate us by buying its pro version! 50% of our income will be donated to islamic people who need it!");
        }
        builder.setPositiveButton("Give Review!", new ReviewClickListener(this)).setNegativeButton("Download Now!", new DownloadClickListener(this));
        builder.create().show();
    }

    public final void setMainActivity(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public final MainActivity getMainActivity() {
        return this.mainActivity;
    }

    public final DatabaseHelper getDatabase() {
        return this.database;
    }

    public void onCreate() {
        super.onCreate();
        MainApplication.instance = this;
        this.database = new DatabaseHelper(this.getApplicationContext());
        // A failing createDatabase is only printed; startup continues and openDatabase is still
        // called afterwards.
        try {
            this.database.createDatabase();
        } catch (Exception s) {
            s.printStackTrace();
        }
        // Hashtable.put replaces existing keys, so calling this again still leaves twelve entries
        // in each map.
        TableNames.populateTables();
        if (!this.databaseOpened) {
            this.databaseOpened = true;
            this.database.openDatabase();
        }
    }

    public void onTerminate() {
        super.onTerminate();
        if (this.databaseOpened) {
            this.databaseOpened = false;
            this.database.close();
        }
    }

}
