package com.alterix.biju.home.sharedialog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's reply to a shared article, and the EventBus event of the share dialog. The platform
 * is a package name, "other.app" for the chooser, or "exit" when the dialog was closed.
 */
public class SharedArticleStatus {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response_code")
    @Expose
    private int response_code;
    private String selectedPlatform;

    /**
     * Gson needs no no-argument constructor here, so a parsed reply also goes through this one or
     * is built without it, and its platform is null until set.
     */
    public SharedArticleStatus(String selectedPlatform) {
        this.selectedPlatform = selectedPlatform;
    }

    public String getMessage() {
        return message;
    }

    public String getSelectedPlatform() {
        return selectedPlatform;
    }

    public void setSelectedPlatform(String selectedPlatform) {
        this.selectedPlatform = selectedPlatform;
    }
}
