/*
 * Runs the launcher's first step and the mobile-number sign-in. onCreate reads remote-config
 * texts, binds the form and observes three SplashViewModel streams: an OTP message opens
 * VerifyOtpActivity with the typed number, a ready session opens HomeActivity and ends this
 * screen, and any failure brings the form back. With a stored session it shows the progress bar
 * and asks for the user, whose reply leads to the app preferences before the session is posted
 * ready; otherwise the form shows at once.
 */
package com.alterix.biju.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.VerifyOtpActivity;
import com.alterix.biju.common.SessionManager;
import com.alterix.biju.databinding.ActivitySplashBinding;
import com.alterix.biju.home.HomeActivity;

/**
 * The launcher: with a stored session it loads the user and opens the home screen, else it asks
 * for the mobile number to send an OTP to.
 */
public class SplashActivity extends BijuActivity {

    private ActivitySplashBinding activitySplashBinding;
    private SplashViewModel splashViewModel;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * The number typed when Get OTP was pressed, kept so the OTP observer can pass it on after the
     * asynchronous reply.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Registers in-app defaults so the getString calls below have values to read.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_config);
        activitySplashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        activitySplashBinding.etLoginMobile.setHint(mFirebaseRemoteConfig.getString("mobile_hint"));
        activitySplashBinding.btnGetOtp.setText(mFirebaseRemoteConfig.getString("get_otp"));
        activitySplashBinding.btnGetOtp.setOnClickListener(v -> {
            // Only emptiness is checked; any other text is sent as typed.
            mobile = activitySplashBinding.etLoginMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                activitySplashBinding.etLoginMobile.setError(mFirebaseRemoteConfig.getString("mobile_required"));
                activitySplashBinding.etLoginMobile.requestFocus();
                return;
            }
            showProgress();
            splashViewModel.sendOtp(mobile);
        });
        splashViewModel.getOtpMessageLiveData().observe(this, message -> {
            // The form comes back before leaving, so returning from the OTP screen shows it rather
            // than the progress bar.
            showMobileForm();
            Intent intent = new Intent(SplashActivity.this, VerifyOtpActivity.class);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
        });
        splashViewModel.getSessionReadyLiveData().observe(this, ready -> {
            // A notification's tap comes through here; its extras go on to the home screen.
            startActivity(new Intent(SplashActivity.this, HomeActivity.class).putExtras(getIntent()));
            finish();
        });
        // Any failure returns to the form; a 401 has already cleared the refused session.
        splashViewModel.getFailureLiveData().observe(this, statusCode -> showMobileForm());
        // Signed in: request code 1 runs in the view model; signed out: the form is shown straight
        // away.
        if (new SessionManager(this).checkSession()) {
            showProgress();
            splashViewModel.getUserDetails();
        } else {
            showMobileForm();
        }
    }

    /**
     * Shows the form and hides the progress bar; showProgress does the opposite.
     */
    private void showMobileForm() {
        activitySplashBinding.progressBar.setVisibility(View.GONE);
        activitySplashBinding.tilOne.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        activitySplashBinding.tilOne.setVisibility(View.GONE);
        activitySplashBinding.progressBar.setVisibility(View.VISIBLE);
    }
}
