/*
 * Cancels the given SearchTask, interrupting it if running, whenever the dialog it is attached to
 * is cancelled.
 */
package com.pelradex.completehadith.hadithdetails;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener{
	final SearchTask task;
	
	CancelListener(SearchTask searchTask){
		task = searchTask;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
