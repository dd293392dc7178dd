// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry
// reachable here serves. Keeps this device's topic subscriptions in memory, where the real one
// registers them with the messaging server.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging sInstance = new FirebaseMessaging();

    private final Set<String> mTopics = Collections.synchronizedSet(new LinkedHashSet<>());

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    /**
     * Returns void here; the real call returns a Task.
     */
    public void subscribeToTopic(String topic) {
        mTopics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        mTopics.remove(topic);
    }

    /**
     * The topics this device is subscribed to (the state the messaging server would hold).
     */
    public Set<String> getTopics() {
        synchronized (mTopics) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(mTopics));
        }
    }
}
