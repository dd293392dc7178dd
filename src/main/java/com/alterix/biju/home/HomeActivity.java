/*
 * Runs the home screen: a navigation drawer whose entries depend on the user type, a
 * pull-to-refresh list of articles fed by HomeViewModel LiveData, and a share flow for one chosen
 * article. A share tap reaches onViewClick, which checks storage or media permission and makes
 * sure the article's images or video exist as local files, downloading any missing ones through
 * ServerRequest or DownloadManager, before sharePost opens BijuShareDialog. The dialog's choice
 * comes back as an EventBus SharedArticleStatus in onDismissShareDialog, which hands the files to
 * the Facebook share dialog or a system chooser; confirmed shares go to the view model, whose
 * status LiveData then updates the row. The selectedArticle, selectedArticlePosition and
 * downloadedFilesList fields carry state between these asynchronous steps, so onViewClick must run
 * before any share callback for the same article.
 */
package com.alterix.biju.home;

import android.Manifest;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.common.SessionManager;
import com.alterix.biju.common.Utils;
import com.alterix.biju.common.interfaces.DownloadListener;
import com.alterix.biju.common.interfaces.MyViewClickListener;
import com.alterix.biju.databinding.ActivityHomeBinding;
import com.alterix.biju.databinding.NavHeaderHomeBinding;
import com.alterix.biju.feedback.FeedBackActivity;
import com.alterix.biju.home.sharedialog.BijuShareCallBackListener;
import com.alterix.biju.home.sharedialog.BijuShareDialog;
import com.alterix.biju.home.sharedialog.SharedArticleStatus;
import com.alterix.biju.members.MyMembersActivity;
import com.alterix.biju.membersregister.UserDetailsModel;
import com.alterix.biju.mlapostings.MlaPostingsActivity;
import com.alterix.biju.network.Connectivity;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.notification.NotificationActivity;
import com.alterix.biju.profile.ProfileActivity;
import com.alterix.biju.splash.AppPreferencesModel;
import com.alterix.biju.viewarticle.ShareFromNotification;
import com.alterix.biju.viewarticle.VideoPlayerActivity;
import com.alterix.biju.viewarticle.ViewArticleActivity;
import com.alterix.biju.webview.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives row clicks from NewPostsAdapter (it is passed this activity as its listener), image
 * download results from ServerRequest, and chooser share results from BijuShareCallBackListener.
 */
public class HomeActivity extends BijuActivity implements MyViewClickListener, DownloadListener, BijuShareCallBackListener.ShareCallBack {

    private ActivityHomeBinding activityHomeBinding;
    private HomeViewModel homeViewModel;
    private NavHeaderHomeBinding navHeaderHomeBinding;
    private UserDetailsModel userDetailsModel;
    /**
     * Set by pull-to-refresh and cleared by the next list emission, so the new-articles toast
     * appears only after a user refresh and not on the first load.
     */
    private boolean isRefreshed;
    /**
     * Size of the list from the last emission; the refresh toast reports the new size minus this
     * value.
     */
    private int previousArticlesCount;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long back_pressed;
    /**
     * Set by onViewClick or markNotificationArticleAsShared and read later by the share callbacks
     * and the shared-status observer, which all assume it is still the article being shared.
     */
    private SingleArticle selectedArticle;
    private int selectedArticlePosition;
    /**
     * Registered in loadArticlesView, which runs inside onCreate; registerForActivityResult has to
     * be called before the activity is started.
     */
    private ActivityResultLauncher<String> newPostsPermissionLauncher;
    /**
     * Remembers which row action was clicked so a granted permission can replay onViewClick with
     * the same action.
     */
    private int viewTypeTemp;
    private BijuShareDialog bijuShareDialog;
    /**
     * Zero means no notification article is waiting to be reported as shared.
     */
    private int pushNotificationArticleId;
    /**
     * The default "other.app" is also the value for which no target package is set on the share
     * intent.
     */
    private String selectedPlatformFromNotification = "other.app";
    /**
     * Built in sharePost and used both as the Facebook hashtag and as the intent's EXTRA_TEXT.
     */
    private String shareMessage = "";
    /**
     * Cleared when a push notification opens another screen, so the new-posts alert is not shown
     * over that screen.
     */
    private boolean showAlert = true;
    /**
     * Keeps markNotificationArticleAsShared from reporting the notification article more than once
     * per activity instance.
     */
    private boolean notificationArticleShared;
    /**
     * Local files for the selected article in image-list order; recreated on every onViewClick, so
     * it always belongs to the most recently clicked article.
     */
    private ArrayList<File> downloadedFilesList;
    /**
     * True from enqueuing a video download until its own completion broadcast; only while it is
     * true does an unmatched completion broadcast show an error.
     */
    private boolean isFileDownloading;
    /**
     * Id returned by DownloadManager.enqueue, compared with the id carried by each completion
     * broadcast.
     */
    private long downloadID;
    private OnBackPressedCallback onBackPressedCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading overlay stays visible until the first emission of the articles LiveData
        // hides it.
        activityHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        activityHomeBinding.appBar.layoutLoading.getRoot().setVisibility(View.VISIBLE);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        userDetailsModel = UserDetailsModel.getInstance();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, activityHomeBinding.drawerLayout, activityHomeBinding.appBar.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        activityHomeBinding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Drawer labels depend on user type: "MLA" users get the postings label in the feedback
        // slot only when isCanShowPostings is true, plus the active-members entry; "ActiveMember"
        // users get the prime-members entry; every other type has the members entry hidden.
        if (userDetailsModel.getUserType().equalsIgnoreCase("MLA")) {
            if (userDetailsModel.isCanShowPostings()) {
                activityHomeBinding.tvFeedback.setText(mFirebaseRemoteConfig.getString("mla_postings"));
            }
            activityHomeBinding.tvMyMembers.setText(mFirebaseRemoteConfig.getString("my_active_members"));
        } else if (userDetailsModel.getUserType().equalsIgnoreCase("ActiveMember")) {
            activityHomeBinding.tvMyMembers.setText(mFirebaseRemoteConfig.getString("my_prime_members"));
        } else {
            activityHomeBinding.tvMyMembers.setVisibility(View.GONE);
        }
        // Inflated without attaching to the parent because addHeaderView does the attaching.
        navHeaderHomeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.nav_header_home, activityHomeBinding.navView, false);
        activityHomeBinding.navView.addHeaderView(navHeaderHomeBinding.getRoot());
        activityHomeBinding.navView.getHeaderView(0).setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, ProfileActivity.class)));
        activityHomeBinding.appBar.tvShareTitle.setText(mFirebaseRemoteConfig.getString("share_app"));
        activityHomeBinding.appBar.tvHeaderTitle.setText(mFirebaseRemoteConfig.getString("header_title"));
        // The text label forwards its click to the icon so both use one share handler.
        activityHomeBinding.appBar.tvShareTitle.setOnClickListener(view -> activityHomeBinding.appBar.ivShareImage.performClick());
        activityHomeBinding.appBar.ivShareImage.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Evaluated on each click, so it sees the preferences instance set at the end of
            // onCreate; when no instance exists, the remote config URL is shared instead.
            shareIntent.putExtra(Intent.EXTRA_TEXT, AppPreferencesModel.getAppPreferencesInstance() != null
                    ? AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getPlayStoreLink() : mFirebaseRemoteConfig.getString("app_share_url"));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, mFirebaseRemoteConfig.getString("send_to")));
        });
        activityHomeBinding.tvMyMembers.setOnClickListener(v -> {
            // Routes by the same user-type checks used for the labels; other types do nothing here
            // but the drawer is still closed.
            if (userDetailsModel.getUserType().equalsIgnoreCase("MLA")) {
                Intent intent = new Intent(HomeActivity.this, MyMembersActivity.class);
                intent.putExtra("type", "active_members");
                startActivity(intent);
            } else if (userDetailsModel.getUserType().equalsIgnoreCase("ActiveMember")) {
                Intent intent = new Intent(HomeActivity.this, MyMembersActivity.class);
                intent.putExtra("type", "prime_members");
                startActivity(intent);
            }
            activityHomeBinding.drawerLayout.closeDrawer(GravityCompat.START);
        });
        activityHomeBinding.tvFeedback.setOnClickListener(view -> {
            // Uses the same condition as the label set at onCreate, so the text and the opened
            // screen always match.
            if (userDetailsModel.getUserType().equalsIgnoreCase("MLA") && userDetailsModel.isCanShowPostings()) {
                startActivity(new Intent(HomeActivity.this, MlaPostingsActivity.class));
            } else {
                startActivity(new Intent(HomeActivity.this, FeedBackActivity.class));
            }
            activityHomeBinding.drawerLayout.closeDrawer(GravityCompat.START);
        });
        activityHomeBinding.tvNotification.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
            // Reset before returning so onResume shows the plain label without a count.
            UserDetailsModel.getInstance().setNewMessagesCount(0);
            activityHomeBinding.drawerLayout.closeDrawer(GravityCompat.START);
        });
        // Registered once here; the matching unregister happens in onDestroy.
        ContextCompat.registerReceiver(this, onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        // Push-notification handling runs before the list observers are set up; it only starts
        // other screens and notifies the view model.
        checkActivityType();
        loadArticlesView();
        // The first press closes the drawer if it is open; otherwise two presses within 2000 ms
        // exit. Example: a press at 10000 ms sets back_pressed; a press at 11500 finishes because
        // 12000 > 11500, while a press at 12500 shows the toast again and resets the time.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (activityHomeBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    activityHomeBinding.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    if (back_pressed + 2000 > System.currentTimeMillis()) {
                        finish();
                    } else {
                        Toast.makeText(getBaseContext(), mFirebaseRemoteConfig.getString("press_back_to_exit"), Toast.LENGTH_LONG).show();
                        back_pressed = System.currentTimeMillis();
                    }
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        // Restores the stored app preferences JSON into the shared singleton that the share button
        // and the redirect handlers read.
        AppPreferencesModel.setAppPreferencesInstance(new Gson().fromJson(new SessionManager(this).getAppPrefs(), AppPreferencesModel.class));
    }

    /**
     * Acts only when launched with from_activity "pushNotification": reports the click with its
     * type, article id and message id (0 when absent), then opens the screen for that type. Any of
     * the three recognised types clears showAlert; otherwise, and for normal launches, the
     * new-posts alert is shown.
     */
    private void checkActivityType() {
        if (getIntent().getStringExtra("from_activity") != null && getIntent().getStringExtra("from_activity").equalsIgnoreCase("pushNotification")) {
            homeViewModel.clickedPushNotification(getIntent().getStringExtra("notification_type"), getIntent().getIntExtra("article_id", 0), getIntent().getIntExtra("biju_message_id", 0));
            if (getIntent().getStringExtra("notification_type").equalsIgnoreCase("article")) {
                Intent intent = new Intent(HomeActivity.this, ViewArticleActivity.class);
                intent.putExtra("from_activity", getIntent().getStringExtra("from_activity"));
                intent.putExtra("article_id", getIntent().getIntExtra("article_id", 0));
                startActivity(intent);
                showAlert = false;
            } else if (getIntent().getStringExtra("notification_type").equalsIgnoreCase("biju_message")) {
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
                UserDetailsModel.getInstance().setNewMessagesCount(0);
                showAlert = false;
            } else if (getIntent().getStringExtra("notification_type").equalsIgnoreCase("web_view")) {
                Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                intent.putExtra("type", "push_notification");
                intent.putExtra("url", getIntent().getStringExtra("social_url"));
                startActivity(intent);
                showAlert = false;
            }
        }
        if (showAlert) {
            showNewPostsAlert();
        }
    }

    /**
     * Puts the article's own banner sizes at index 0 of its image list so they are shared first;
     * the flag lives on the article object, so clicking the same article again does not add the
     * banner twice.
     */
    private void addBannerImageToList() {
        if (!selectedArticle.isBannerImageAdded()) {
            selectedArticle.getArticleImagesList().add(0, new ArticleImages(selectedArticle.getOriginal(), selectedArticle.getLarge(), selectedArticle.getMedium(), selectedArticle.getSmall()));
            selectedArticle.setBannerImageAdded(true);
        }
    }

    /**
     * Wires the list, share-status and favourite-status observers, pull-to-refresh and the
     * permission launcher; it is called once from onCreate.
     */
    private void loadArticlesView() {
        activityHomeBinding.appBar.fabMoveUp.hide();
        activityHomeBinding.appBar.refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        homeViewModel.getNewPostsModelLiveData().observe(this, articlesModel -> {
            if (articlesModel != null) {
                if (isRefreshed) {
                    isRefreshed = false;
                    // Example: 10 articles before a refresh and 13 after give a toast starting
                    // with 3; an unchanged count shows no toast.
                    int difference = articlesModel.getArticlesList().size() - previousArticlesCount;
                    if (difference != 0) {
                        Toast.makeText(HomeActivity.this, difference + mFirebaseRemoteConfig.getString("latest_articles_count"), Toast.LENGTH_SHORT).show();
                    }
                }
                // Updated after the comparison so the next refresh compares against this emission.
                previousArticlesCount = articlesModel.getArticlesList().size();
                if (articlesModel.getArticlesList().size() > 0) {
                    activityHomeBinding.appBar.tvNoContent.setVisibility(View.GONE);
                } else {
                    activityHomeBinding.appBar.tvNoContent.setText(mFirebaseRemoteConfig.getString("no_new_posts"));
                    activityHomeBinding.appBar.tvNoContent.setVisibility(View.VISIBLE);
                }
                // The layout manager and adapter are recreated on every emission, so the list is
                // rebuilt from scratch each time the data changes.
                activityHomeBinding.appBar.rvNewPosts.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
                activityHomeBinding.appBar.rvNewPosts.setNestedScrollingEnabled(false);
                activityHomeBinding.appBar.rvNewPosts.setHasFixedSize(true);
                activityHomeBinding.appBar.rvNewPosts.setItemViewCacheSize(20);
                activityHomeBinding.appBar.rvNewPosts.setDrawingCacheEnabled(true);
                activityHomeBinding.appBar.rvNewPosts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                NewPostsAdapter adapter = new NewPostsAdapter(HomeActivity.this, articlesModel.getArticlesList());
                activityHomeBinding.appBar.rvNewPosts.setAdapter(adapter);
                activityHomeBinding.appBar.rvNewPosts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Scrolling down hides the scroll-to-top button, an upward step larger
                        // than 75 pixels shows it, and a one-pixel upward step hides it after
                        // three seconds.
                        if (dy > 0) {
                            activityHomeBinding.appBar.fabMoveUp.hide();
                        } else if (dy == -1) {
                            new Handler().postDelayed(() -> activityHomeBinding.appBar.fabMoveUp.hide(), 3000);
                        } else if (dy < -75) {
                            activityHomeBinding.appBar.fabMoveUp.show();
                        }
                        // Pull-to-refresh is only allowed while the first item is fully visible
                        if (((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstCompletelyVisibleItemPosition() == 0) {
                            activityHomeBinding.appBar.fabMoveUp.hide();
                            activityHomeBinding.appBar.refreshLayout.setEnabled(true);
                        } else {
                            activityHomeBinding.appBar.refreshLayout.setEnabled(false);
                        }
                    }
                });
                activityHomeBinding.appBar.fabMoveUp.setOnClickListener(view -> {
                    activityHomeBinding.appBar.rvNewPosts.smoothScrollToPosition(0);
                    activityHomeBinding.appBar.fabMoveUp.hide();
                });
                // Runs after every list load because the notification article can only be matched
                // once it is present in the loaded list.
                markNotificationArticleAsShared();
            } else {
                activityHomeBinding.appBar.tvNoContent.setText(mFirebaseRemoteConfig.getString("no_new_posts"));
                activityHomeBinding.appBar.tvNoContent.setVisibility(View.VISIBLE);
            }
            // Runs for both null and non-null emissions, so the overlay and the refresh spinner
            // never stay on after data arrives.
            activityHomeBinding.appBar.layoutLoading.getRoot().setVisibility(View.GONE);
            activityHomeBinding.appBar.refreshLayout.setRefreshing(false);
        });
        // Shared-status handling is skipped when no article is selected; otherwise it shows the
        // message, marks the platform flag, bumps the shares count and refreshes the row.
        homeViewModel.getSharedArticleStatusLiveData().observe(this, articleStatus -> {
            if (articleStatus != null) {
                if (selectedArticle != null) {
                    new Utils(HomeActivity.this).showSnackBar(articleStatus.getMessage());
                    // Both package names set the same flag; unknown platforms only increase the
                    // count.
                    if (articleStatus.getSelectedPlatform().equalsIgnoreCase("com.whatsapp") || articleStatus.getSelectedPlatform().equalsIgnoreCase("com.whatsapp.w4b")) {
                        selectedArticle.setSharedOnWhatsapp(1);
                    } else if (articleStatus.getSelectedPlatform().equalsIgnoreCase("com.facebook.katana")) {
                        selectedArticle.setSharedOnFacebook(1);
                    } else if (articleStatus.getSelectedPlatform().equalsIgnoreCase("com.twitter.android")) {
                        selectedArticle.setSharedOnTwitter(1);
                    } else if (articleStatus.getSelectedPlatform().equalsIgnoreCase("com.instagram.android")) {
                        selectedArticle.setSharedOnInstagram(1);
                    }
                    // The share dialog may still be open, so it is refreshed with the new platform
                    // flags.
                    if (bijuShareDialog != null) {
                        bijuShareDialog.updateView(selectedArticle);
                    }
                    selectedArticle.setSharesCount(selectedArticle.getSharesCount() + 1);
                    // Passing the article as payload lets the adapter rebind just that row.
                    Objects.requireNonNull(activityHomeBinding.appBar.rvNewPosts.getAdapter()).notifyItemChanged(selectedArticlePosition, selectedArticle);
                }
            }
        });
        homeViewModel.getFavArticleStatusLiveData().observe(this, favArticleStatus ->
                new Utils(HomeActivity.this).showSnackBar(favArticleStatus.getMessage()));
        // isRefreshed is set before the request so the resulting emission triggers the count
        // toast.
        activityHomeBinding.appBar.refreshLayout.setOnRefreshListener(() -> {
            isRefreshed = true;
            homeViewModel.getNewPosts();
        });
        // On grant, onViewClick is replayed with the saved action and position, which checks the
        // remaining permissions again in order; on denial only a toast is shown.
        newPostsPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (result) {
                onViewClick(viewTypeTemp, selectedArticlePosition);
            } else {
                Toast.makeText(HomeActivity.this, mFirebaseRemoteConfig.getString("storage_permission"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the video as <app name>/<last path segment without extension>.mp4 under the public
     * Pictures directory, the same path onViewClick checks, so a later share finds the file and
     * skips the download. Example: a link ending in /abc.mp4 is saved as <app name>/abc.mp4. Any
     * exception is logged, and downloadID and isFileDownloading are then left unchanged.
     */
    private void downloadVideoToLocalStorage(String link) {
        try {
            Uri videoFileUri = Uri.parse(link);
            DownloadManager.Request request = new DownloadManager.Request(videoFileUri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            String fileName = getString(R.string.app_name) + "/" + link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf(".")) + ".mp4";
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            downloadID = Objects.requireNonNull(downloadManager).enqueue(request);
            isFileDownloading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This receiver is registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the overlay for every completion broadcast; only a broadcast whose id equals
            // downloadID goes on to the share dialog, using the video path already in
            // downloadedFilesList.
            activityHomeBinding.appBar.layoutLoading.getRoot().setVisibility(View.GONE);
            long downloadedID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == downloadedID) {
                isFileDownloading = false;
                sharePost();
            } else if (isFileDownloading) {
                Toast.makeText(context, FirebaseRemoteConfig.getInstance().getString("error_occurred"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(onDownloadComplete);
    }

    @Subscribe
    public void onDismissShareDialog(SharedArticleStatus status) {
        String selectedPlatform = status.getSelectedPlatform();
        if (!selectedPlatform.equalsIgnoreCase("exit")) {
            // Records the chosen platform in the same field that the notification flow uses.
            selectedPlatformFromNotification = selectedPlatform;
            if (downloadedFilesList != null && downloadedFilesList.size() > 0) {
                ArrayList<Uri> imagesList = new ArrayList<>();
                for (int i = 0; i < downloadedFilesList.size(); i++) {
                    imagesList.add(FileProvider.getUriForFile(HomeActivity.this,
                            "com.alterix.biju.fileprovider", downloadedFilesList.get(i)));
                }
                // Uses the Facebook SDK share dialog; only its success callback reports the share
                // to the view model.
                if (selectedPlatform.contains("facebook")) {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.registerCallback(CallbackManager.Factory.create(), shareCallback);
                    ShareContent shareContent = null;
                    // Normal articles decode every file to a bitmap, through MediaStore below API
                    // 28 and ImageDecoder from API 28 on; a file that fails to decode is logged
                    // and skipped, so fewer photos than files can be shared.
                    if (selectedArticle.getArticleType().equalsIgnoreCase("normal")) {
                        ShareMediaContent.Builder builder = new ShareMediaContent.Builder();
                        for (int index = 0; index < imagesList.size(); index++) {
                            try {
                                Bitmap bitmap;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imagesList.get(index));
                                } else {
                                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), imagesList.get(index));
                                    bitmap = ImageDecoder.decodeBitmap(source);
                                }
                                SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                                builder.addMedium(photo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        shareContent = builder.setShareHashtag(new ShareHashtag.Builder().setHashtag(shareMessage).build()).build();
                    } else if (selectedArticle.getArticleType().equalsIgnoreCase("video")) {
                        ShareVideo video = new ShareVideo.Builder()
                                .setLocalUrl(imagesList.get(0))
                                .build();
                        shareContent = new ShareMediaContent.Builder()
                                .addMedium(video)
                                .setShareHashtag(new ShareHashtag.Builder().setHashtag(shareMessage).build())
                                .build();
                    } else {
                        // Any other article type shares link content carrying just the message as
                        // its hashtag.
                        shareContent = new ShareLinkContent.Builder()
                                .setShareHashtag(new ShareHashtag.Builder().setHashtag(shareMessage).build())
                                .build();
                    }
                    shareDialog.show(shareContent);
                } else {
                    Intent shareIntent = new Intent();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // Platform strings containing "twitter" or "instagram" get a single stream,
                    // the first file, while all others get every file through
                    // ACTION_SEND_MULTIPLE.
                    if (selectedPlatform.contains("twitter") || selectedPlatform.contains("instagram")) {
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imagesList.get(0));
                        // The caption is copied to the clipboard only for Instagram and only when
                        // the remote string is longer than two characters, so an empty or short
                        // value turns the copy and toast off.
                        if (mFirebaseRemoteConfig.getString("share_message_copied").length() > 2 && selectedPlatform.contains("instagram")) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData imageText = ClipData.newPlainText("label", shareMessage);
                            clipboard.setPrimaryClip(imageText);
                            Toast.makeText(HomeActivity.this, mFirebaseRemoteConfig.getString("share_message_copied"), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagesList);
                    }
                    shareIntent.setType(selectedArticle.getArticleType().equalsIgnoreCase("normal") ? "image/*" :
                            selectedArticle.getArticleType().equalsIgnoreCase("video") ? "video/*" : "text/plain");
                    // With "other.app" the intent has no package, so the chooser lists every
                    // matching app.
                    if (!selectedPlatform.equalsIgnoreCase("other.app")) {
                        shareIntent.setPackage(selectedPlatform);
                    }
                    // Mutable so the chooser can fill in the component the user picked
                    PendingIntent pending = PendingIntent.getBroadcast(HomeActivity.this, 0, new Intent(HomeActivity.this,
                            BijuShareCallBackListener.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    // The chooser reports the picked component through the IntentSender to
                    // BijuShareCallBackListener, which calls back onShareSuccess on the registered
                    // activity.
                    BijuShareCallBackListener.registerCallback(this);
                    Intent chooserIntent = Intent.createChooser(shareIntent, mFirebaseRemoteConfig.getString("send_to"), pending.getIntentSender());
                    // Each package that resolves the chooser intent is granted read and write
                    // access to the first content URI.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, imagesList.get(0), Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    startActivity(chooserIntent);
                }
            } else {
                // Reached when no local files were collected for the selected article.
                Toast.makeText(HomeActivity.this, mFirebaseRemoteConfig.getString("error_occurred"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reports a successful Facebook share under the Facebook package name; cancel and error do
     * nothing, so no counter changes then.
     */
    private final FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            homeViewModel.sendSharedPost(selectedArticle.getId(), "com.facebook.katana");
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
        }
    };

    @Subscribe
    public void pushNotificationArticle(ShareFromNotification shareFromNotification) {
        pushNotificationArticleId = shareFromNotification.getArticleId();
        selectedPlatformFromNotification = shareFromNotification.getPlatform();
        markNotificationArticleAsShared();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on every resume shows profile changes made on other screens.
        navHeaderHomeBinding.setUser(UserDetailsModel.getInstance());
        if (UserDetailsModel.getInstance().getNewMessagesCount() == 0) {
            activityHomeBinding.tvNotification.setText(getString(R.string.notifications));
        } else {
            // A non-zero unread count is formatted into an HTML string resource and shown in the
            // drawer label.
            activityHomeBinding.tvNotification.setText(Html.fromHtml(getString(R.string.notificaiton_count,
                    UserDetailsModel.getInstance().getNewMessagesCount())));
        }
        // Registered here rather than in onCreate; the isRegistered check keeps repeated resumes
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Searches the loaded list for pushNotificationArticleId; on a match the article becomes
     * selectedArticle and the share is sent with the notification platform. The flag stops later
     * emissions from sending it again; a zero id skips the search.
     */
    private void markNotificationArticleAsShared() {
        if (pushNotificationArticleId != 0 && !notificationArticleShared) {
            if (Objects.requireNonNull(homeViewModel.getNewPostsModelLiveData().getValue()).getArticlesList().size() > 0) {
                for (int i = 0; i < Objects.requireNonNull(homeViewModel.getNewPostsModelLiveData().getValue()).getArticlesList().size(); i++) {
                    if (pushNotificationArticleId == homeViewModel.getNewPostsModelLiveData().getValue().getArticlesList().get(i).getId()) {
                        selectedArticle = homeViewModel.getNewPostsModelLiveData().getValue().getArticlesList().get(i);
                        homeViewModel.sendSharedPost(pushNotificationArticleId, selectedPlatformFromNotification);
                        notificationArticleShared = true;
                    }
                }
            }
        }
    }

    /**
     * Public with a View parameter so the layout can name it as a click handler; the link is
     * opened only when the preference holds one. The other redirect methods below follow the same
     * pattern for their own links.
     */
    public void redirectToFbPage(View view) {
        if (AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getFbLink() != null) {
            redirectToViewPage(Uri.parse(AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getFbLink()));
        }
    }

    public void redirectToFbPageBJD(View view) {
        if (AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getBJDfbLink() != null) {
            redirectToViewPage(Uri.parse(AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getBJDfbLink()));
        }
    }

    public void redirectToTwitterPage(View view) {
        if (AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getTwitterLink() != null) {
            redirectToViewPage(Uri.parse(AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getTwitterLink()));
        }
    }

    public void redirectToTwitterPageBJD(View view) {
        if (AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getBJDtwitterLink() != null) {
            redirectToViewPage(Uri.parse(AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getBJDtwitterLink()));
        }
    }

    public void redirectToYoutubePageBJD(View view) {
        if (AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getBJDyoutubeLink() != null) {
            redirectToViewPage(Uri.parse(AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getBJDyoutubeLink()));
        }
    }

    public void redirectToInstagramPage(View view) {
        if (AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getInstagramLink() != null) {
            redirectToViewPage(Uri.parse(AppPreferencesModel.getAppPreferencesInstance().getAppPrefs().getInstagramLink()));
        }
    }

    /**
     * With no app able to handle ACTION_VIEW for the URI, startActivity throws
     * ActivityNotFoundException, which is caught and shown as a snackbar.
     */
    private void redirectToViewPage(Uri redirectToUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, redirectToUri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Snackbar.make(activityHomeBinding.drawerLayout, "No suitable app found to open the file", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onShareSuccess(String packageName) {
        if (packageName != null) {
            homeViewModel.sendSharedPost(selectedArticle.getId(), packageName);
        }
    }

    @Override
    public void onViewClick(int viewClicked, int position) {
        viewTypeTemp = viewClicked;
        selectedArticlePosition = position;
        selectedArticle = Objects.requireNonNull(homeViewModel.getNewPostsModelLiveData().getValue()).getArticlesList().get(position);
        downloadedFilesList = new ArrayList<>();
        addBannerImageToList();
        if (viewClicked == 1) {
            // One permission is requested per call, and the grant callback replays the check for
            // the next. Example: on API 29 write permission is asked first, then read; on API 30
            // to 32 only read; on API 33 and above only READ_MEDIA_IMAGES.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                newPostsPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                newPostsPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                newPostsPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                // The video file name is built from the social URL exactly as in
                // downloadVideoToLocalStorage; a missing file starts the download and returns, and
                // sharing resumes from the completion receiver.
                if (selectedArticle.getArticleType().equalsIgnoreCase("video")) {
                    String link = selectedArticle.getSocialUrl();
                    String fileName = selectedArticle.getSocialUrl().substring(selectedArticle.getSocialUrl().lastIndexOf("/") + 1, selectedArticle.getSocialUrl().lastIndexOf("."));
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File appFolder = new File(folder, getString(R.string.app_name));
                    File videoFile = new File(appFolder, fileName + ".mp4");
                    downloadedFilesList.add(videoFile);
                    if (!videoFile.exists()) {
                        activityHomeBinding.appBar.layoutLoading.getRoot().setVisibility(View.VISIBLE);
                        downloadVideoToLocalStorage(link);
                        return;
                    }
                } else {
                    String[] arrLinks = new String[selectedArticle.getArticleImagesList().size()];
                    String[] arrFileNames = new String[selectedArticle.getArticleImagesList().size()];
                    for (int i = 0; i < selectedArticle.getArticleImagesList().size(); i++) {
                        // A fast connection picks the original image URL, otherwise the medium
                        // one. The file name is the last path segment without its extension; when
                        // substring throws, for example for a link with no dot after the last
                        // slash where the end index is -1, a fixed prefix plus epoch seconds
                        // modulo Integer.MAX_VALUE is used.
                        if (Connectivity.isConnectionFast(HomeActivity.this)) {
                            String link = selectedArticle.getArticleImagesList().get(i).getOriginal();
                            try {
                                arrFileNames[i] = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf("."));
                            } catch (Exception e) {
                                arrFileNames[i] = "Sankha_" + (((new Date()).getTime() / 1000) % Integer.MAX_VALUE);
                            }
                            arrLinks[i] = selectedArticle.getArticleImagesList().get(i).getOriginal();
                        } else {
                            String link = selectedArticle.getArticleImagesList().get(i).getMedium();
                            try {
                                arrFileNames[i] = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf("."));
                            } catch (Exception e) {
                                arrFileNames[i] = "Sankha_" + (((new Date()).getTime() / 1000) % Integer.MAX_VALUE);
                            }
                            arrLinks[i] = selectedArticle.getArticleImagesList().get(i).getMedium();
                        }
                    }
                    // Files are expected at Pictures/<app name>/<name>.jpg; only missing ones are
                    // downloaded, but every file is added in order so cached images are shared
                    // too.
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File appFolder = new File(folder, getString(R.string.app_name));
                    ArrayList<String> urlList = new ArrayList<>();
                    for (int i = 0; i < arrLinks.length; i++) {
                        File imageFile = new File(appFolder, arrFileNames[i] + ".jpg");
                        if (!imageFile.exists()) {
                            urlList.add(arrLinks[i]);
                        }
                        downloadedFilesList.add(imageFile);
                    }
                    // Any missing file starts a download and returns; sharing continues in
                    // onDownloadArticleImage.
                    if (urlList.size() != 0) {
                        activityHomeBinding.appBar.layoutLoading.getRoot().setVisibility(View.VISIBLE);
                        new ServerRequest(HomeActivity.this).downloadImages(HomeActivity.this, urlList.toArray(new String[0]));
                        return;
                    }
                }
                // Reached only when every needed file is already on disk.
                sharePost();
            }
        } else if (viewClicked == 2) {
            homeViewModel.sendLikedPost(selectedArticle.getId());
        } else if (viewClicked == 3) {
            homeViewModel.removeLikedPost(selectedArticle.getId());
        } else if (viewClicked == 0) {
            // Opening a facebook or twitter type article also reports it as shared to that
            // platform before the viewer opens.
            if (selectedArticle.getArticleType().equalsIgnoreCase("facebook")) {
                homeViewModel.sendSharedPost(selectedArticle.getId(), "com.facebook.katana");
            } else if (selectedArticle.getArticleType().equalsIgnoreCase("twitter")) {
                homeViewModel.sendSharedPost(selectedArticle.getId(), "com.twitter.android");
            }
            Intent intent;
            if (selectedArticle.getArticleType().equalsIgnoreCase("video")) {
                intent = new Intent(HomeActivity.this, VideoPlayerActivity.class);
            } else {
                intent = new Intent(HomeActivity.this, ViewArticleActivity.class);
            }
            intent.putExtra("selected_article", selectedArticle);
            intent.putExtra("from_activity", "new_posts");
            startActivity(intent);
        }
    }

    @Override
    public void onDownloadArticleImage(boolean status) {
        activityHomeBinding.appBar.layoutLoading.getRoot().setVisibility(View.GONE);
        if (status) {
            sharePost();
        } else {
            new Utils(HomeActivity.this).showSnackBar(mFirebaseRemoteConfig.getString("error_occurred"));
        }
    }

    private void sharePost() {
        // Normal and video articles send only the title because their media is attached; other
        // types append the social URL, since text is all they share.
        shareMessage = (selectedArticle.getArticleType().equalsIgnoreCase("normal") || selectedArticle.getArticleType().equalsIgnoreCase("video")) ?
                selectedArticle.getTitle() : selectedArticle.getTitle() + "\n" + selectedArticle.getSocialUrl();
        // Kept in a field so the shared-status observer can refresh the open dialog.
        bijuShareDialog = new BijuShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", "new_post");
        bundle.putParcelable("selectedArticle", selectedArticle);
        bijuShareDialog.setArguments(bundle);
        // Not cancelable, so the dialog closes only through its own controls, whose result arrives
        // as a SharedArticleStatus event.
        bijuShareDialog.setCancelable(false);
        try {
            // show throws if the activity state is already saved, for example when a download
            // finishes in the background; the exception is logged and no dialog appears.
            bijuShareDialog.show(getSupportFragmentManager(), bijuShareDialog.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown at launch unless a push notification opened another screen first.
     */
    private void showNewPostsAlert() {
        NewPostsAlertDialog newPostsAlertDialog = new NewPostsAlertDialog();
        newPostsAlertDialog.show(getSupportFragmentManager(), newPostsAlertDialog.getTag());
        newPostsAlertDialog.setCancelable(true);
    }
}
