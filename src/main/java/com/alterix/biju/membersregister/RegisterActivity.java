/*
 * Collects a new user's name and area fields, checks only the name, and passes them to
 * SplashViewModel.register while a loading overlay shows. The same ViewModel's LiveData drive the
 * outcome: any session-ready emission opens HomeActivity as a fresh task, and any failure emission
 * hides the overlay so the form can be sent again. A link opens the terms page in WebViewActivity,
 * with its URL taken from Remote Config.
 */
package com.alterix.biju.membersregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.databinding.ActivityRegisterBinding;
import com.alterix.biju.home.HomeActivity;
import com.alterix.biju.splash.SplashViewModel;
import com.alterix.biju.webview.WebViewActivity;

/**
 * Sends a new user's details; the reply is the user, who is then loaded as after sign-in.
 */
public class RegisterActivity extends BijuActivity {

    private ActivityRegisterBinding activityRegisterBinding;
    private SplashViewModel splashViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRegisterBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        // Activity-scoped, so the instance and its pending request outlive a rotation and the
        // observers below reattach to it.
        splashViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        activityRegisterBinding.tvTnc.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
            intent.putExtra("type", "terms");
            intent.putExtra("url", mFirebaseRemoteConfig.getString("terms_url"));
            startActivity(intent);
        });
        activityRegisterBinding.btnRegister.setOnClickListener(v -> {
            String name = activityRegisterBinding.etName.getText().toString();
            // Only the name is required; district, constituency, block, panchayat and ward are
            // sent as typed, and may be empty.
            if (TextUtils.isEmpty(name)) {
                activityRegisterBinding.etName.setError(mFirebaseRemoteConfig.getString("name_required"));
                activityRegisterBinding.etName.requestFocus();
                return;
            }
            activityRegisterBinding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
            splashViewModel.register(name, activityRegisterBinding.etDistrict.getText().toString(),
                    activityRegisterBinding.etConstituency.getText().toString(), activityRegisterBinding.etBlock.getText().toString(),
                    activityRegisterBinding.etPanchayat.getText().toString(), activityRegisterBinding.etWard.getText().toString());
        });
        // The emitted value is not read. NEW_TASK with CLEAR_TASK finishes every activity in the
        // task, so pressing back from home leaves the app rather than returning here.
        splashViewModel.getSessionReadyLiveData().observe(this, ready -> {
            Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        splashViewModel.getFailureLiveData().observe(this, statusCode ->
                activityRegisterBinding.layoutLoading.getRoot().setVisibility(View.GONE));
    }
}
