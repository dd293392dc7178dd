/*
 * Displays the web page named by the "url" extra inside the app, with an up button that closes the
 * screen. A "type" of "terms" sets the title from remote config; any other type leaves the default
 * title.
 */
package com.alterix.biju.webview;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.databinding.ActivityWebViewBinding;

import java.util.Objects;

/**
 * Shows the page of the "url" extra; the "type" extra "terms" titles it as the terms.
 */
public class WebViewActivity extends BijuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebViewBinding activityWebViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        if ("terms".equals(getIntent().getStringExtra("type"))) {
            setTitle(FirebaseRemoteConfig.getInstance().getString("terms_title"));
        }
        // Links open inside the screen rather than in a browser.
        activityWebViewBinding.wvTerms.setWebViewClient(new WebViewClient());
        // Pages that rely on scripts run inside the view.
        activityWebViewBinding.wvTerms.getSettings().setJavaScriptEnabled(true);
        activityWebViewBinding.wvTerms.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home button closes this screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
