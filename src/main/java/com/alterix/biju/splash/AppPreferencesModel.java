/*
 * Gson maps the app_prefs object of the preferences JSON into AppPrefs, and the result is kept in
 * one static field for the whole process, read and written through the static accessors.
 */
package com.alterix.biju.splash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app preferences reply, parsed from the copy stored with SessionManager.setAppPrefs.
 */
public class AppPreferencesModel {

    /**
     * Null until setAppPreferencesInstance is called; the field is not persisted, so it is empty
     * again in a new process.
     */
    private static AppPreferencesModel appPreferencesInstance;

    @SerializedName("app_prefs")
    @Expose
    private AppPrefs appPrefs;

    public static AppPreferencesModel getAppPreferencesInstance() {
        return appPreferencesInstance;
    }

    public static void setAppPreferencesInstance(AppPreferencesModel appPreferencesModel) {
        appPreferencesInstance = appPreferencesModel;
    }

    public AppPrefs getAppPrefs() {
        return appPrefs;
    }

    /**
     * The links to the app's store page and to the social pages.
     */
    public static class AppPrefs {

        /**
         * Any key missing from the JSON leaves its field null, so each getter may return null.
         */
        @SerializedName("play_store_link")
        @Expose
        private String playStoreLink;

        @SerializedName("fb_link")
        @Expose
        private String fbLink;

        @SerializedName("bjd_fb_link")
        @Expose
        private String bjdFbLink;

        @SerializedName("twitter_link")
        @Expose
        private String twitterLink;

        @SerializedName("bjd_twitter_link")
        @Expose
        private String bjdTwitterLink;

        @SerializedName("bjd_youtube_link")
        @Expose
        private String bjdYoutubeLink;

        @SerializedName("instagram_link")
        @Expose
        private String instagramLink;

        /**
         * The getter names differ from the field names; Gson uses only the fields and their
         * SerializedName keys, so renaming a getter does not change parsing.
         */
        public String getBJDfbLink() {
            return bjdFbLink;
        }

        public String getBJDtwitterLink() {
            return bjdTwitterLink;
        }

        public String getBJDyoutubeLink() {
            return bjdYoutubeLink;
        }

        public String getFbLink() {
            return fbLink;
        }

        public String getInstagramLink() {
            return instagramLink;
        }

        public String getPlayStoreLink() {
            return playStoreLink;
        }

        public String getTwitterLink() {
            return twitterLink;
        }
    }
}
