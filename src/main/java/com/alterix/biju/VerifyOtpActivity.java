/*
 * Lets the user enter the one-time code sent to the number in the mobile extra, then routes on the
 * view model's answers. Submit and resend both show the loading overlay and call the
 * activity-scoped SplashViewModel. Its live data drives the screen. A message hides the overlay
 * and shows a toast, and a failure only hides it. A registered answer requests the user's details.
 * An unregistered answer opens registration and closes this screen. Any session-ready emission
 * opens home. On the registered path the overlay stays up, since only the message and failure
 * observers hide it.
 */
package com.alterix.biju;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.databinding.ActivityVerifyOtpBinding;
import com.alterix.biju.home.HomeActivity;
import com.alterix.biju.membersregister.RegisterActivity;
import com.alterix.biju.splash.SplashViewModel;

/**
 * Checks the OTP sent to the "mobile" extra. A registered user goes on to the home screen, a new
 * one to registration.
 */
public class VerifyOtpActivity extends BijuActivity {

    private ActivityVerifyOtpBinding activityVerifyOtpBinding;
    private SplashViewModel splashViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityVerifyOtpBinding = DataBindingUtil.setContentView(this, R.layout.activity_verify_otp);
        splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String mobile = getIntent().getStringExtra("mobile");
        // The title prefix comes from remote config. A missing mobile extra is null, and %s prints
        // it as the word null.
        activityVerifyOtpBinding.tvOtpTitle.setText(String.format("%s%s", mFirebaseRemoteConfig.getString("otp_title"), mobile));
        activityVerifyOtpBinding.btnSubmit.setOnClickListener(v -> {
            String otp = activityVerifyOtpBinding.etOtp.getText().toString();
            // An empty code never reaches the view model, and the error text also comes from
            // remote config.
            if (TextUtils.isEmpty(otp)) {
                activityVerifyOtpBinding.etOtp.setError(mFirebaseRemoteConfig.getString("otp_required"));
                activityVerifyOtpBinding.etOtp.requestFocus();
                return;
            }
            activityVerifyOtpBinding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
            splashViewModel.verifyOtp(mobile, otp);
        });
        activityVerifyOtpBinding.btnResendOtp.setOnClickListener(v -> {
            activityVerifyOtpBinding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
            splashViewModel.sendOtp(mobile);
        });
        splashViewModel.getOtpMessageLiveData().observe(this, message -> {
            activityVerifyOtpBinding.layoutLoading.getRoot().setVisibility(View.GONE);
            Toast.makeText(VerifyOtpActivity.this, message, Toast.LENGTH_LONG).show();
        });
        // The access token is stored by now; a registered user is loaded as on the splash screen.
        splashViewModel.getRegisteredLiveData().observe(this, isRegistered -> {
            if (isRegistered) {
                splashViewModel.getUserDetails();
            } else {
                startActivity(new Intent(VerifyOtpActivity.this, RegisterActivity.class));
                finish();
            }
        });
        // The emitted value is never read, so any emission opens home. The two flags clear the
        // back stack so Back cannot return here.
        splashViewModel.getSessionReadyLiveData().observe(this, ready -> {
            Intent intent = new Intent(VerifyOtpActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        splashViewModel.getFailureLiveData().observe(this, statusCode ->
                activityVerifyOtpBinding.layoutLoading.getRoot().setVisibility(View.GONE));
    }
}
