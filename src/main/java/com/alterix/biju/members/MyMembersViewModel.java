/*
 * Sends the member requests through ServerRequest and turns the replies into LiveData for
 * MyMembersActivity. Each request passes a request code that getResponse uses to pick the target:
 * 23 for active members, 24 for prime members, 25 for the mobile update and 26 for the call
 * report. Codes 25 and 26 both feed the submit-mobile LiveData. Values are set with postValue, so
 * replies may arrive on any thread. A failed request shows its payload as a toast and posts
 * nothing.
 */
package com.alterix.biju.members;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.alterix.biju.network.RequestModel;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.network.ServerRequest;
import com.alterix.biju.network.ServerResponseListener;

public class MyMembersViewModel extends AndroidViewModel implements ServerResponseListener {

  private MutableLiveData<ActiveMembersModel> activeMembersLiveData;
  private MutableLiveData<PrimeMembersModel> primeMembersLiveData;
  private MutableLiveData<SubmitMobileModel> submitMobileModelData;
  /**
   * The application context is used for requests and toasts, so neither depends on a live
   * Activity.
   */
  private Context context;

  public MyMembersViewModel(Application application) {
    super(application);
    context = application.getApplicationContext();
    activeMembersLiveData = new MutableLiveData<>();
    primeMembersLiveData = new MutableLiveData<>();
    submitMobileModelData = new MutableLiveData<>();
  }

  void getActiveMembers() {
    RequestModel requestModel = new RequestModel();
    requestModel.setURL("https://cms.members-portal.example/api/v1/users/get_active_members");
    requestModel.setRequestType(requestModel.GET);

    // A new ServerRequest is built for each call, and this ViewModel receives the reply in
    // getResponse.
    new ServerRequest(context).sendRequest(requestModel, this, 23);
  }

  MutableLiveData<ActiveMembersModel> getActiveMembersLiveData() {
    return activeMembersLiveData;
  }

  void getPrimeMembers() {
    RequestModel requestModel = new RequestModel();
    requestModel.setURL("https://cms.members-portal.example/api/v1/users/get_prime_members");
    requestModel.setRequestType(requestModel.GET);

    new ServerRequest(context).sendRequest(requestModel, this, 24);
  }

  MutableLiveData<PrimeMembersModel> getPrimeMembersLiveData() {
    return primeMembersLiveData;
  }

  /**
   * Only status 200 is parsed. Other statuses that count as success post nothing, so the loading
   * layer stays up. Code 26 is the call report sent by sendCallDetails.
   */
  @Override
  public void getResponse(ResponseModel responseModel, int requestCode) {
    if (responseModel.isSuccess()) {
      if (requestCode == 23 && responseModel.getStatusCode() == 200) {
        activeMembersLiveData.postValue(new Gson().fromJson(responseModel.getPayload(), ActiveMembersModel.class));
      } else if (requestCode == 24 && responseModel.getStatusCode() == 200) {
        primeMembersLiveData.postValue(new Gson().fromJson(responseModel.getPayload(), PrimeMembersModel.class));
      } else if ((requestCode == 25 || requestCode == 26) && responseModel.getStatusCode() == 200) {
        submitMobileModelData.postValue(new Gson().fromJson(responseModel.getPayload(), SubmitMobileModel.class) );
      }
    } else {
      // Nothing is posted on failure, so no observer runs and only the toast reports the payload.
      Toast.makeText(context, responseModel.getPayload(), Toast.LENGTH_SHORT).show();
    }
  }

  void sendCallDetails(OutGoingCallEvent outGoingCallEvent, String membershipId) {
    RequestModel requestModel = new RequestModel();
    // The membership ID replaces the ":id" placeholder, and the event object itself becomes the
    // JSON body.
    requestModel.setURL("https://cms.members-portal.example/api/v1/memberships/:id/call_details".replace(":id", membershipId));
    requestModel.setRequestType(requestModel.POST);
    requestModel.setBody(new Gson().toJson(outGoingCallEvent));

    new ServerRequest(context).sendRequest(requestModel, this, 26);
  }

  MutableLiveData<SubmitMobileModel> getSubmitMobileModelData() {
    return submitMobileModelData;
  }

  void submitMobile(String mobile, String membershipId) {
    RequestModel requestModel = new RequestModel();
    // The number goes into the query string as given. The add-mobile dialog only submits
    // digit-only text, so it needs no escaping there.
    requestModel.setURL("https://cms.members-portal.example/api/v1/memberships/:id/update_mobile?mobile=:mobile"
        .replace(":mobile", mobile)
        .replace(":id", membershipId));
    requestModel.setRequestType(requestModel.POST);

    new ServerRequest(context).sendRequest(requestModel, this, 25);
  }
}
