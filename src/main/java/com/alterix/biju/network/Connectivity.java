/*
 * Classifies the active network as fast or slow from its type and, for mobile data, from its radio
 * subtype.
 */
package com.alterix.biju.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Connectivity {

    /**
     * Wi-Fi and mobile networks of 3G and above count as fast; no network, 2G and other types
     * do not.
     */
    public static boolean isConnectionFast(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked; a null result means there is no network.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        // Ethernet, Bluetooth, VPN and other non-mobile types end here as slow.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // Example: a mobile connection on LTE matches a case and returns true, while one on EDGE
        // falls to the default and returns false.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_LTE:
            // NETWORK_TYPE_NR is 5G.
            case TelephonyManager.NETWORK_TYPE_NR:
                return true;
            default:
                // GPRS, EDGE, CDMA, 1xRTT, IDEN and unknown types.
                return false;
        }
    }
}
