/*
 * Plays an article's video under a toolbar with an up button. onCreate reads the SingleArticle
 * from the intent, shows its title and attaches a MediaController to the VideoView, and only then
 * sets the video URI from the article's social URL, so the prepared listener is in place before
 * loading starts. When preparation finishes the progress bar hides and playback begins.
 */
package com.alterix.biju.viewarticle;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.databinding.ActivityVideoPlayerBinding;
import com.alterix.biju.home.SingleArticle;

import java.util.Objects;

/**
 * Plays the video of the article in the extra "selected_article", with playback controls.
 */
public class VideoPlayerActivity extends BijuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideoPlayerBinding activityVideoPlayerBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        setSupportActionBar(activityVideoPlayerBinding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The toolbar was set as the action bar just above, so this second lookup is not checked
        // again.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SingleArticle selectedArticle = getIntent().getParcelableExtra("selected_article");
        activityVideoPlayerBinding.tvTitle.setText(selectedArticle.getTitle());
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(activityVideoPlayerBinding.videoView);
        activityVideoPlayerBinding.videoView.setMediaController(mediaController);
        // The progress bar stays until the video is ready to play.
        activityVideoPlayerBinding.videoView.setOnPreparedListener(mediaPlayer -> {
            activityVideoPlayerBinding.progressBar.setVisibility(View.GONE);
            activityVideoPlayerBinding.videoView.start();
        });
        activityVideoPlayerBinding.videoView.setVideoURI(Uri.parse(selectedArticle.getSocialUrl()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up ends this activity, returning to whatever opened it.
        finish();
        return true;
    }
}
