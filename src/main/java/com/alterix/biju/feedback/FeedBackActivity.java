/*
 * Runs the feedback form. A submit click checks the comments, shows the loading overlay and passes
 * the text to FeedBackViewModel. The view model's LiveData answer hides the overlay and, when it
 * is non-null, shows it as a toast and closes the screen. The title and the error text come from
 * Firebase Remote Config keys.
 */
package com.alterix.biju.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.databinding.ActivityFeedBackBinding;

/**
 * Sends the user's comments to the server and closes once the server has answered.
 */
public class FeedBackActivity extends BijuActivity {

    private ActivityFeedBackBinding activityFeedBackBinding;
    private FeedBackViewModel feedBackViewModel;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFeedBackBinding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);
        // Scoped to this activity, so the view model survives a configuration change.
        feedBackViewModel = new ViewModelProvider(this).get(FeedBackViewModel.class);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title text is the Remote Config value for the key feedback.
        getSupportActionBar().setTitle(mFirebaseRemoteConfig.getString("feedback"));
        activityFeedBackBinding.btnSubmit.setOnClickListener(v -> {
            // The text is sent as typed, surrounding spaces included; only the emptiness check
            // trims it.
            String comments = activityFeedBackBinding.etComments.getText().toString();
            // Comments of only spaces count as empty.
            if (TextUtils.getTrimmedLength(comments) == 0) {
                activityFeedBackBinding.etComments.setError(mFirebaseRemoteConfig.getString("comments_required"));
                activityFeedBackBinding.etComments.requestFocus();
                return;
            }
            // Shown before sending and hidden again in the observer below, whatever the answer.
            activityFeedBackBinding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
            feedBackViewModel.sendFeedback(comments);
        });
        // A failed request posts null: the form stays open for another try.
        feedBackViewModel.getFeedbackMessageLiveData().observe(this, message -> {
            activityFeedBackBinding.layoutLoading.getRoot().setVisibility(View.GONE);
            if (message != null) {
                Toast.makeText(FeedBackActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen. The call still reaches the base class, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
