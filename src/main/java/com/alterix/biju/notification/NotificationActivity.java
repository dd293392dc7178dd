/*
 * Shows a loading layout until NotificationViewModel posts the message list, then fills the
 * RecyclerView or shows an empty text. The view model sends its request when it is first created,
 * so the activity only observes.
 */
package com.alterix.biju.notification;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.databinding.ActivityNotificationBinding;

/**
 * Lists the messages sent to the user, in the order the server gives them.
 */
public class NotificationActivity extends BijuActivity {

    private ActivityNotificationBinding activityNotificationBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityNotificationBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.notifications));
        // ViewModelProvider keeps the same view model across a configuration change, so rotating
        // the screen does not repeat the request.
        NotificationViewModel notificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        notificationViewModel.getBijuMessagesLiveData().observe(this, bijuMessages -> {
            activityNotificationBinding.layoutLoading.getRoot().setVisibility(View.GONE);
            // A failed request posts null: the view model has already shown a toast, and the list
            // and empty text stay untouched.
            if (bijuMessages == null) {
                return;
            }
            if (bijuMessages.size() > 0) {
                activityNotificationBinding.tvNoContent.setVisibility(View.GONE);
            } else {
                // The empty text comes from Firebase Remote Config under "no_notifications", not
                // from string resources.
                activityNotificationBinding.tvNoContent.setText(FirebaseRemoteConfig.getInstance().getString("no_notifications"));
                activityNotificationBinding.tvNoContent.setVisibility(View.VISIBLE);
            }
            activityNotificationBinding.rvNotifications.setLayoutManager(new LinearLayoutManager(this));
            activityNotificationBinding.rvNotifications.setAdapter(new NotificationsAdapter(bijuMessages));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to whichever one opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
