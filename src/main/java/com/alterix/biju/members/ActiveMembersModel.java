/*
 * Holds the active-members response: a response code, a message and the grampanchayat groups. Gson
 * fills them from "response_code", "message" and "active_members", and they can be passed through
 * a Parcel. Parcel reads follow the write order of code, message, then the group list.
 */
package com.alterix.biju.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class ActiveMembersModel implements Parcelable {

  public static final Creator<ActiveMembersModel> CREATOR = new Creator<ActiveMembersModel>() {
    @Override
    public ActiveMembersModel createFromParcel(Parcel in) {
      return new ActiveMembersModel(in);
    }

    @Override
    public ActiveMembersModel[] newArray(int size) {
      return new ActiveMembersModel[size];
    }
  };

  @SerializedName("response_code")
  @Expose
  private int responseCode;

  @SerializedName("message")
  @Expose
  private String message;

  @SerializedName("active_members")
  @Expose
  private List<ActiveMemberGramapanchayatModel> activeMembersModelList;

  /**
   * These defaults keep the message and the list non-null when Gson finds no matching keys.
   */
  public ActiveMembersModel() {
    message = "";
    activeMembersModelList = new ArrayList<>();
  }

  protected ActiveMembersModel(Parcel in) {
    responseCode = in.readInt();
    message = in.readString();
    // writeList stores each group with its class name, so readList needs a class loader that can
    // find ActiveMemberGramapanchayatModel. MemberModel's loader serves because both are classes
    // of this app.
    ClassLoader loader = MemberModel.class.getClassLoader();
    activeMembersModelList = new ArrayList<>();
    in.readList(activeMembersModelList, loader);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public List<ActiveMemberGramapanchayatModel> getActiveMemberModelList() {
    return activeMembersModelList;
  }

  public String getMessage() {
    return message;
  }

  public int getResponseCode() {
    return responseCode;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(responseCode);
    dest.writeString(message);
    dest.writeList(activeMembersModelList);
  }
}
