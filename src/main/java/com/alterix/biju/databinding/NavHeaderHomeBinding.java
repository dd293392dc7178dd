/*
 * Abstract binding for the navigation header that holds its views as public final fields and the
 * current UserDetailsModel in mUser. A subclass passes the views it has already located to the
 * constructor and implements setUser to store the user and schedule the text and image updates.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.membersregister.UserDetailsModel;
import com.alterix.biju.profile.CircleImageView;

public abstract class NavHeaderHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout imageHolder;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  /**
   * Written only through setUser and may be null; in NavHeaderHomeBindingImpl a null user makes
   * every bound text and image receive null.
   */
  protected UserDetailsModel mUser;

  protected NavHeaderHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout imageHolder, CircleImageView imageView, TextView tvBlock, TextView tvDistrict,
      TextView tvEdit, TextView tvMobile, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHolder = imageHolder;
    this.imageView = imageView;
    this.tvBlock = tvBlock;
    this.tvDistrict = tvDistrict;
    this.tvEdit = tvEdit;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  public abstract void setUser(@Nullable UserDetailsModel user);
}
