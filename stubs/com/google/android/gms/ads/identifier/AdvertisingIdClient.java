// Stand-in for Google Play services' advertising id (com.google.android.gms:play-services-ads-identifier,
// not served here). The device keeps one id, made on first request and stored in the stand-in's own
// preferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("stand_in_ad_id", 0);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new Info(id);
    }

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /** The device's "opt out of ads personalisation" setting: off here. */
        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
