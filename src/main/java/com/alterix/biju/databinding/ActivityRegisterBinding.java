/*
 * Holds the registration screen's view references as final fields, along with the binding of the
 * included loading screen. A subclass finds the views in the inflated layout and passes them to
 * the constructor. The constructor forwards the binding component, the root and the count of
 * observed local fields to ViewDataBinding, then stores each reference.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final TextInputEditText etBlock;

  @NonNull
  public final TextInputEditText etConstituency;

  @NonNull
  public final TextInputEditText etDistrict;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPanchayat;

  @NonNull
  public final TextInputEditText etWard;

  @NonNull
  public final ImageView imageView;

  /**
   * This is a nested binding for the included loading layout, not a view; reach its views through
   * this object.
   */
  @NonNull
  public final LoadingScreenBinding layoutLoading;

  @NonNull
  public final TextInputLayout tilFive;

  @NonNull
  public final TextInputLayout tilFour;

  @NonNull
  public final TextInputLayout tilOne;

  @NonNull
  public final TextInputLayout tilSix;

  @NonNull
  public final TextInputLayout tilThree;

  @NonNull
  public final TextInputLayout tilTwo;

  @NonNull
  public final TextView tvTnc;

  /**
   * The arguments are matched by position: swapping two of the same type, such as tilOne and
   * tilTwo, compiles but stores each view in the wrong field.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnRegister, TextInputEditText etBlock, TextInputEditText etConstituency,
      TextInputEditText etDistrict, TextInputEditText etName, TextInputEditText etPanchayat,
      TextInputEditText etWard, ImageView imageView, LoadingScreenBinding layoutLoading,
      TextInputLayout tilFive, TextInputLayout tilFour, TextInputLayout tilOne,
      TextInputLayout tilSix, TextInputLayout tilThree, TextInputLayout tilTwo, TextView tvTnc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.etBlock = etBlock;
    this.etConstituency = etConstituency;
    this.etDistrict = etDistrict;
    this.etName = etName;
    this.etPanchayat = etPanchayat;
    this.etWard = etWard;
    this.imageView = imageView;
    this.layoutLoading = layoutLoading;
    this.tilFive = tilFive;
    this.tilFour = tilFour;
    this.tilOne = tilOne;
    this.tilSix = tilSix;
    this.tilThree = tilThree;
    this.tilTwo = tilTwo;
    this.tvTnc = tvTnc;
  }
}
