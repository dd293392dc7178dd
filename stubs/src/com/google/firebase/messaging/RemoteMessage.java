// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry
// reachable here serves. A data message as the messaging service delivers it to the app.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public Map<String, String> getData() {
        return mData;
    }
}
