/*
 * Follows PHONE_STATE broadcasts as a small state machine. An IDLE to OFFHOOK transition starts a
 * wall-clock timer, and an OFFHOOK to IDLE transition stops it. When a membership id is held at
 * that point, it posts an OutGoingCallEvent on the default EventBus and clears the id.
 * previousCallState is the only memory of earlier broadcasts, and a RINGING broadcast drops the id
 * so that an incoming call is not reported.
 */
package com.alterix.biju.members;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks the phone state to measure how long a call stays off-hook.
 */
public class OutGoingCallReceiver extends BroadcastReceiver {
    String previousCallState = TelephonyManager.EXTRA_STATE_IDLE;
    String phoneNumber = "";
    /**
     * The member dialled from the list; null when the next call was not dialled from it.
     */
    String membershipId;
    long startTime;
    long elapsedTime;
    long duration;

    private void startTimer() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Integer division truncates, so 65,432 ms gives a duration of 65, and a call shorter than one
     * second reports 0.
     */
    private void stopTimer() {
        elapsedTime = System.currentTimeMillis() - startTime;
        duration = elapsedTime / 1000;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
            String currentCallState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (currentCallState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                // An outgoing call never rings, so this call is not the one dialled.
                membershipId = null;
            } else if (currentCallState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // Only the first OFFHOOK after IDLE starts the timer, so repeated OFFHOOK
                // broadcasts during one call do not reset the start time.
                if (previousCallState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    startTimer();
                }
                previousCallState = TelephonyManager.EXTRA_STATE_OFFHOOK;
            } else if (currentCallState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                // An IDLE that follows no OFFHOOK, as after a ring that was never answered, skips
                // both timing and posting.
                if (previousCallState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    stopTimer();
                    if (membershipId != null) {
                        EventBus.getDefault().post(new OutGoingCallEvent(phoneNumber, String.valueOf(duration), membershipId));
                        membershipId = null;
                    }
                }
                previousCallState = TelephonyManager.EXTRA_STATE_IDLE;
            }

        }
    }
}
