// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// reachable here serves. Serves the in-app defaults: setDefaultsAsync loads them from an XML
// resource (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>), getString reads them.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

    private final Map<String, String> mDefaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return sInstance;
    }

    /**
     * Loads the defaults at once (there is no server to wait for) with the context given to
     * FirebaseApp.initializeApp.
     */
    public void setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext()
                .getResources().getXml(resourceId)) {
            String element = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(element)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(element)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    element = null;
                    if ("entry".equals(parser.getName()) && key != null) {
                        // An entry without a value gets "" here; the real parser skips it.
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable defaults resource " + resourceId, e);
        }
        synchronized (mDefaults) {
            // Merges with earlier defaults; the real call replaces the whole default set.
            mDefaults.putAll(defaults);
        }
    }

    /**
     * The value for key, or "" when no default names it.
     */
    public String getString(String key) {
        synchronized (mDefaults) {
            String value = mDefaults.get(key);
            return value == null ? "" : value;
        }
    }
}
