package com.alterix.biju.common;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

public class Utils {

    private final Context context;

    /**
     * @param context the Activity whose content view shows the messages.
     */
    public Utils(Context context) {
        this.context = context;
    }

    public void showSnackBar(String message) {
        // The context must be an Activity or this cast fails. The bar attaches to its content root
        // view.
        Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
