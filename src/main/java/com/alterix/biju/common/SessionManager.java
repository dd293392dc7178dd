/*
 * Keeps login state, the push-messaging token, cached app preferences and the subscribed topics in
 * one private SharedPreferences file. Topics are stored as one comma-separated string.
 * setSubscribedTopics appends to it, and clearSession walks it to unsubscribe before wiping the
 * session keys. Each write opens a fresh editor and commits with apply, which updates memory at
 * once and writes to disk in the background.
 */
package com.alterix.biju.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

public class SessionManager {
    private final String ACCESS_TOKEN = "access_token";
    private final String FCM_TOKEN = "fcm_token";
    private final String NEW_POSTS_ALERT = "new_posts_alert";
    private final String SUBSCRIBED_TOPICS = "subscribed_topics";
    private SharedPreferences.Editor editor;
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        this.pref = context.getSharedPreferences("Biju-Pref", Context.MODE_PRIVATE);
    }

    private void unsubscribeTopics(String topics) {
        for (String topic : topics.split(",")) {
            // Skips "global" and any entry of two characters or fewer, which includes the empty
            // entry produced when the stored string is empty.
            if (!topic.equalsIgnoreCase("global") && topic.length() > 2) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            }
        }
    }

    public boolean checkSession() {
        // A missing token reads as "", so the session counts as active only when the stored token
        // has four or more characters.
        return this.pref.getString(ACCESS_TOKEN, "").length() > 3;
    }

    public void clearSession() {
        // A failed unsubscribe is only logged, so the keys below are still removed; the FCM token
        // and app prefs are kept.
        try {
            unsubscribeTopics(getSubscribedTopics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.editor = this.pref.edit();
        this.editor.remove(ACCESS_TOKEN);
        this.editor.remove(NEW_POSTS_ALERT);
        this.editor.remove(SUBSCRIBED_TOPICS);
        this.editor.apply();
    }

    public void createSession(String access_token) {
        this.editor = this.pref.edit();
        this.editor.putString(ACCESS_TOKEN, access_token);
        this.editor.apply();
    }

    public String getAccessToken() {
        return this.pref.getString(ACCESS_TOKEN, null);
    }

    public String getAppPrefs() {
        return this.pref.getString("app_prefs", "{}");
    }

    public String getFcmToken() {
        return this.pref.getString(FCM_TOKEN, "na");
    }

    public String getSubscribedTopics() {
        return this.pref.getString(SUBSCRIBED_TOPICS, "");
    }

    public void setAppPrefs(String response) {
        this.editor = this.pref.edit();
        this.editor.putString("app_prefs", response);
        this.editor.apply();
    }

    public void setSubscribedTopics(String topic) {
        // The check compares whole entries of the stored comma-separated string.
        if (Arrays.asList(getSubscribedTopics().split(",")).contains(topic)) {
            return;
        }
        this.editor = this.pref.edit();
        // A stored value shorter than two characters, such as the empty default, is replaced
        // rather than appended to, so no leading comma appears. For example, "" plus "news" gives
        // "news", and adding "sports" then gives "news,sports".
        if (getSubscribedTopics().length() < 2) {
            this.editor.putString(SUBSCRIBED_TOPICS, topic);
        } else {
            this.editor.putString(SUBSCRIBED_TOPICS, getSubscribedTopics() + "," + topic);
        }
        this.editor.apply();
    }

    public void storeFcmToken(String fcm_token) {
        this.editor = this.pref.edit();
        this.editor.putString(FCM_TOKEN, fcm_token);
        this.editor.apply();
    }
}
