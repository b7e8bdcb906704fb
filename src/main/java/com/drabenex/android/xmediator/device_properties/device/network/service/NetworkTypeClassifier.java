/*
 * Maps the active network's transport type and, for mobile links, its radio subtype onto a
 * ConnectionState, returned as the single-entry connection map. Wi-Fi and the IWLAN subtype map to
 * wifi, mobile subtypes are bucketed into 5G, 4G, 3G and 2G, and anything not matched becomes
 * mobile_unknown.
 */
package com.drabenex.android.xmediator.device_properties.device.network.service;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.drabenex.android.xmediator.device_properties.domain.ConnectionProperties;
import com.drabenex.android.xmediator.device_properties.domain.ConnectionState;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkTypeClassifier {

    @NotNull
    public static Map<String, String> classify(@Nullable NetworkInfo activeNetwork) {
        // No active network means no connection at all, reported as unavailable rather than
        // unknown.
        if (activeNetwork == null) {
            return ConnectionProperties.connectionMap(ConnectionState.UNAVAILABLE);
        }

        switch (activeNetwork.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                // Example: TYPE_MOBILE with subtype NETWORK_TYPE_HSPAP falls into the 3G group and
                // yields connection_type mapped to mobile_3g.
                switch (activeNetwork.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return ConnectionProperties.connectionMap(ConnectionState.MOBILE_5G);
                    // IWLAN is a mobile-typed network carried over Wi-Fi, so it is reported as
                    // wifi.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return ConnectionProperties.connectionMap(ConnectionState.WIFI);
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return ConnectionProperties.connectionMap(ConnectionState.MOBILE_4G);
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return ConnectionProperties.connectionMap(ConnectionState.MOBILE_3G);
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return ConnectionProperties.connectionMap(ConnectionState.MOBILE_2G);
                    // NETWORK_TYPE_UNKNOWN and every subtype not listed above share
                    // mobile_unknown.
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        return ConnectionProperties.connectionMap(ConnectionState.MOBILE_UNKNOWN);
                }
            case ConnectivityManager.TYPE_WIFI:
                return ConnectionProperties.connectionMap(ConnectionState.WIFI);
            // Transport types other than mobile and Wi-Fi, such as Ethernet or Bluetooth, also
            // report mobile_unknown.
            default:
                return ConnectionProperties.connectionMap(ConnectionState.MOBILE_UNKNOWN);
        }
    }
}
