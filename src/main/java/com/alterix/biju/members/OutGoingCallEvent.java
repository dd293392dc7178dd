/*
 * Carries one finished call as a phone number, a call duration string and a membership id. It is
 * serialised by Gson under the JSON keys mobile, call_duration and membership_id, and can be
 * passed between Android components as a Parcelable. The parcel constructor reads the three
 * strings in the same order that writeToParcel writes them, so the two must be changed together.
 */
package com.alterix.biju.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutGoingCallEvent implements Parcelable {
    @Expose
    @SerializedName("mobile")
    private String phoneNumber;
    @Expose
    @SerializedName("call_duration")
    private String duration;
    @Expose
    @SerializedName("membership_id")
    private String membershipId;

    public OutGoingCallEvent(String phoneNumber, String duration, String membershipId) {
        this.phoneNumber = phoneNumber;
        this.duration = duration;
        this.membershipId = membershipId;
    }

    public String getMembershipId() {
        return membershipId;
    }

    /**
     * Reads the phone number, then the duration, then the membership id, matching writeToParcel;
     * because all three are strings, a change to the order on one side would swap values silently
     * instead of failing.
     */
    protected OutGoingCallEvent(Parcel in) {
        phoneNumber = in.readString();
        duration = in.readString();
        membershipId = in.readString();
    }

    public static final Creator<OutGoingCallEvent> CREATOR = new Creator<OutGoingCallEvent>() {
        @Override
        public OutGoingCallEvent createFromParcel(Parcel in) {
            return new OutGoingCallEvent(in);
        }

        @Override
        public OutGoingCallEvent[] newArray(int size) {
            return new OutGoingCallEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(duration);
        dest.writeString(membershipId);
    }
}
