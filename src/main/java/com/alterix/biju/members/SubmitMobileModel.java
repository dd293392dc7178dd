/*
 * Holds the response code and message returned after a mobile number is submitted. Gson reads them
 * from response_code and message, and the object can be passed between components as a Parcelable.
 */
package com.alterix.biju.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitMobileModel implements Parcelable {
    @Expose
    @SerializedName("response_code")
    private int responseCode;
    @Expose
    @SerializedName("message")
    private String message = "";

    /**
     * Reads the int and then the string, the order in which writeToParcel writes them; a mismatch
     * would misread the parcel data rather than fail.
     */
    protected SubmitMobileModel(Parcel in) {
        responseCode = in.readInt();
        message = in.readString();
    }

    public static final Creator<SubmitMobileModel> CREATOR = new Creator<SubmitMobileModel>() {
        @Override
        public SubmitMobileModel createFromParcel(Parcel in) {
            return new SubmitMobileModel(in);
        }

        @Override
        public SubmitMobileModel[] newArray(int size) {
            return new SubmitMobileModel[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Gson uses this no-arg constructor, so message stays an empty string when the JSON has no
     * message key.
     */
    public SubmitMobileModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        dest.writeString(message);
    }
}
