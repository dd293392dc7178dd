/*
 * Sends the user's feedback text to the server as a POST and exposes the server's reply message
 * through LiveData. sendFeedback puts the URL-encoded text in the query and hands the request to
 * ServerRequest with this ViewModel as listener and request code 15. getResponse then reads the
 * "message" field of a 200 reply and posts it, or on failure shows the payload in a toast and
 * posts null.
 */
package com.alterix.biju.feedback;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonParser;
import com.alterix.biju.network.RequestModel;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.network.ServerResponseListener;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class FeedBackViewModel extends AndroidViewModel implements ServerResponseListener {

    /**
     * Application context, used for the toast and the request so that neither holds on to an
     * activity.
     */
    private final Context context;
    /**
     * Holds the reply's message after a 200 reply to request code 15, or null after a failure.
     */
    private final MutableLiveData<String> feedbackMessageLiveData = new MutableLiveData<>();

    public FeedBackViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }

    MutableLiveData<String> getFeedbackMessageLiveData() {
        return feedbackMessageLiveData;
    }

    @Override
    public void getResponse(ResponseModel responseModel, int requestCode) {
        if (responseModel.isSuccess()) {
            if (requestCode == 15 && responseModel.getStatusCode() == 200) {
                // postValue may be called from any thread, and observers receive the value on the
                // main thread.
                feedbackMessageLiveData.postValue(JsonParser.parseString(responseModel.getPayload()).getAsJsonObject().get("message").getAsString());
            }
        } else {
            Toast.makeText(context, responseModel.getPayload(), Toast.LENGTH_LONG).show();
            feedbackMessageLiveData.postValue(null);
        }
    }

    /**
     * Method use to send the user's comments.
     *
     * @param comments String comments, encoded here for the query.
     */
    void sendFeedback(String comments) {
        RequestModel requestModel = new RequestModel();
        // URLEncoder uses form encoding, so "good app & more" becomes "good+app+%26+more" and
        // cannot break the query.
        requestModel.setURL("https://cms.newsfeed.example/api/v1/users/feedback?comments=:comments"
                .replace(":comments", URLEncoder.encode(comments, StandardCharsets.UTF_8)));
        requestModel.setRequestType(requestModel.POST);
        // Code 15 must match the check in getResponse, or the reply is ignored.
        new ServerRequest(context).sendRequest(requestModel, this, 15);
    }
}
