/*
 * Holds the OTP screen's view references: two buttons, the code input and its layout, an image, a
 * title, and the included loading screen's binding. A subclass finds them and passes them, in
 * declared order, to the constructor, which stores each one after the ViewDataBinding setup.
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

public abstract class ActivityVerifyOtpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnResendOtp;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final ImageView imageView;

  /**
   * This is a nested binding for the included loading layout, reached through this object rather
   * than as a view.
   */
  @NonNull
  public final LoadingScreenBinding layoutLoading;

  @NonNull
  public final TextInputLayout tilOne;

  @NonNull
  public final TextView tvOtpTitle;

  /**
   * The two MaterialButton arguments come first and are told apart only by position, so swapping
   * them would compile but link each button to the wrong field.
   */
  protected ActivityVerifyOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnResendOtp, MaterialButton btnSubmit, TextInputEditText etOtp,
      ImageView imageView, LoadingScreenBinding layoutLoading, TextInputLayout tilOne,
      TextView tvOtpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResendOtp = btnResendOtp;
    this.btnSubmit = btnSubmit;
    this.etOtp = etOtp;
    this.imageView = imageView;
    this.layoutLoading = layoutLoading;
    this.tilOne = tilOne;
    this.tvOtpTitle = tvOtpTitle;
  }
}
