/*
 * Holds one grampanchayat group of the active-members response, with its name and its members,
 * filled by Gson from the "grampanchayat" and "members" keys or rebuilt from a Parcel. The Parcel
 * constructor reads the name and then the member list, in the same order writeToParcel writes
 * them, and rebuilds each member through MemberModel.CREATOR.
 */
package com.alterix.biju.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class ActiveMemberGramapanchayatModel implements Parcelable {

  public static final Creator<ActiveMemberGramapanchayatModel> CREATOR = new Creator<ActiveMemberGramapanchayatModel>() {
    @Override
    public ActiveMemberGramapanchayatModel createFromParcel(Parcel in) {
      return new ActiveMemberGramapanchayatModel(in);
    }

    @Override
    public ActiveMemberGramapanchayatModel[] newArray(int size) {
      return new ActiveMemberGramapanchayatModel[size];
    }
  };

  @SerializedName("grampanchayat")
  @Expose
  private String grampanchayat;

  @SerializedName("members")
  @Expose
  private List<MemberModel> memberModelList;

  /**
   * Starts with an empty list so the list is not null when Gson reads JSON that has no "members"
   * key.
   */
  public ActiveMemberGramapanchayatModel() {
    memberModelList = new ArrayList<>();
  }

  protected ActiveMemberGramapanchayatModel(Parcel in) {
    grampanchayat = in.readString();
    memberModelList = in.createTypedArrayList(MemberModel.CREATOR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getGrampanchayat() {
    return grampanchayat;
  }

  public List<MemberModel> getMemberModelList() {
    return memberModelList;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(grampanchayat);
    dest.writeTypedList(memberModelList);
  }
}
