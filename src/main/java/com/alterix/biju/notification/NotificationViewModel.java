/*
 * Fetches the user's messages once, when the view model is created, and exposes them as LiveData.
 * ServerRequest calls getResponse back on the main thread, which unwraps the "messages" array into
 * BijuMessage objects or posts null on failure.
 */
package com.alterix.biju.notification;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.alterix.biju.network.RequestModel;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.network.ServerResponseListener;

import java.util.List;

public class NotificationViewModel extends AndroidViewModel implements ServerResponseListener {

    private final Context context;
    /**
     * Holds the List of BijuMessage after a 200 reply to request code 17, or null after a failure.
     */
    private final MutableLiveData<List<BijuMessage>> bijuMessagesLiveData = new MutableLiveData<>();

    public NotificationViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
        // Called from the constructor, so the request goes out before the activity starts
        // observing; LiveData keeps the value for an observer that attaches later.
        getBijuMessages();
    }

    /**
     * Method use to get the user's messages. The server marks them read.
     */
    private void getBijuMessages() {
        RequestModel requestModel = new RequestModel();
        requestModel.setURL("https://cms.newsfeed.example/api/v1/users/biju_messages");
        requestModel.setRequestType(requestModel.GET);
        // 17 is the code getResponse checks, so replies to other codes through this listener are
        // ignored.
        new ServerRequest(context).sendRequest(requestModel, this, 17);
    }

    MutableLiveData<List<BijuMessage>> getBijuMessagesLiveData() {
        return bijuMessagesLiveData;
    }

    @Override
    public void getResponse(ResponseModel responseModel, int requestCode) {
        if (responseModel.isSuccess()) {
            // A 2xx reply other than 200 posts nothing, leaving the activity's loading layout on
            // screen.
            if (requestCode == 17 && responseModel.getStatusCode() == 200) {
                // The reply is {"messages":[...]}; only the list is kept.
                bijuMessagesLiveData.postValue(new Gson().fromJson(JsonParser.parseString(responseModel.getPayload()).getAsJsonObject().get("messages"),
                        new TypeToken<List<BijuMessage>>() {}.getType()));
            }
        } else {
            // The payload is the server's error message or, when the connection or parsing failed,
            // the exception text.
            Toast.makeText(context, responseModel.getPayload(), Toast.LENGTH_LONG).show();
            bijuMessagesLiveData.postValue(null);
        }
    }
}
