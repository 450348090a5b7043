package com.pelradex.completehadith.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {
	
	/**
	 * The view is not attached. root only supplies layout parameters.
	 */
	public static View inflateLayout(Context context, int resource, ViewGroup root) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(resource, root, false);
		
		return view;
	}

	/**
	 * toggleSoftInput hides the keyboard if it is already showing, so this flips its state rather
	 * than only showing it.
	 */
	public static void showKeyboard(Context context) {
		// get instance of the input method manager and toggle the keyboard
		InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// implicit request, not one explicitly made by the user
		manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

}
