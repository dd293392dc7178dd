/*
 * Binds the form to the shared UserDetailsModel instance, asks for confirmation before sending the
 * six edited fields through ProfileViewModel, and on a successful reply replaces that shared
 * instance and rebinds. Logging out clears the session and restarts at the splash screen in a new
 * task. Titles, dialog texts and toasts come from Firebase Remote Config.
 */
package com.alterix.biju.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.common.SessionManager;
import com.alterix.biju.databinding.ActivityProfileBinding;
import com.alterix.biju.membersregister.UserDetailsModel;
import com.alterix.biju.splash.SplashActivity;

/**
 * Shows the signed-in user's details for editing; the menu item logs out.
 */
public class ProfileActivity extends BijuActivity {

    private ActivityProfileBinding activityProfileBinding;
    private ProfileViewModel profileViewModel;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityProfileBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mFirebaseRemoteConfig.getString("my_profile"));
        // The form starts from whatever UserDetailsModel.getInstance holds at this point.
        activityProfileBinding.setProfile(UserDetailsModel.getInstance());
        // The update is sent only after the dialog's positive button.
        activityProfileBinding.btnUpdate.setOnClickListener(v -> confirmUpdate());
        // A failed update posts null: the form keeps the edited values for another try.
        profileViewModel.getUserDetailsLiveData().observe(this, userDetailsModel -> {
            // Hidden whether the posted value is a profile or null.
            activityProfileBinding.layoutLoading.getRoot().setVisibility(View.GONE);
            if (userDetailsModel != null) {
                // Replacing the shared instance lets other screens that read
                // UserDetailsModel.getInstance see the new details.
                UserDetailsModel.setInstance(userDetailsModel);
                activityProfileBinding.setProfile(UserDetailsModel.getInstance());
                Toast.makeText(ProfileActivity.this, mFirebaseRemoteConfig.getString("profile_updated"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmUpdate() {
        // Inflated with no parent, so the layout's root must be a TextView for the cast to hold.
        TextView title = (TextView) View.inflate(this, R.layout.update_profile_alert_title, null);
        title.setText(mFirebaseRemoteConfig.getString("update_profile_alert"));
        new AlertDialog.Builder(this)
                .setCustomTitle(title)
                .setPositiveButton(mFirebaseRemoteConfig.getString("yes"), (dialog, which) -> {
                    activityProfileBinding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
                    // The six values go in the order updateProfile declares: name, district,
                    // constituency, block, panchayat, ward.
                    profileViewModel.updateProfile(activityProfileBinding.etName.getText().toString(),
                            activityProfileBinding.etDistrict.getText().toString(),
                            activityProfileBinding.etConstituency.getText().toString(),
                            activityProfileBinding.etBlock.getText().toString(),
                            activityProfileBinding.etPanchayat.getText().toString(),
                            activityProfileBinding.etWard.getText().toString());
                })
                .setNegativeButton(mFirebaseRemoteConfig.getString("no"), null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_single holds the single item that onOptionsItemSelected handles as logout.
        getMenuInflater().inflate(R.menu.menu_single, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_single_item) {
            // The session is cleared first, so it is already empty when the splash screen starts;
            // NEW_TASK with CLEAR_TASK removes every earlier screen, so back cannot return here.
            new SessionManager(this).clearSession();
            Intent intent = new Intent(ProfileActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
