/*
 * Holds the prime members response: a response code, a message and a list of MemberModel entries.
 * Gson fills these from the keys response_code, message and prime_members, and the object can be
 * passed between components as a Parcelable. Through the no-arg constructor, the empty message and
 * empty list remain when the JSON lacks those keys.
 */
package com.alterix.biju.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class PrimeMembersModel implements Parcelable {
    @Expose
    @SerializedName("response_code")
    private int responseCode;
    @Expose
    @SerializedName("message")
    private String message = "";
    @Expose
    @SerializedName("prime_members")
    private List<MemberModel> memberModelList = new ArrayList<>();

    public PrimeMembersModel() {
    }

    protected PrimeMembersModel(Parcel in) {
        responseCode = in.readInt();
        message = in.readString();
        memberModelList = new ArrayList<>();
        // readList needs MemberModel's class loader to rebuild the elements that writeList wrote,
        // and it appends into the fresh list. The reads here go int, then string, then list, which
        // must match the order in writeToParcel.
        in.readList(memberModelList, MemberModel.class.getClassLoader());
    }

    public static final Creator<PrimeMembersModel> CREATOR = new Creator<PrimeMembersModel>() {
        @Override
        public PrimeMembersModel createFromParcel(Parcel in) {
            return new PrimeMembersModel(in);
        }

        @Override
        public PrimeMembersModel[] newArray(int size) {
            return new PrimeMembersModel[size];
        }
    };

    /**
     * Returns the live list, not a copy.
     */
    public List<MemberModel> getMemberModelList() {
        return memberModelList;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        dest.writeString(message);
        dest.writeList(memberModelList);
    }
}
