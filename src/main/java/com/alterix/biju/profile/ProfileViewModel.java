/*
 * Sends the edited profile as query parameters of a body-less POST and exposes the reply through
 * LiveData. Unlike the notifications view model it sends nothing when created; ProfileActivity
 * calls updateProfile, and ServerRequest later calls getResponse on the main thread, which parses
 * the reply as a whole UserDetailsModel or posts null.
 */
package com.alterix.biju.profile;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.alterix.biju.membersregister.UserDetailsModel;
import com.alterix.biju.network.RequestModel;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.network.ServerResponseListener;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ProfileViewModel extends AndroidViewModel implements ServerResponseListener {

    private final Context context;
    /**
     * Holds the updated UserDetailsModel after a 200 reply to request code 14, or null after a
     * failure.
     */
    private final MutableLiveData<UserDetailsModel> userDetailsLiveData = new MutableLiveData<>();

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }

    MutableLiveData<UserDetailsModel> getUserDetailsLiveData() {
        return userDetailsLiveData;
    }

    @Override
    public void getResponse(ResponseModel responseModel, int requestCode) {
        if (responseModel.isSuccess()) {
            // 14 matches the code updateProfile sends; a 2xx reply other than 200 posts nothing.
            if (requestCode == 14 && responseModel.getStatusCode() == 200) {
                // The whole body is read as the user's details, not as a wrapper object.
                userDetailsLiveData.postValue(new Gson().fromJson(responseModel.getPayload(), UserDetailsModel.class));
            }
        } else {
            Toast.makeText(context, responseModel.getPayload(), Toast.LENGTH_LONG).show();
            userDetailsLiveData.postValue(null);
        }
    }

    /**
     * Method use to send the edited profile. Every value is URL-encoded, as names may hold spaces
     * or non-ASCII letters.
     */
    void updateProfile(String name, String district, String constituency, String block, String grampanchayat, String wardNumber) {
        String url = "https://cms.members-portal.example/api/v1/users/update_profile?name=:name&district=:district&constituency=:constituency&block=:block&grampanchayat=:grampanchayat&ward_number=:ward_number";
        // Example: "New Town" encodes to "New+Town". Encoding also turns ':' into %3A, so no value
        // can carry a later placeholder such as ":district" into the next replace.
        url = url.replace(":name", URLEncoder.encode(name, StandardCharsets.UTF_8));
        url = url.replace(":district", URLEncoder.encode(district, StandardCharsets.UTF_8));
        url = url.replace(":constituency", URLEncoder.encode(constituency, StandardCharsets.UTF_8));
        url = url.replace(":block", URLEncoder.encode(block, StandardCharsets.UTF_8));
        url = url.replace(":grampanchayat", URLEncoder.encode(grampanchayat, StandardCharsets.UTF_8));
        url = url.replace(":ward_number", URLEncoder.encode(wardNumber, StandardCharsets.UTF_8));
        RequestModel requestModel = new RequestModel();
        requestModel.setURL(url);
        // No body is set, so ServerRequest sends no Content-Type and the data travels only in the
        // query string.
        requestModel.setRequestType(requestModel.POST);
        new ServerRequest(context).sendRequest(requestModel, this, 14);
    }
}
