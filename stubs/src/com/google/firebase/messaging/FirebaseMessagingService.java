// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry
// reachable here serves. Base of the app's messaging service: the messaging client calls
// onNewToken with a fresh registration token and onMessageReceived with each incoming message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Subclasses override this to send the token to their server; the base keeps nothing.
     */
    public void onNewToken(String token) {
    }

    /**
     * Subclasses override this to handle the message; the base drops it.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Messages arrive through the callbacks above, not through binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
