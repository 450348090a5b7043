package com.pelradex.completehadith.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelradex.completehadith.MainApplication;
import com.pelradex.completehadith.utils.AppPrefs;

/**
 * The launcher. It registers itself on MainApplication, where the copy and email options reach
 * it, loads the stored preferences and opens the tabs; it stays alive under them.
 */
public final class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().setMainActivity(this);
        AppPrefs.loadPreferences(this);
        startActivity(new Intent(this, HadithActivity.class));
    }
}
