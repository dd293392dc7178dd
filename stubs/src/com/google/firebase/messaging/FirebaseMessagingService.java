// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry
// reachable here serves. Base of the app's messaging service: the messaging client calls
// onNewToken with a fresh registration token and onMessageReceived with each incoming message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Callbacks are abstract here; the real ones are empty.
 */
public abstract class FirebaseMessagingService extends Service {

    /**
     * Receives a fresh registration token.
     */
    public abstract void onNewToken(String token);

    /**
     * Receives each incoming message.
     */
    public abstract void onMessageReceived(RemoteMessage message);

    /**
     * Messages arrive through the callbacks above, not through binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
