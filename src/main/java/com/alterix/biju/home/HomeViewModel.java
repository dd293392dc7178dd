/*
 * Sends article requests to the news API and turns their replies into LiveData that screens can
 * observe. Each request is sent through ServerRequest with a numeric code, and the reply comes
 * back to getResponse, which uses that code to pick the model class and the LiveData to post to.
 * Building the model starts the new-posts request at once. Share requests go through a wrapping
 * listener that first records the chosen package in a field, which getResponse then copies onto
 * the shared-status model.
 */
package com.alterix.biju.home;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.alterix.biju.home.sharedialog.SharedArticleStatus;
import com.alterix.biju.network.RequestModel;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.network.ServerResponseListener;

import java.net.URLEncoder;

public class HomeViewModel extends AndroidViewModel implements ServerResponseListener {

    /**
     * Application context, so the model is not tied to any single screen; it is used for requests,
     * package lookups and toasts.
     */
    private final Context context;
    private final MutableLiveData<NewPostsModel> newPostsModelLiveData = new MutableLiveData<>();
    private final MutableLiveData<FavArticleStatus> favArticleStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<SharedArticleStatus> sharedArticleStatusLiveData = new MutableLiveData<>();
    /**
     * Written by the share reply listener just before getResponse runs, and read there for request
     * code 11.
     */
    private String selectedPlatform;
    /**
     * URL-encoded label of the app chosen for sharing, or "Other Apps" when encoding fails.
     */
    private String applicationName;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
        // The reply arrives later under code 6 and is posted to newPostsModelLiveData, so
        // observers may subscribe after construction.
        getNewPosts();
    }

    /**
     * Method use to get application name from packageName.
     *
     * @param packageName String packageName of application.
     * @return String application Name.
     */
    private String getApplicationName(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Stays null when the package is not installed, which selects the "Other Apps" label
        // below.
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // Unknown package: falls back to "Other Apps" below.
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Other Apps");
    }

    /**
     * Method use to report that a notification was clicked.
     *
     * @param notificationType String type of notification.
     * @param articleId        int article id.
     * @param bijuMessageId    int message id.
     */
    void clickedPushNotification(String notificationType, int articleId, int bijuMessageId) {
        // Each placeholder is swapped for its value, e.g. articleId 42 and bijuMessageId 5 give
        // article_id=42&biju_message_id=5; the notification type goes in as given, without
        // encoding.
        String url = "https://cms.newsfeed.example/api/v1/users/clicked_notification?notification_type=:notification_type&article_id=:article_id&biju_message_id=:biju_message_id";
        url = url.replace(":article_id", "" + articleId);
        url = url.replace(":biju_message_id", "" + bijuMessageId);
        url = url.replace(":notification_type", notificationType);
        RequestModel requestModel = new RequestModel();
        requestModel.setURL(url);
        requestModel.setRequestType(requestModel.POST);
        // Code 18 has no branch in getResponse, so a successful reply is dropped and only a
        // failure shows a toast.
        new ServerRequest(context).sendRequest(requestModel, this, 18);
    }

    /**
     * Method use to get newly Posted articles.
     */
    public void getNewPosts() {
        RequestModel requestModel = new RequestModel();
        requestModel.setURL("https://cms.newsfeed.example/api/v1/articles/new_articles");
        requestModel.setRequestType(requestModel.GET);
        new ServerRequest(context).sendRequest(requestModel, this, 6);
    }

    MutableLiveData<NewPostsModel> getNewPostsModelLiveData() {
        return newPostsModelLiveData;
    }

    @Override
    public void getResponse(ResponseModel responseModel, int requestCode) {
        // On failure the payload is shown as a toast, whatever the request code.
        if (responseModel.isSuccess()) {
            Object model = null;
            MutableLiveData mutableLiveData = null;
            // Request codes: 6 new posts, 9 add favourite, 10 remove favourite, 11 shared status.
            if (requestCode == 6 && responseModel.getStatusCode() == 200) {
                // Each branch needs both its code and status 200; any other pairing returns
                // without posting anything.
                model = new Gson().fromJson(responseModel.getPayload(), NewPostsModel.class);
                mutableLiveData = newPostsModelLiveData;
            } else if (requestCode == 9 && responseModel.getStatusCode() == 200) {
                // Codes 9 and 10 both post to the same LiveData, so an observer cannot tell an add
                // from a remove by the stream alone.
                model = new Gson().fromJson(responseModel.getPayload(), FavArticleStatus.class);
                mutableLiveData = favArticleStatusLiveData;
            } else if (requestCode == 10 && responseModel.getStatusCode() == 200) {
                model = new Gson().fromJson(responseModel.getPayload(), FavArticleStatus.class);
                mutableLiveData = favArticleStatusLiveData;

            } else if (requestCode == 11 && responseModel.getStatusCode() == 200) {
                model = new Gson().fromJson(responseModel.getPayload(), SharedArticleStatus.class);
                ((SharedArticleStatus) model).setSelectedPlatform(selectedPlatform);
                mutableLiveData = sharedArticleStatusLiveData;
            } else {
                return;
            }
            // postValue hands the value to the main thread, so this is safe to call from a request
            // callback thread; if several values are posted before it runs, observers see only the
            // last.
            mutableLiveData.postValue(model);
        } else {
            Toast.makeText(context, responseModel.getPayload(), Toast.LENGTH_LONG).show();
        }
    }

    MutableLiveData<FavArticleStatus> getFavArticleStatusLiveData() {
        return favArticleStatusLiveData;
    }

    MutableLiveData<SharedArticleStatus> getSharedArticleStatusLiveData() {
        return sharedArticleStatusLiveData;
    }

    /**
     * Method use to remove liked article.
     *
     * @param articleId int article id.
     */
    void removeLikedPost(int articleId) {
        // Example: articleId 7 gives remove_from_favourites?id=7, sent as DELETE under code 10.
        String url = "https://cms.newsfeed.example/api/v1/articles/remove_from_favourites?id=:article_id";
        url = url.replace(":article_id", "" + articleId);
        RequestModel requestModel = new RequestModel();
        requestModel.setURL(url);
        requestModel.setRequestType(requestModel.DELETE);
        new ServerRequest(context).sendRequest(requestModel, this, 10);
    }

    /**
     * Method use to send liked article.
     *
     * @param articleId int article id.
     */
    void sendLikedPost(int articleId) {
        // Example: articleId 7 gives add_to_favourites?id=7, sent as POST under code 9.
        String url = "https://cms.newsfeed.example/api/v1/articles/add_to_favourites?id=:article_id";
        url = url.replace(":article_id", "" + articleId);
        RequestModel requestModel = new RequestModel();
        requestModel.setURL(url);
        requestModel.setRequestType(requestModel.POST);
        new ServerRequest(context).sendRequest(requestModel, this, 9);
    }

    /**
     * Method use to send article shared status.
     *
     * @param articleId      int article id.
     * @param selectedAppPkg String packageName of application.
     */
    void sendSharedPost(int articleId, String selectedAppPkg) {
        try {
            // URLEncoder turns spaces in the label into "+", so the later space replacement only
            // affects the parts inserted without encoding, such as the package name.
            applicationName = URLEncoder.encode(getApplicationName(selectedAppPkg), "UTF-8");
        } catch (Exception ignored) {
            // Any failure, including an unsupported charset, falls back to the plain label "Other
            // Apps".
            applicationName = "Other Apps";
        }
        String url = "https://cms.newsfeed.example/api/v1/articles/mark_articles_as_shared?article_ids=:article_ids&source=:source&application=:application";
        url = url.replace(":article_ids", "" + articleId);
        url = url.replace(":source", selectedAppPkg);
        url = url.replace(":application", "" + applicationName);
        // Spaces left in the URL after substitution become %20.
        url = url.replace(" ", "%20");
        RequestModel requestModel = new RequestModel();
        requestModel.setURL(url);
        requestModel.setRequestType(requestModel.POST);
        // The platform is put in the field just before this request's reply is handled, so the
        // response handler for code 11 attaches it even when another share was sent meanwhile.
        new ServerRequest(context).sendRequest(requestModel, (response, code) -> {
            selectedPlatform = selectedAppPkg;
            getResponse(response, code);
        }, 11);
    }
}
