package com.galvibex.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import com.galvibex.android.app.client.ApiNewService;
import com.galvibex.android.app.di.AdsEntryPoint;
import com.galvibex.android.app.di.AppComponent;
import com.galvibex.android.app.helper.AppReturnAdHelper;
import com.galvibex.android.app.helper.X3MInterstitialAdHelper;
import com.galvibex.android.app.helper.X3MRewardedVideoHelper;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;
import com.galvibex.android.feature.ads.manager.AdsManager;
import com.galvibex.android.app.model.Draw;
import com.squareup.picasso.Picasso;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.HiltAndroidApp;

/**
 * The application. Its superclass is Hilt_AppController, the swap the Hilt Gradle plugin makes:
 * that class builds the Hilt component (DaggerAppController_HiltComponents_SingletonC) on which the
 * @AndroidEntryPoint screens stand. Its own static fields are set here in onCreate.
 */
@HiltAndroidApp
public class AppController extends Hilt_AppController {

    public static Context appContext;

    public static AppController instance;

    private static boolean loginInProgress;

    /**
     * The application's ads manager (the Hilt graph's singleton, reached through AdsEntryPoint);
     * null while it is not set up, which its users read as "no ads available".
     */
    public static AdsManager adsManager;

    /** The draw the app shows now (the latest one a draw reply brought). */
    public static Draw currentDraw;

    private static Picasso picasso;

    /**
     * The app's own texts by key (e.g. a quest's title key), as the backend hands them out. Callers
     * look a key up here first and fall back to the string resources when it has none.
     */
    public static final Localization localization = new Localization();

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        appComponent = new AppComponent(this);
        adsManager = EntryPoints.get(this, AdsEntryPoint.class).adsManager();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent appComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static AppController getInstance() {
        return instance;
    }

    /** The app's one image loader, made on first use. */
    public static synchronized Picasso getPicasso(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionGranted(String permission) {
        return hasPermission(permission);
    }

    /**
     * Called by every NetworkActivity as it is created: the ads manager keeps the foreground
     * network activity to show its ads from, and the app's ad helpers are set up.
     */
    public static void initIronSource(Activity activity, ApiNewService apiService) {
        if (adsManager != null && activity instanceof NetworkActivity) {
            adsManager.bindNetworkActivity((NetworkActivity) activity);
        }
        // The ad helpers are made once, over the first such activity; the rewarded one starts the SDK.
        rewardedVideoHelper = X3MRewardedVideoHelper.Companion.newInstance(rewardedVideoHelper, activity, apiService);
        interstitialAdHelper = X3MInterstitialAdHelper.Companion.newInstance(interstitialAdHelper, activity, apiService,
                activity.getString(R.string.x3m_interstitial_ad_placement));
        appReturnAdHelper = AppReturnAdHelper.Companion.newInstance(AppReturnAdHelper.Companion.getInstance(), activity,
                apiService, activity.getString(R.string.x3m_return_interstitial_ad_placement));
    }

    public static String getLocalizedString(String key) {
        return localization.getLocalizationText(key);
    }

    /** Set while the splash signs a user in. */
    public static void setIsLoginInProgress(boolean inProgress) {
        loginInProgress = inProgress;
    }

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    /** Texts by key; a key without a text gives null. */
    public static class Localization {
        private final Map<String, String> texts = new HashMap<>();

        public String getLocalizationText(String key) {
            return key == null ? null : texts.get(key);
        }
    }

    // The rewarded-video helper the screens show their rewarded ads through (the daily
    // freebie's "watch an ad"); null until the first NetworkActivity sets one (initIronSource).
    public static com.galvibex.android.app.helper.RewardedVideoHelper rewardedVideoHelper;
    // The interstitial and app-return ad helpers the rewarded helper reloads after its
    // ad; null until the first NetworkActivity sets them (initIronSource).
    public static com.galvibex.android.app.helper.InterstitialAdHelper interstitialAdHelper;
    public static com.galvibex.android.app.helper.InterstitialAdHelper appReturnAdHelper;

    // The analytics tracker the older fragments send their screen views to (NetworkFragment);
    // null until something sets it, and then nothing is sent.
    public static com.google.android.gms.analytics.Tracker tracker;

    // The user's progress bar animates the gained experience only after a successful sign-in
    // (a signed-in user, no sign-in running), and re-reads the battle energy only while no battle
    // game is being played (the battle game screen marks it).
    private static boolean battleActive;

    public static boolean isLoginSuccessful() {
        return !loginInProgress && com.galvibex.android.app.model.Profile.getLoggedInUser() != null;
    }

    public static boolean isBattleActive() {
        return battleActive;
    }

    public static void setBattleActive(boolean active) {
        battleActive = active;
    }
}
