/*
 * A plain data holder that Gson fills from each element of the "messages" array
 * NotificationViewModel fetches; NotificationsAdapter hands each instance to the item layout,
 * which reads it through the getters.
 */
package com.alterix.biju.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of the biju_messages reply, read from JSON by Gson.
 */
public class BijuMessage {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * Kept as the raw string from the JSON, with no date parsing.
     */
    @Expose
    @SerializedName("published_at")
    private String publishedAt;
    @Expose
    @SerializedName("large")
    private String large;
    @Expose
    @SerializedName("small")
    private String small;

    public String getContent() {
        return content;
    }

    public String getLarge() {
        return large;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getSmall() {
        return small;
    }

    public String getTitle() {
        return title;
    }
}
