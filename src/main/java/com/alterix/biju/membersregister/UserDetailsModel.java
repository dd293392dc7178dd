/*
 * Holds the signed-in user's profile and area fields as Gson reads them, plus a process-wide
 * static slot for the current user. setInstance stores an object built elsewhere, and getInstance
 * returns it, or null until the first set. Only the new-messages count can be changed after
 * parsing.
 */
package com.alterix.biju.membersregister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user as the server describes it, kept for the whole process once set.
 */
public class UserDetailsModel {

    /**
     * Static, so it lives as long as the process and is null again after a restart until
     * setInstance runs.
     */
    private static UserDetailsModel instance;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("user_type")
    @Expose
    private String userType;

    @SerializedName("can_show_postings")
    @Expose
    private boolean canShowPostings;

    @SerializedName("new_messages_count")
    @Expose
    private int newMessagesCount;

    @SerializedName("district")
    @Expose
    private String district;

    @SerializedName("constituency")
    @Expose
    private String constituency;

    @SerializedName("block")
    @Expose
    private String block;

    @SerializedName("grampanchayat")
    @Expose
    private String grampanchayat;

    /**
     * Parsed as an int, so the JSON value must be a number or a numeric string for Gson to read
     * it.
     */
    @SerializedName("ward_number")
    @Expose
    private int wardNumber;

    @SerializedName("pic_large")
    @Expose
    private String picLarge;

    @SerializedName("topics")
    @Expose
    private List<String> topics;

    public static UserDetailsModel getInstance() {
        return instance;
    }

    public static void setInstance(UserDetailsModel userDetailsModel) {
        instance = userDetailsModel;
    }

    public String getBlock() {
        return block;
    }

    public String getConstituency() {
        return constituency;
    }

    public String getDistrict() {
        return district;
    }

    public String getGrampanchayat() {
        return grampanchayat;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    public String getPicLarge() {
        return picLarge;
    }

    public List<String> getTopics() {
        return topics;
    }

    public String getUserType() {
        return userType;
    }

    public int getWardNumber() {
        return wardNumber;
    }

    public boolean isCanShowPostings() {
        return canShowPostings;
    }

    /**
     * The only setter, so the count can be changed on the shared instance while every other field
     * stays as parsed.
     */
    public void setNewMessagesCount(int newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
    }
}
