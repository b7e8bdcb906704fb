package com.galvibex.android.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.SupportedApps;
import com.galvibex.android.app.model.ChallengeApp;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the challenge screens show for an app a challenge can be sent through: its icon and name.
 */
public final class ApplicationInfoUtils {

    private ApplicationInfoUtils() {
    }

    public static int getIcon(SupportedApps app) {
        return R.drawable.ic_battles2_o_app;
    }

    private static final String PREF_APP_USAGE = "pref_challenge_app_used_";

    /**
     * The supported apps installed here that take a shared text, each with when the user
     * last challenged through it (saveAppUsage), then copy link and the system's share sheet.
     */
    public static List<ChallengeApp> getChallengeApps(Context context, SharedPreferences prefs) {
        List<ChallengeApp> apps = new ArrayList<>();
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("text/plain"), 0);
        for (SupportedApps app : SupportedApps.values()) {
            if (app == SupportedApps.COPY_LINK || app == SupportedApps.MORE) {
                continue;
            }
            for (ResolveInfo target : targets) {
                if (target.activityInfo.packageName.contains(app.getPackageName())) {
                    String packageName = getPackageName(app);
                    apps.add(new ChallengeApp(app, target.activityInfo, prefs.getString(PREF_APP_USAGE + packageName, null), app.ordinal()));
                    break;
                }
            }
        }
        apps.add(new ChallengeApp(SupportedApps.COPY_LINK, null, null, SupportedApps.COPY_LINK.ordinal()));
        apps.add(new ChallengeApp(SupportedApps.MORE, null, null, SupportedApps.MORE.ordinal()));
        return apps;
    }

    /** In the supported apps' order. */
    public static void sortApps(List<ChallengeApp> apps) {
        Collections.sort(apps, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
    }

    /** The apps used before come first, the most recently used first; the others keep their order. */
    public static void prioritizeApps(List<ChallengeApp> apps) {
        List<ChallengeApp> used = new ArrayList<>();
        for (ChallengeApp app : apps) {
            if (app.getUsedTimestamp() != null) {
                used.add(app);
            }
        }
        Collections.sort(used, (a, b) -> b.getUsedTimestamp().compareTo(a.getUsedTimestamp()));
        apps.removeAll(used);
        apps.addAll(0, used);
    }

    /** The app's package name part ("whatsapp"); copy link and more by their own names. */
    public static String getPackageName(SupportedApps app) {
        return app.getPackageName().isEmpty() ? app.name().toLowerCase() : app.getPackageName();
    }

    /** Keeps when the user last challenged through the app. */
    public static void saveAppUsage(SharedPreferences prefs, String packageName, String time) {
        prefs.edit().putString(PREF_APP_USAGE + packageName, time).apply();
    }

    /** The challenge a shared link carries: the app it went to, the game, the challenger and the score to beat. */
    public static class ShareLink {
        @SerializedName("target")
        private String target;
        @SerializedName("game_id")
        private int gameId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("score")
        private int score;

        public String toJson() {
            return new Gson().toJson(this);
        }

        public static class Builder {
            private final ShareLink link = new ShareLink();

            public Builder setTarget(String target) {
                link.target = target;
                return this;
            }

            public Builder setGameId(int gameId) {
                link.gameId = gameId;
                return this;
            }

            public Builder setUserName(String userName) {
                link.userName = userName;
                return this;
            }

            public Builder setScore(int score) {
                link.score = score;
                return this;
            }

            public ShareLink build() {
                return link;
            }
        }
    }

    public static String getName(SupportedApps app) {
        switch (app) {
            case FACEBOOK: return "Facebook";
            case MESSENGER: return "Messenger";
            case MESSAGE: return AppUtils.getString(R.string.text_battles2_o_messages);
            case TELEGRAM: return "Telegram";
            case WHATSAPP: return "WhatsApp";
            case KIK: return "Kik";
            case TWITTER: return "Twitter";
            case VIBER: return "Viber";
            case COPY_LINK: return AppUtils.getString(R.string.text_battles2_o_copy_link);
            default: return AppUtils.getString(R.string.text_battles2_o_more);
        }
    }
}
