/*
 * Loads one article by id for the article screen and hands it over through LiveData. getArticle
 * puts the id into the query and sends a GET with request code 19 and itself as listener.
 * getResponse parses the payload with Gson into a SingleArticle and posts it only when the call
 * succeeded with status 200 under code 19; a failed call shows its payload as a toast and posts
 * nothing.
 */
package com.alterix.biju.viewarticle;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.alterix.biju.home.SingleArticle;
import com.alterix.biju.network.RequestModel;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.network.ServerResponseListener;

/**
 * Fetches one article by id (request code 19) for the article screen opened from a notification.
 */
public class ViewArticleViewModel extends AndroidViewModel implements ServerResponseListener {

    private final Context context;
    private final MutableLiveData<SingleArticle> articleLiveData = new MutableLiveData<>();

    public ViewArticleViewModel(@NonNull Application application) {
        super(application);
        // The application context, since ServerRequest and the toast are handed it from a view
        // model that outlives activities.
        context = application.getApplicationContext();
    }

    MutableLiveData<SingleArticle> getArticleLiveData() {
        return articleLiveData;
    }

    /**
     * Method use to get an article by its id.
     *
     * @param articleId int article id.
     */
    void getArticle(int articleId) {
        String url = "https://cms.newsfeed.example/api/v1/articles/article?id=:article_id";
        // The id is a plain int, so it goes in as text without encoding, e.g. 42 gives id=42.
        url = url.replace(":article_id", "" + articleId);
        RequestModel requestModel = new RequestModel();
        requestModel.setURL(url);
        requestModel.setRequestType(requestModel.GET);
        new ServerRequest(context).sendRequest(requestModel, this, 19);
    }

    @Override
    public void getResponse(ResponseModel responseModel, int requestCode) {
        if (responseModel.isSuccess()) {
            if (requestCode == 19 && responseModel.getStatusCode() == 200) {
                articleLiveData.postValue(new Gson().fromJson(responseModel.getPayload(), SingleArticle.class));
            }
        } else {
            Toast.makeText(context, responseModel.getPayload(), Toast.LENGTH_LONG).show();
        }
    }
}
