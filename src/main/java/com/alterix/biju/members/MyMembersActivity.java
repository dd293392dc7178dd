/*
 * Lists a user's active or prime members, chosen by the "type" intent extra, and lets the user
 * dial a member or add a missing mobile number. A tap on a member stores that member's mobile, ID
 * and name in fields. It then either opens the dialer, first asking for phone-state and call-log
 * permissions if needed, or opens the add-mobile dialog. Results come back through
 * MyMembersViewModel's LiveData, and OutGoingCallEvent posts on EventBus are forwarded to the view
 * model with their membership ID. The receiver and EventBus registrations made in onCreate are
 * undone in onDestroy.
 */
package com.alterix.biju.members;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alterix.biju.BijuActivity;
import com.alterix.biju.R;
import com.alterix.biju.common.interfaces.MyMembersClickListener;
import com.alterix.biju.databinding.ActivityMyMembersBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMembersActivity extends BijuActivity implements MyMembersClickListener {

  ActivityMyMembersBinding activityMyMembersBinding;
  MyMembersViewModel myMembersViewModel;
  /**
   * These hold the selected member's data. The two click callbacks write them, and the dialer and
   * the add-mobile dialog read them later, so they must be set before checkForMobileAndContinue
   * runs.
   */
  String mobile = "";
  String membershipId = "";
  String memberName = "";
  FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
  /**
   * Stays registered for the Activity's lifetime; initiateDialer hands it the ID of the member
   * being dialed.
   */
  OutGoingCallReceiver outGoingCallReceiver = new OutGoingCallReceiver();

  private void addMobile (String id) {
    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    alertDialog.setCancelable(false);

    View view = View.inflate(this, R.layout.item_add_mobile, null);
    TextView tvAddMobileInfo = view.findViewById(R.id.tv_add_mobile_info);

    // The prompt is the remote-config text "add_mobile_info" followed directly by the selected
    // member's name.
    tvAddMobileInfo.setText(String.format("%s%s", FirebaseRemoteConfig.getInstance().getString("add_mobile_info"), memberName));
    alertDialog.setCustomTitle(view);

    // Both buttons get null listeners here. The positive button gets its own listener after
    // show(), so an invalid entry keeps the dialog open instead of dismissing it.
    alertDialog.setPositiveButton("Submit",
        null
    );

    alertDialog.setNegativeButton("Cancel",
        null
    );

    final AlertDialog dialog = alertDialog.create();
    dialog.show();

    // Clearing these flags lets the input field inside the custom title take focus and bring up
    // the soft keyboard.
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    buttonPositive.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    buttonPositive.setTextColor(Color.parseColor("#007567"));
    buttonPositive.setOnClickListener(view1 -> {
      TextInputEditText etAddMobile = view.findViewById(R.id.et_add_mobile);
      // This local shadows the mobile field, so the typed number is submitted but not stored; the
      // reloaded list brings it back.
      String mobile = etAddMobile.getText().toString();
      String error;

      // Checks run in this order: empty gives "mobile_required", fewer than ten characters after
      // trimming gives "mobile_digits", a first character below 6 gives "mobile_invalid", and any
      // non-digit gives "mobile_digits". For example, "5123456789" fails as invalid, and "91234
      // 5678" passes the first three checks but fails on the inner space.
      if (!TextUtils.isEmpty(mobile)) {
        if (TextUtils.getTrimmedLength(mobile) >= 10) {
          if (!isValidMobile(mobile)) {
            error = mFirebaseRemoteConfig.getString("mobile_invalid");
          } else {
            if (TextUtils.isDigitsOnly(mobile)) {
              // The loading layer shown here is hidden again when a member list response arrives,
              // or when the server refuses the number.
              dialog.dismiss();
              activityMyMembersBinding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
              myMembersViewModel.submitMobile(mobile, id);
              return;
            } else {
              error = mFirebaseRemoteConfig.getString("mobile_digits");
            }
          }
        } else {
          error = mFirebaseRemoteConfig.getString("mobile_digits");
        }
      } else {
        error = mFirebaseRemoteConfig.getString("mobile_required");
      }

      // Reached only when a check fails, so the dialog stays open with the message on the field.
      etAddMobile.setError(error);
      etAddMobile.requestFocus();
    });

    Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    buttonNegative.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    buttonNegative.setTextColor(Color.parseColor("#007567"));
  }

  /**
   * Uses the same over-five-characters test as the list rows. A member with a number is dialed
   * once both permissions are held; otherwise the flow continues in onRequestPermissionsResult. A
   * member without a number gets the add-mobile dialog.
   */
  private void checkForMobileAndContinue() {
    if (mobile.length() > 5) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
          && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
        initiateDialer();
      } else {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG}, 123);
      }
    } else {
      addMobile(membershipId);
    }
  }

  private void initiateDialer() {
    outGoingCallReceiver.membershipId = membershipId;
    // ACTION_DIAL only opens the dialer with the number filled in, and the user places the call.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobile, null));
    startActivity(intent);
  }

  /**
   * Looks only at the first character. getNumericValue gives 0 to 9 for digits and 10 or more for
   * letters, so "7..." and "a..." pass while "5..." fails; the digits-only check after it catches
   * the letters. The caller has already checked that the string is not empty.
   */
  private boolean isValidMobile(String mobile) {
    return Character.getNumericValue(mobile.charAt(0)) >= 6;
  }

  private void setExpandableAdapter(ActiveMembersModel activeMembersModel) {
    List<String> gramapanchayatNamesList = new ArrayList<>();
    HashMap<String, List<MemberModel>> activeMembersModelList = new HashMap<>();

    // Names keep the response order, which the adapter uses as the group order, and each member
    // list is copied into the map under its name. If two groups share a name, both rows appear,
    // and each shows the later group's members because put overwrites.
    for (int i = 0; i < activeMembersModel.getActiveMemberModelList().size(); i++) {
      gramapanchayatNamesList.add(activeMembersModel.getActiveMemberModelList().get(i).getGrampanchayat());
      activeMembersModelList.put(gramapanchayatNamesList.get(i), new ArrayList<>(activeMembersModel.getActiveMemberModelList().get(i).getMemberModelList()));
    }

    ActiveMembersExpandableListAdapter expandableListAdapter = new ActiveMembersExpandableListAdapter(this, this, gramapanchayatNamesList, activeMembersModelList);
    activityMyMembersBinding.elvActiveMembers.setAdapter(expandableListAdapter);
    activityMyMembersBinding.elvActiveMembers.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView expandableListView, View view, int pos, long id) {
        return false;
      }
    });

    // Returning true consumes row taps, so members are acted on only through their button.
    activityMyMembersBinding.elvActiveMembers.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        return true;
      }
    });
  }

  @Override
  public void onActiveMembersViewClick(int listPosition, int expandedListPosition) {
    // Reads the member from the current LiveData value using the adapter's positions. These match
    // because setExpandableAdapter kept the response order.
    mobile = myMembersViewModel.getActiveMembersLiveData().getValue().getActiveMemberModelList().get(listPosition).getMemberModelList().get(expandedListPosition).getMobile();
    membershipId = String.valueOf(myMembersViewModel.getActiveMembersLiveData().getValue().getActiveMemberModelList().get(listPosition).getMemberModelList().get(expandedListPosition).getId());
    memberName = myMembersViewModel.getActiveMembersLiveData().getValue().getActiveMemberModelList().get(listPosition).getMemberModelList().get(expandedListPosition).getName();
    checkForMobileAndContinue();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityMyMembersBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_members);
    myMembersViewModel = new ViewModelProvider(this).get(MyMembersViewModel.class);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Registered for PHONE_STATE broadcasts before any member can be dialed.
    ContextCompat.registerReceiver(this, outGoingCallReceiver, new IntentFilter("android.intent.action.PHONE_STATE"), ContextCompat.RECEIVER_EXPORTED);
    EventBus.getDefault().register(this);

    // A type other than the two handled here sends no request and leaves the title unchanged.
    if (getIntent().getStringExtra("type").equalsIgnoreCase("active_members")) {
      myMembersViewModel.getActiveMembers();
      getSupportActionBar().setTitle(getString(R.string.my_active_members));
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("prime_members")) {
      myMembersViewModel.getPrimeMembers();
      getSupportActionBar().setTitle(getString(R.string.my_prime_members));
    }

    // A response code of 1 reloads the current list so that the new number shows; any other code
    // hides the loading layer. The message is shown either way.
    myMembersViewModel.getSubmitMobileModelData().observe(this, submitMobileModel -> {
      // Replies to the call report also arrive here, so a call report answered with code 1 also
      // reloads the list and shows its message.
      if (submitMobileModel.getResponseCode() == 1) {
        if (getIntent().getStringExtra("type").equalsIgnoreCase("active_members")) {
          myMembersViewModel.getActiveMembers();
          getSupportActionBar().setTitle(getString(R.string.my_active_members));
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("prime_members")) {
          myMembersViewModel.getPrimeMembers();
          getSupportActionBar().setTitle(getString(R.string.my_prime_members));
        }
      } else {
        activityMyMembersBinding.layoutLoading.getRoot().setVisibility(View.GONE);
      }

      Toast.makeText(MyMembersActivity.this, submitMobileModel.getMessage(), Toast.LENGTH_SHORT).show();
    });

    // Observers registered after the request still get its result, because LiveData delivers the
    // latest value to an observer once it becomes active.
    myMembersViewModel.getPrimeMembersLiveData().observe(this, primeMembersModel -> {
      activityMyMembersBinding.layoutLoading.getRoot().setVisibility(View.GONE);
      if (primeMembersModel.getResponseCode() == 1) {
        activityMyMembersBinding.rvPrimeMembers.setLayoutManager(new LinearLayoutManager(this));
        activityMyMembersBinding.rvPrimeMembers.setAdapter(new PrimeMembersAdapter(this, primeMembersModel.getMemberModelList()));
      } else {
        Toast.makeText(MyMembersActivity.this, primeMembersModel.getMessage(), Toast.LENGTH_SHORT).show();
      }
    });

    myMembersViewModel.getActiveMembersLiveData().observe(this, activeMembersModel -> {
      activityMyMembersBinding.layoutLoading.getRoot().setVisibility(View.GONE);
      if (activeMembersModel.getResponseCode() == 1) {
        setExpandableAdapter(activeMembersModel);
      } else {
        Toast.makeText(MyMembersActivity.this, activeMembersModel.getMessage(), Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Undoes both registrations made in onCreate so no further events reach this Activity.
    unregisterReceiver(outGoingCallReceiver);
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onOutGoingCallEvent(OutGoingCallEvent outGoingCallEvent) {
    // The membership ID is taken from the event itself, not from the membershipId field.
    myMembersViewModel.sendCallDetails(outGoingCallEvent, outGoingCallEvent.getMembershipId());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPrimeMembersViewClick(int position) {
    // Prime members form a flat list, so one position selects the member from the current prime
    // LiveData value.
    mobile = myMembersViewModel.getPrimeMembersLiveData().getValue().getMemberModelList().get(position).getMobile();
    membershipId = String.valueOf(myMembersViewModel.getPrimeMembersLiveData().getValue().getMemberModelList().get(position).getId());
    memberName = myMembersViewModel.getPrimeMembersLiveData().getValue().getMemberModelList().get(position).getName();
    checkForMobileAndContinue();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Dials only when both entries exist and are granted, in the order requested: phone state,
    // then call log. An empty result, as when the request is interrupted, shows the remote-config
    // permission message.
    if (grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED
        && grantResults.length > 1
        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
      initiateDialer();
    } else {
      Toast.makeText(this, mFirebaseRemoteConfig.getString("phone_state_permission"), Toast.LENGTH_SHORT).show();
    }
  }
}
