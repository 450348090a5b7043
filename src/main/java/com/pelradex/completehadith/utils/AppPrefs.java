/*
 * Font size and limit number live in static fields that the app reads directly, backed by a
 * private SharedPreferences file.
 */
package com.pelradex.completehadith.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefs {
	
	public static int minFontSize = 1;
	public static int fontSize = 12;
	public static int limitNumber = 10;
	public static String fontSizeKey = "font_size";
	
	public static void loadPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("____HadithPrefsFile", Context.MODE_PRIVATE);
		// The current static values act as defaults, so a missing key keeps the compiled-in value.
		fontSize = prefs.getInt(fontSizeKey, fontSize);
		limitNumber = prefs.getInt("limit_number", limitNumber);
		// Writing back right away means both keys are stored after the first load.
		savePreferences(context);
	}
	
	public static void savePreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("____HadithPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(fontSizeKey, fontSize);
		editor.putInt("limit_number", limitNumber);
		
		// commit writes synchronously, blocking until the file is saved.
		editor.commit();
	}

}
