/*
 * Holds the JSON reply to an add-favourite or remove-favourite request; Gson fills the fields by
 * their serialized keys, and only the message has a getter.
 */
package com.alterix.biju.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavArticleStatus {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response_code")
    @Expose
    private int response_code;
    @SerializedName("is_favourite")
    @Expose
    private boolean isFavourite;

    public String getMessage() {
        return message;
    }
}
