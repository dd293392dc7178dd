/*
 * Keeps the profile screen's views in final fields: seven text inputs, seven TextInputLayouts, the
 * picture ImageView and its RelativeLayout, the update button and the included loading binding.
 * Unlike the other screen bindings here, it also has a variable, mProfile, holding the user for
 * the form. A subclass resolves every view and hands them to the constructor, and it implements
 * setProfile.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alterix.biju.membersregister.UserDetailsModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Profile form views plus the user they display.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final TextInputEditText etBlock;

  @NonNull
  public final TextInputEditText etConstituency;

  @NonNull
  public final TextInputEditText etDistrict;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPanchayat;

  @NonNull
  public final TextInputEditText etWard;

  @NonNull
  public final ImageView ivProfilePic;

  /**
   * The loading overlay is a nested binding, so its views are reached through this field rather
   * than directly.
   */
  @NonNull
  public final LoadingScreenBinding layoutLoading;

  @NonNull
  public final RelativeLayout layoutPicHolder;

  @NonNull
  public final TextInputLayout tilFive;

  @NonNull
  public final TextInputLayout tilFour;

  @NonNull
  public final TextInputLayout tilOne;

  @NonNull
  public final TextInputLayout tilSeven;

  @NonNull
  public final TextInputLayout tilSix;

  @NonNull
  public final TextInputLayout tilThree;

  @NonNull
  public final TextInputLayout tilTwo;

  /**
   * Set only through setProfile, which schedules the rebind.
   */
  protected UserDetailsModel mProfile;

  /**
   * Takes the eighteen views in alphabetical order of field name. A subclass passing them by
   * position must keep that order, since swapping two TextInputEditText arguments would compile
   * and swap the fields.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnUpdate, TextInputEditText etBlock, TextInputEditText etConstituency,
      TextInputEditText etDistrict, TextInputEditText etMobile, TextInputEditText etName,
      TextInputEditText etPanchayat, TextInputEditText etWard, ImageView ivProfilePic,
      LoadingScreenBinding layoutLoading, RelativeLayout layoutPicHolder, TextInputLayout tilFive,
      TextInputLayout tilFour, TextInputLayout tilOne, TextInputLayout tilSeven,
      TextInputLayout tilSix, TextInputLayout tilThree, TextInputLayout tilTwo) {
    // This constructor leaves mProfile at its default of null.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.etBlock = etBlock;
    this.etConstituency = etConstituency;
    this.etDistrict = etDistrict;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPanchayat = etPanchayat;
    this.etWard = etWard;
    this.ivProfilePic = ivProfilePic;
    this.layoutLoading = layoutLoading;
    this.layoutPicHolder = layoutPicHolder;
    this.tilFive = tilFive;
    this.tilFour = tilFour;
    this.tilOne = tilOne;
    this.tilSeven = tilSeven;
    this.tilSix = tilSix;
    this.tilThree = tilThree;
    this.tilTwo = tilTwo;
  }

  /**
   * A null user is accepted and clears the form.
   */
  public abstract void setProfile(@Nullable UserDetailsModel Profile);
}
