package com.pelradex.completehadith;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelradex.completehadith.utils.AppPrefs;

// Referenced classes of package com.pelradex.completehadith:
//            AppCounters, MainApplication

final class DownloadClickListener
    implements android.content.DialogInterface.OnClickListener {

    final MainApplication application;

    DownloadClickListener(MainApplication mainApplication)
    {
        application = mainApplication;
    }

    /**
     * Acts only for storeType 1 with minFontSize 1; in every other case the click just closes the
     * dialog.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        // Started from the application context, so the intent needs its own task
        if(AppCounters.storeType == 1 && AppPrefs.minFontSize == 1)
            application.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://appworld.blackberry.com/webstore/content/42331890")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
