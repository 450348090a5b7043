/*
 * Dialog button handler that opens a store page from the application context, choosing the page
 * from AppCounters.storeType and AppPrefs.minFontSize.
 */
package com.pelradex.completehadith;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelradex.completehadith.utils.AppPrefs;

// Referenced classes of package com.pelradex.completehadith:
//            AppCounters, MainApplication

final class ReviewClickListener
    implements android.content.DialogInterface.OnClickListener {

    /**
     * Used only to start the viewing activity.
     */
    final MainApplication application;

    ReviewClickListener(MainApplication mainApplication)
    {
        application = mainApplication;
    }

    /**
     * storeType 0 opens the market URI; storeType 1 opens one of two App World pages, the first
     * when minFontSize is 1 and the second when it is 0; any other combination makes the click do
     * nothing.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        // Started from the application context, so the intent needs its own task
        if(AppCounters.storeType == 0)
            application.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.pelradex.hadith")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else
        if(AppCounters.storeType == 1 && AppPrefs.minFontSize == 1)
            application.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://appworld.blackberry.com/webstore/content/42331894")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else
        if(AppCounters.storeType == 1 && AppPrefs.minFontSize == 0)
            application.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://appworld.blackberry.com/webstore/content/42331890")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
