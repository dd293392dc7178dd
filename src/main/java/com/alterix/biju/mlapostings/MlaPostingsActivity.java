/*
 * Shows the MLA postings list. It enables the up arrow on the action bar, gets an activity-scoped
 * MlaPostingsViewModel, which sends its request when created, and observes the resulting LiveData.
 * Each emission hides the loading overlay, then either stops on null or fills the RecyclerView and
 * toggles the empty message.
 */
package com.alterix.biju.mlapostings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.databinding.ActivityMlaPostingsBinding;

/**
 * Lists the articles the MLA has posted, with how often each was liked and shared.
 */
public class MlaPostingsActivity extends BijuActivity {

    private ActivityMlaPostingsBinding activityMlaPostingsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMlaPostingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_mla_postings);
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mFirebaseRemoteConfig.getString("mla_postings"));
        MlaPostingsViewModel mlaPostingsViewModel = new ViewModelProvider(this).get(MlaPostingsViewModel.class);
        mlaPostingsViewModel.getMlaPostingsLiveData().observe(this, newPostsModel -> {
            // Hidden before the null check, so a failed load, which posts null, also removes the
            // overlay.
            activityMlaPostingsBinding.layoutLoading.getRoot().setVisibility(View.GONE);
            if (newPostsModel == null) {
                return;
            }
            // An empty list still gets an adapter; only the message tells the user there is
            // nothing to show.
            if (newPostsModel.getArticlesList().size() > 0) {
                activityMlaPostingsBinding.tvNoContent.setVisibility(View.GONE);
            } else {
                activityMlaPostingsBinding.tvNoContent.setText(mFirebaseRemoteConfig.getString("no_mla_postings"));
                activityMlaPostingsBinding.tvNoContent.setVisibility(View.VISIBLE);
            }
            // Each emission installs a fresh layout manager and adapter for the latest list.
            activityMlaPostingsBinding.rvMlaPosts.setLayoutManager(new LinearLayoutManager(this));
            activityMlaPostingsBinding.rvMlaPosts.setAdapter(new MlaPostsAdapter(newPostsModel.getArticlesList()));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up arrow enabled in onCreate; finishing returns to
        // the previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
