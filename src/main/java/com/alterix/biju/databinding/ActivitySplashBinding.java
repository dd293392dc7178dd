/*
 * Holds the splash screen's view references as final fields: the logo, the mobile number input and
 * its container, the OTP button, the progress bar and the root layout. A subclass finds them in
 * the inflated layout and passes them to the constructor.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final Button btnGetOtp;

  @NonNull
  public final TextInputEditText etLoginMobile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout splashHolder;

  @NonNull
  public final LinearLayout tilOne;

  /**
   * The arguments are positional and stored as given; the caller must pass each view in the
   * declared order.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, Button btnGetOtp, TextInputEditText etLoginMobile, ProgressBar progressBar,
      RelativeLayout splashHolder, LinearLayout tilOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.btnGetOtp = btnGetOtp;
    this.etLoginMobile = etLoginMobile;
    this.progressBar = progressBar;
    this.splashHolder = splashHolder;
    this.tilOne = tilOne;
  }
}
