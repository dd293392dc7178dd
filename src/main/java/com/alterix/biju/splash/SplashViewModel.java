/*
 * Sends the start screens' sign-in calls and turns their replies into LiveData events. Each public
 * method builds a RequestModel with URL-encoded query values and hands it to ServerRequest with
 * itself as listener and a request code, on which getResponse branches. User details and register
 * both store the user, subscribe its topics plus "global" to Firebase Messaging, then fetch app
 * preferences, whose reply stores them and posts session ready. Send OTP posts the reply's
 * message, verify OTP stores the access token before posting is_registered, and a failed reply
 * shows a toast and posts its status code.
 */
package com.alterix.biju.splash;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alterix.biju.common.SessionManager;
import com.alterix.biju.membersregister.UserDetailsModel;
import com.alterix.biju.network.RequestModel;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.network.ServerResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in and sign-up calls of the start screens (splash, OTP, register). Request codes: 1 user
 * details, 2 app preferences, 3 send OTP, 4 verify OTP, 5 register.
 */
public class SplashViewModel extends AndroidViewModel implements ServerResponseListener {

    /**
     * The application context, not an activity's, since it is handed to ServerRequest,
     * SessionManager and toasts from a view model that outlives activities.
     */
    private final Context context;
    private final SessionManager sessionManager;
    /**
     * The message of a send OTP reply.
     */
    private final MutableLiveData<String> otpMessageLiveData = new MutableLiveData<>();
    /**
     * is_registered of a verify OTP reply, posted after its access token was stored.
     */
    private final MutableLiveData<Boolean> registeredLiveData = new MutableLiveData<>();
    /**
     * Set once the user and the app preferences are loaded, so the home screen can open.
     */
    private final MutableLiveData<Boolean> sessionReadyLiveData = new MutableLiveData<>();
    /**
     * The status code of a failed call; 0 when no reply came.
     */
    private final MutableLiveData<Integer> failureLiveData = new MutableLiveData<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
        sessionManager = new SessionManager(context);
    }

    /**
     * URL-encodes a query value as UTF-8, e.g. "a b&c" becomes "a+b%26c", so spaces and ampersands
     * cannot split the query; UTF-8 is always supported, so the catch is not expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Request code 2; called only from the success branch for codes 1 and 5, so preferences load
     * only after a user has.
     */
    private void getAppPreferences() {
        RequestModel requestModel = new RequestModel();
        requestModel.setURL("https://cms.newsfeed.example/api/v1/users/app_preferences");
        requestModel.setRequestType(requestModel.GET);
        new ServerRequest(context).sendRequest(requestModel, this, 2);
    }

    public MutableLiveData<Integer> getFailureLiveData() {
        return failureLiveData;
    }

    public MutableLiveData<String> getOtpMessageLiveData() {
        return otpMessageLiveData;
    }

    public MutableLiveData<Boolean> getRegisteredLiveData() {
        return registeredLiveData;
    }

    @Override
    public void getResponse(ResponseModel responseModel, int requestCode) {
        if (responseModel.isSuccess()) {
            if (requestCode == 1 || requestCode == 5) {
                // Both replies are the user; the app preferences are loaded next.
                UserDetailsModel userDetailsModel = new Gson().fromJson(responseModel.getPayload(), UserDetailsModel.class);
                UserDetailsModel.setInstance(userDetailsModel);
                // Copied into a new list so adding "global" leaves the user model's own list
                // unchanged; each topic is also recorded in SessionManager.
                List<String> topics = new ArrayList<>(userDetailsModel.getTopics());
                topics.add("global");
                for (String topic : topics) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic);
                    sessionManager.setSubscribedTopics(topic);
                }
                getAppPreferences();
            } else if (requestCode == 2) {
                sessionManager.setAppPrefs(responseModel.getPayload());
                sessionReadyLiveData.postValue(true);
            } else if (requestCode == 3) {
                // The payload must be a JSON object with a string "message"; that text is what
                // SplashActivity receives.
                otpMessageLiveData.postValue(new Gson().fromJson(responseModel.getPayload(), JsonObject.class).get("message").getAsString());
            } else if (requestCode == 4) {
                JsonObject reply = new Gson().fromJson(responseModel.getPayload(), JsonObject.class);
                // The token is stored before is_registered is posted, so an observer of
                // registeredLiveData already finds a session.
                sessionManager.createSession(reply.get("access_token").getAsString());
                registeredLiveData.postValue(reply.get("is_registered").getAsBoolean());
            }
        } else {
            // A 401 means the stored access token is no longer valid.
            if (responseModel.getStatusCode() == 401) {
                sessionManager.clearSession();
            }
            Toast.makeText(context, responseModel.getPayload(), Toast.LENGTH_LONG).show();
            // SplashActivity treats any value, including 0 when no reply came, as a reason to show
            // the form again.
            failureLiveData.postValue(responseModel.getStatusCode());
        }
    }

    public MutableLiveData<Boolean> getSessionReadyLiveData() {
        return sessionReadyLiveData;
    }

    /**
     * Loads the signed-in user, subscribes the user's topics, stores the app preferences and then
     * sets the session ready.
     */
    public void getUserDetails() {
        RequestModel requestModel = new RequestModel();
        requestModel.setURL("https://cms.members-portal.example/api/v1/users/user_details");
        requestModel.setRequestType(requestModel.GET);
        // Request code 1; the reply continues in getResponse.
        new ServerRequest(context).sendRequest(requestModel, this, 1);
    }

    /**
     * Registers a new user; the reply goes the way of getUserDetails.
     */
    public void register(String name, String district, String constituency, String block, String grampanchayat, String wardNumber) {
        // Values are encoded before replacing, which turns any ":" in them into "%3A", so an
        // inserted value can never contain a placeholder that a later replace would hit.
        String url = "https://cms.members-portal.example/api/v1/users/register?name=:name&district=:district&constituency=:constituency&block=:block&grampanchayat=:grampanchayat&ward_number=:ward_number";
        url = url.replace(":name", encode(name));
        url = url.replace(":district", encode(district));
        url = url.replace(":constituency", encode(constituency));
        url = url.replace(":block", encode(block));
        url = url.replace(":grampanchayat", encode(grampanchayat));
        url = url.replace(":ward_number", encode(wardNumber));
        RequestModel requestModel = new RequestModel();
        requestModel.setURL(url);
        requestModel.setRequestType(requestModel.POST);
        new ServerRequest(context).sendRequest(requestModel, this, 5);
    }

    public void sendOtp(String mobile) {
        RequestModel requestModel = new RequestModel();
        // Request code 3; a success posts the reply's message, which opens the OTP screen.
        requestModel.setURL("https://cms.members-portal.example/api/v1/users/send_otp?mobile=:mobile".replace(":mobile", encode(mobile)));
        requestModel.setRequestType(requestModel.POST);
        new ServerRequest(context).sendRequest(requestModel, this, 3);
    }

    public void verifyOtp(String mobile, String otp) {
        String url = "https://cms.members-portal.example/api/v1/users/verify_otp?mobile=:mobile&otp=:otp&fcm_token=:fcm_token";
        url = url.replace(":mobile", encode(mobile));
        url = url.replace(":otp", encode(otp));
        // The stored messaging token goes along with the number and OTP; the reply comes back as
        // request code 4.
        url = url.replace(":fcm_token", encode(sessionManager.getFcmToken()));
        RequestModel requestModel = new RequestModel();
        requestModel.setURL(url);
        requestModel.setRequestType(requestModel.POST);
        new ServerRequest(context).sendRequest(requestModel, this, 4);
    }
}
