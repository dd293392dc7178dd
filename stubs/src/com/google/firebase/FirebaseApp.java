// Stand-in for Firebase's core (com.google.firebase:firebase-common), which no registry reachable
// here serves. Holds the application context that the other Firebase stand-ins read resources with;
// the app calls initializeApp at start, where real Firebase uses its own content provider.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sInstance;

    private final Context mApplicationContext;

    private FirebaseApp(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sInstance == null) {
            // Real Firebase returns null here without a google_app_id resource.
            sInstance = new FirebaseApp(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp(Context) was not called");
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
