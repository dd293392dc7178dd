/*
 * Fetches the MLA postings once, when the ViewModel is created, and publishes them through
 * LiveData. The constructor calls getMlaPostings, which sends a GET with this ViewModel as
 * listener and request code 16. getResponse parses a 200 reply into a NewPostsModel with Gson and
 * posts it, or on failure shows the payload in a toast and posts null.
 */
package com.alterix.biju.mlapostings;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.alterix.biju.home.NewPostsModel;
import com.alterix.biju.network.RequestModel;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.network.ServerResponseListener;

public class MlaPostingsViewModel extends AndroidViewModel implements ServerResponseListener {

    private final Context context;
    /**
     * Holds a NewPostsModel after a 200 reply to request code 16, or null after a failure.
     */
    private final MutableLiveData<NewPostsModel> mlaPostingsLiveData = new MutableLiveData<>();

    public MlaPostingsViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
        // Started here rather than by the activity, so a rotation, which keeps this ViewModel,
        // does not send the request again.
        getMlaPostings();
    }

    /**
     * Method use to get the articles posted by the MLA.
     */
    private void getMlaPostings() {
        RequestModel requestModel = new RequestModel();
        requestModel.setURL("https://cms.newsfeed.example/api/v1/articles/mla_postings");
        requestModel.setRequestType(requestModel.GET);
        // Code 16 is the one getResponse checks for.
        new ServerRequest(context).sendRequest(requestModel, this, 16);
    }

    MutableLiveData<NewPostsModel> getMlaPostingsLiveData() {
        return mlaPostingsLiveData;
    }

    @Override
    public void getResponse(ResponseModel responseModel, int requestCode) {
        if (responseModel.isSuccess()) {
            if (requestCode == 16 && responseModel.getStatusCode() == 200) {
                // postValue may be called from any thread, and it delivers the value on the main
                // thread.
                mlaPostingsLiveData.postValue(new Gson().fromJson(responseModel.getPayload(), NewPostsModel.class));
            }
        } else {
            Toast.makeText(context, responseModel.getPayload(), Toast.LENGTH_LONG).show();
            mlaPostingsLiveData.postValue(null);
        }
    }
}
