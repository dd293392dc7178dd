/*
 * Robolectric tests for the members screen reached from the home drawer. They cover the grouped
 * active list in an ExpandableListView and the prime list in a RecyclerView, Call Now with its two
 * phone permissions, phone-state broadcasts that turn into call reports, and the Add Mobile dialog
 * with its input checks. open keeps every ActivityController in opened, so a test can later drive
 * lifecycle steps on the first screen. Rows are rebuilt from the adapters on each read, so
 * assertions see data the screen has reloaded.
 */
package com.alterix.biju.members;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alterix.biju.AppTest;
import com.alterix.biju.R;
import com.alterix.biju.common.SessionManager;
import com.alterix.biju.databinding.ActivityHomeBinding;
import com.alterix.biju.databinding.ItemPrimeMemberBinding;
import com.alterix.biju.home.HomeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembersTest extends AppTest {
    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers for every screen opened, in order; callReportReloadsLastCalled pauses and
     * restarts index 0.
     */
    private final List<ActivityController<MyMembersActivity>> opened = new ArrayList<>();

    /**
     * Starts the activity through AppTest's start, records its controller and returns the
     * instance.
     */
    private MyMembersActivity open(Intent intent) {
        opened.add(start(MyMembersActivity.class, intent));
        return opened.get(opened.size() - 1).get();
    }

    /** Signs in and opens the members screen from the drawer. */
    private MyMembersActivity members(String mobile) {
        // The drawer item starts the members activity; it is then started here by hand and waited
        // on until its loading overlay is gone.
        HomeActivity home = launch(signIn(mobile));
        ((ActivityHomeBinding) binding(home)).tvMyMembers.performClick();
        MyMembersActivity members = open(nextStarted(home));
        waitUntil(() -> members.activityMyMembersBinding.layoutLoading.getRoot().getVisibility() == View.GONE);
        return members;
    }

    /** A row of the active members list. */
    private static View row(MyMembersActivity members, int group, int child) {
        ExpandableListView list = members.activityMyMembersBinding.elvActiveMembers;
        // Builds the child view fresh from the adapter with no convertView, so each call reflects
        // the adapter's current data.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String button(MyMembersActivity members, int group, int child) {
        return text(row(members, group, child), R.id.btn_call_now);
    }

    /**
     * Child 2 of group 0 has no mobile, so its button opens the Add Mobile dialog, which is
     * returned as the latest dialog shown.
     */
    private static AlertDialog addMobile(MyMembersActivity members) {
        row(members, 0, 2).findViewById(R.id.btn_call_now).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A phone-state broadcast that always carries the same incoming number.
     */
    private static Intent state(String state) {
        return new Intent("android.intent.action.PHONE_STATE").putExtra(EXTRA_STATE, state).putExtra(EXTRA_INCOMING_NUMBER, "9437000102");
    }

    @Test
    public void listsShowActiveAndPrimeMembers() {
        MyMembersActivity active = members("9000000001");
        ExpandableListView groups = active.activityMyMembersBinding.elvActiveMembers;
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("Benapanjari", text(groups.getExpandableListAdapter().getGroupView(1, false, null, groups), R.id.tv_gramapanchayat));
        // Child 0 has a number and child 2 has none, so their buttons read Call Now and Add
        // Mobile.
        assertEquals("Call Now Add Mobile", button(active, 0, 0) + " " + button(active, 0, 2));

        // Clears the stored session so the second sign-in, as a user with prime members, starts
        // fresh.
        new SessionManager(active).clearSession();
        MyMembersActivity prime = members("9000000003");
        RecyclerView list = prime.activityMyMembersBinding.rvPrimeMembers;
        assertEquals(3, list.getAdapter().getItemCount());
        ItemPrimeMemberBinding first = row(list, 0);
        assertEquals("Meena Behera Call Now", first.tvName.getText() + " " + first.btnCallNow.getText());
        ItemPrimeMemberBinding noWard = row(list, 2);
        assertEquals("Add Mobile", noWard.btnCallNow.getText() + noWard.tvGpWard.getText().toString());
        // Feeds a reply with response_code 0 and an empty prime list straight into the view model;
        // its message must show as a toast.
        prime.myMembersViewModel.getResponse(reply("{'response_code':0,'message':'No prime members yet','prime_members':[]}"), 24);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No prime members yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callNowNeedsBothPhonePermissions() {
        MyMembersActivity members = members("9000000001");
        row(members, 0, 0).findViewById(R.id.btn_call_now).performClick();
        PermissionsRequest request = shadowOf(members).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE, READ_CALL_LOG}, request.requestedPermissions);
        shadowOf(members).clearNextStartedActivities();
        // With one of the two permissions denied, the phone_state_permission toast shows and
        // nothing is dialed; with both granted the call to the member's number starts.
        members.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(config.getString("phone_state_permission"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(members).getNextStartedActivity());
        members.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("tel:9000000003", shadowOf(members).getNextStartedActivity().getDataString());
    }

    private void incomingCall() {
        // Sends ringing, off-hook and idle in that order, then runs the main looper so the
        // receivers handle them.
        for (String callState : new String[]{EXTRA_STATE_RINGING, EXTRA_STATE_OFFHOOK, EXTRA_STATE_IDLE}) {
            app.sendBroadcast(state(callState));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callReportReloadsLastCalled() {
        MyMembersActivity members = members("9000000001");
        shadowOf(members).grantPermissions(READ_PHONE_STATE, READ_CALL_LOG);
        // Calls on either side of the first Call Now add no report entries; the single entry
        // checked below comes only from the timed call.
        incomingCall();
        row(members, 0, 1).findViewById(R.id.btn_call_now).performClick();
        // backed out of the dialer, then a call came in
        incomingCall();
        row(members, 0, 1).findViewById(R.id.btn_call_now).performClick();
        Intent dial = shadowOf(members).getNextStartedActivity();
        // With both permissions held, Call Now opens the dialer for the member's number.
        assertEquals(Intent.ACTION_DIAL + " tel:9437000102", dial.getAction() + " " + dial.getDataString());
        // Opening and cancelling Add Mobile for another member between dialing and the report must
        // not move the report to that member; member 103 keeps an empty last-call time.
        addMobile(members).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // the dialer covers the screen for the whole call
        opened.get(0).pause().stop();
        app.sendBroadcast(state(EXTRA_STATE_OFFHOOK));
        shadowOf(Looper.getMainLooper()).idle();
        // Moves the receiver's start back 65 seconds, so the idle state yields a duration of 65,
        // sent as call_duration.
        members.outGoingCallReceiver.startTime -= 65000;
        app.sendBroadcast(state(EXTRA_STATE_IDLE));
        // Bringing the screen back reloads the list, so the last-call time appears.
        opened.get(0).restart().resume();
        waitUntil(() -> !text(row(members, 0, 1), R.id.tv_last_called_at).isEmpty());
        assertEquals("[{\"mobile\":\"9437000102\",\"call_duration\":\"65\",\"membership_id\":\"102\"}]", server.callReports().toString());
        assertEquals(server.member(102).get("last_called_at").getAsString(), text(row(members, 0, 1), R.id.tv_last_called_at));
        assertEquals("", server.member(103).get("last_called_at").getAsString());
        assertFalse(ShadowToast.showedToast("Not found"));
    }

    @Test
    public void addMobileSendsTheNumber() {
        MyMembersActivity members = members("9000000001");
        AlertDialog dialog = addMobile(members);
        // The dialog text is the add_mobile_info string followed by the member's name.
        assertEquals(config.getString("add_mobile_info") + "Bikash Rout", text(dialog.getWindow().getDecorView(), R.id.tv_add_mobile_info));
        // a number that another member has is refused, and the screen is usable again
        type(dialog.findViewById(R.id.et_add_mobile), "9437000102");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Mobile number already in use".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the loading overlay is hidden again.
        assertEquals(View.GONE, members.activityMyMembersBinding.layoutLoading.getRoot().getVisibility());
        dialog = addMobile(members);
        type(dialog.findViewById(R.id.et_add_mobile), "9437000103");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Valid input closes the dialog at once, before the server replies.
        assertFalse(dialog.isShowing());
        waitUntil(() -> "Mobile number updated".equals(ShadowToast.getTextOfLatestToast()));
        // After the update the row offers Call Now and shows the new number.
        waitUntil(() -> button(members, 0, 2).equals("Call Now"));
        assertEquals("9437000103", text(row(members, 0, 2), R.id.tv_mobile));
    }

    @Test
    public void mobileChecksInOrder() {
        AlertDialog dialog = addMobile(members("9000000001"));
        EditText field = dialog.findViewById(R.id.et_add_mobile);
        // Each pair is an input and the Remote Config key of the error expected for it; the pairs
        // fix which check wins for each input. The dialog stays open each time, and member 103's
        // mobile stays empty.
        String[][] checks = {{"", "mobile_required"}, {"5123", "mobile_digits"}, {"5123x56789", "mobile_invalid"}, {"98765x4321", "mobile_digits"}};
        for (String[] check : checks) {
            type(field, check[0]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(config.getString(check[1]), field.getError().toString());
            assertTrue(dialog.isShowing());
        }
        assertEquals("", server.member(103).get("mobile").getAsString());
    }

    @Test
    public void callNowNeedsMoreThanFiveCharacters() {
        // A members screen started directly with type none; the test attaches adapters it builds
        // itself.
        MyMembersActivity members = open(new Intent(app, MyMembersActivity.class).putExtra("type", "none"));
        // A five-character mobile gets Add Mobile and a six-character one Call Now, in both
        // adapters.
        List<MemberModel> models = new Gson().fromJson("[{'name':'A','gp_ward':'W','mobile':'98765'},{'name':'B','gp_ward':'W','mobile':'987654'}]",
                new TypeToken<List<MemberModel>>() {}.getType());
        ActiveMembersExpandableListAdapter active = new ActiveMembersExpandableListAdapter(members, members, List.of("W"), new HashMap<>(Map.of("W", models)));
        RecyclerView list = members.activityMyMembersBinding.rvPrimeMembers;
        list.setLayoutManager(new LinearLayoutManager(members));
        list.setAdapter(new PrimeMembersAdapter(members, models));
        String[] buttons = {"Add Mobile", "Call Now"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(buttons[i], text(active.getChildView(0, i, false, null, null), R.id.btn_call_now));
            assertEquals(buttons[i], ((ItemPrimeMemberBinding) row(list, i)).btnCallNow.getText().toString());
        }
    }

    @Test
    public void receiverStateChanges() {
        // The receiver is driven by direct onReceive calls, without any broadcast.
        OutGoingCallReceiver receiver = new OutGoingCallReceiver();
        receiver.onReceive(app, state(EXTRA_STATE_OFFHOOK));
        // Backdates the start by 65 seconds; the repeated off-hook that follows must leave it
        // unchanged.
        long start = receiver.startTime -= 65000;
        receiver.onReceive(app, state(EXTRA_STATE_OFFHOOK));
        assertEquals(start, receiver.startTime);
        receiver.onReceive(app, state(EXTRA_STATE_IDLE));
        // Idle turns the elapsed milliseconds into whole seconds: 65000 ms gives 65.
        assertEquals(65, receiver.duration);
        // A second idle with no call in progress keeps the duration at 65 even after the start is
        // moved again.
        receiver.startTime -= 10000;
        receiver.onReceive(app, state(EXTRA_STATE_IDLE));
        assertEquals(65, receiver.duration);
    }
}
