package com.alterix.biju.home.sharedialog;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the share chooser's report of the app the user picked.
 */
public class BijuShareCallBackListener extends BroadcastReceiver {

    /**
     * Static, so one callback serves all receiver instances, and a new registration replaces the
     * old one.
     */
    private static ShareCallBack shareCallBack;

    /**
     * The last registered callback gets every later report.
     */
    public static void registerCallback(ShareCallBack callBack) {
        shareCallBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // Requires a registered callback. The package name is null when the chooser reports no
        // chosen component.
        shareCallBack.onShareSuccess(componentName != null ? componentName.getPackageName() : null);
    }

    public interface ShareCallBack {
        void onShareSuccess(String packageName);
    }
}
