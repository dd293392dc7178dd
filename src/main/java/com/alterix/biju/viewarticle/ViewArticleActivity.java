/*
 * Shows an article's images in a swipeable full-screen pager, lets the user download the current
 * one and, when opened from a notification, share them all. The article arrives as a parcelable
 * extra or through ViewArticleViewModel, and showArticle stores it, hides the loading layout and
 * builds the pager. Sharing is event-driven: the dialog's SharedArticleStatus reaches an EventBus
 * subscriber registered only while resumed, which records the platform, prepares FileProvider URIs
 * and starts downloads; onDownloadArticleImage then shares and finishes, or shows a snackbar.
 * getImageUrl picks the size for display, download and share alike.
 */
package com.alterix.biju.viewarticle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.common.Utils;
import com.alterix.biju.common.interfaces.DownloadListener;
import com.alterix.biju.databinding.ActivityViewArticleBinding;
import com.alterix.biju.databinding.ItemFullscreenImageBinding;
import com.alterix.biju.home.ArticleImages;
import com.alterix.biju.home.SingleArticle;
import com.alterix.biju.home.sharedialog.BijuShareDialog;
import com.alterix.biju.home.sharedialog.SharedArticleStatus;
import com.alterix.biju.network.Connectivity;
import com.alterix.biju.network.ServerRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows an article's images full screen, banner first. The article comes in the extra
 * "selected_article", or is fetched by "article_id". Opened from a push notification
 * ("from_activity" = "pushNotification") it also offers the share dialog.
 */
public class ViewArticleActivity extends BijuActivity implements DownloadListener {

    private ActivityViewArticleBinding activityViewArticleBinding;
    private SingleArticle selectedArticle;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * The platform picked in the share dialog while its images download; null otherwise.
     */
    private String sharePlatform;
    /**
     * Content URIs for the share's image files, in pager order; filled before the download starts
     * and sent as EXTRA_STREAM.
     */
    private final ArrayList<Uri> shareImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityViewArticleBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_article);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // A passed article is shown at once; otherwise the loading layout stays up until the
        // fetched article is posted.
        if (getIntent().hasExtra("selected_article")) {
            showArticle(getIntent().getParcelableExtra("selected_article"));
        } else {
            activityViewArticleBinding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
            ViewArticleViewModel viewArticleViewModel = new ViewModelProvider(this).get(ViewArticleViewModel.class);
            viewArticleViewModel.getArticleLiveData().observe(this, this::showArticle);
            // A missing "article_id" extra asks for id 0.
            viewArticleViewModel.getArticle(getIntent().getIntExtra("article_id", 0));
        }
        // The dialog gets the "push_notification" type and the article; as not cancelable it
        // cannot be dismissed by back or an outside tap, and its pick arrives as a
        // SharedArticleStatus.
        activityViewArticleBinding.tvShare.setOnClickListener(v -> {
            BijuShareDialog bijuShareDialog = new BijuShareDialog();
            Bundle bundle = new Bundle();
            bundle.putString("type", "push_notification");
            bundle.putParcelable("selectedArticle", selectedArticle);
            bijuShareDialog.setArguments(bundle);
            bijuShareDialog.setCancelable(false);
            bijuShareDialog.show(getSupportFragmentManager(), bijuShareDialog.getTag());
        });
    }

    private void showArticle(SingleArticle article) {
        selectedArticle = article;
        activityViewArticleBinding.layoutLoading.getRoot().setVisibility(View.GONE);
        setTitle(selectedArticle.getTitle());
        // The same rule as the home screen's share: the banner goes at index 0 once per article.
        if (!selectedArticle.isBannerImageAdded()) {
            // The banner's sizes become item 0, so pager positions of the article's own images
            // shift up by one.
            selectedArticle.getArticleImagesList().add(0, new ArticleImages(selectedArticle.getOriginal(), selectedArticle.getLarge(), selectedArticle.getMedium(), selectedArticle.getSmall()));
            selectedArticle.setBannerImageAdded(true);
        }
        activityViewArticleBinding.sliderViewPager.setAdapter(new ImagesAdapter(selectedArticle.getArticleImagesList()));
        // The share button stays hidden unless from_activity matches, in any letter case; a
        // missing extra compares false.
        if ("pushNotification".equalsIgnoreCase(getIntent().getStringExtra("from_activity"))) {
            activityViewArticleBinding.tvShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fast connection shows the original image, otherwise the medium size.
     */
    private String getImageUrl(ArticleImages articleImages) {
        return Connectivity.isConnectionFast(this) ? articleImages.getOriginal() : articleImages.getMedium();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_download, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Before an article is shown selectedArticle is null, so the item falls through to the
        // default handling.
        if (item.getItemId() == R.id.action_download && selectedArticle != null) {
            // The pager's current position indexes the same list the adapter shows, banner
            // included, so the download is the image on screen.
            ArticleImages shownImage = selectedArticle.getArticleImagesList().get(activityViewArticleBinding.sliderViewPager.getCurrentItem());
            // The result comes back through onDownloadArticleImage with sharePlatform null, so it
            // ends in a snackbar.
            new ServerRequest(this).downloadImages(this, new String[]{getImageUrl(shownImage)});
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDownloadArticleImage(boolean status) {
        activityViewArticleBinding.layoutLoading.getRoot().setVisibility(View.GONE);
        // Read and cleared first, so a later plain download is not mistaken for a share.
        String platform = sharePlatform;
        sharePlatform = null;
        // A failed share download falls through to the error snackbar instead of sharing.
        if (status && platform != null) {
            shareArticle(platform);
            return;
        }
        new Utils(this).showSnackBar(mFirebaseRemoteConfig.getString(status ? "image_downloaded" : "error_occurred"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so a pick arriving while paused is not
        // handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The share dialog's pick is handled here before the home screen's subscriber (priority 1)
     * and not passed on: the article's images are downloaded, then shared by shareArticle.
     */
    @Subscribe(priority = 1)
    public void onSharePlatformSelected(SharedArticleStatus status) {
        EventBus.getDefault().cancelEventDelivery(status);
        // For "exit", in any letter case, nothing is downloaded or shared.
        if (!status.getSelectedPlatform().equalsIgnoreCase("exit")) {
            sharePlatform = status.getSelectedPlatform();
            shareImages.clear();
            ServerRequest serverRequest = new ServerRequest(this);
            // One URL per pager image, banner first; each URI wraps the file
            // ServerRequest.imageFile maps that URL to, built before any download runs.
            String[] urls = new String[selectedArticle.getArticleImagesList().size()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = getImageUrl(selectedArticle.getArticleImagesList().get(i));
                shareImages.add(FileProvider.getUriForFile(this, "com.alterix.biju.fileprovider", serverRequest.imageFile(urls[i])));
            }
            // The loading layout covers the screen until onDownloadArticleImage hides it.
            activityViewArticleBinding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
            serverRequest.downloadImages(this, urls);
        }
    }

    /**
     * Shares the downloaded images with the text the home screen shares, in a chooser limited to
     * the picked app unless "other.app"; the home screen hears of it as a ShareFromNotification.
     */
    private void shareArticle(String platform) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Normal and video articles send just the title; any other type adds the social URL on a
        // new line.
        shareIntent.putExtra(Intent.EXTRA_TEXT, (selectedArticle.getArticleType().equalsIgnoreCase("normal") || selectedArticle.getArticleType().equalsIgnoreCase("video")) ?
                selectedArticle.getTitle() : selectedArticle.getTitle() + "\n" + selectedArticle.getSocialUrl());
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareImages);
        shareIntent.setType("image/*");
        // Lets the receiving app read the FileProvider content URIs in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!platform.equalsIgnoreCase("other.app")) {
            // The platform value is used as a package name, so the chooser is limited to that app.
            shareIntent.setPackage(platform);
        }
        startActivity(Intent.createChooser(shareIntent, mFirebaseRemoteConfig.getString("send_to")));
        EventBus.getDefault().post(new ShareFromNotification(selectedArticle.getId(), platform));
        // The chooser is started and the event posted before finishing, so the home screen's
        // subscriber learns of the share after this screen closes.
        finish();
    }

    /**
     * Pager adapter over the article's image list; it holds that list itself, so the banner
     * inserted by showArticle is item 0.
     */
    private class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageHolder> {

        private final List<ArticleImages> articleImages;

        ImagesAdapter(List<ArticleImages> articleImages) {
            this.articleImages = articleImages;
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemFullscreenImageBinding imageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_fullscreen_image, parent, false);
            return new ImageHolder(imageBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            // Each bind shows the holder's spinner again; the listener hides it on success or
            // failure, and returning false lets Glide still put the image or its error into the
            // view.
            holder.imageBinding.progressBar.setVisibility(View.VISIBLE);
            Glide.with(ViewArticleActivity.this).load(getImageUrl(articleImages.get(position))).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                    holder.imageBinding.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    holder.imageBinding.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.imageBinding.tvPropertyImage);
        }

        @Override
        public int getItemCount() {
            return articleImages.size();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            final ItemFullscreenImageBinding imageBinding;

            ImageHolder(ItemFullscreenImageBinding imageBinding) {
                super(imageBinding.getRoot());
                this.imageBinding = imageBinding;
            }
        }
    }
}
