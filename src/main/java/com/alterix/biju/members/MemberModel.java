/*
 * Holds one member's ID, name, ward, mobile and last-called text as Gson reads them from the
 * members JSON. It carries them through a Parcel in the fixed order ID, name, ward, mobile,
 * last-called. ActiveMembersExpandableListAdapter and MyMembersActivity check the length of mobile
 * to choose between calling and adding a number.
 */
package com.alterix.biju.members;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberModel implements Parcelable {

  public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
    @Override
    public MemberModel createFromParcel(Parcel in) {
      return new MemberModel(in);
    }

    @Override
    public MemberModel[] newArray(int size) {
      return new MemberModel[size];
    }
  };

  @SerializedName("id")
  @Expose
  private int id;

  @SerializedName("name")
  @Expose
  private String name;

  @SerializedName("gp_ward")
  @Expose
  private String gpWard;

  @SerializedName("mobile")
  @Expose
  private String mobile;

  @SerializedName("last_called_at")
  @Expose
  private String lastCalledAt;

  /**
   * Mobile starts as "" so the length check counts a member with no "mobile" key as having no
   * number, instead of failing on null.
   */
  public MemberModel() {
    mobile = "";
  }

  protected MemberModel(Parcel in) {
    id = in.readInt();
    name = in.readString();
    gpWard = in.readString();
    mobile = in.readString();
    lastCalledAt = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getGpWard() {
    return gpWard;
  }

  public int getId() {
    return id;
  }

  public String getLastCalledAt() {
    return lastCalledAt;
  }

  public String getMobile() {
    return mobile;
  }

  public String getName() {
    return name;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(name);
    dest.writeString(gpWard);
    dest.writeString(mobile);
    dest.writeString(lastCalledAt);
  }
}
