package com.galvibex.android.app.di;

import android.content.Context;

import com.galvibex.android.app.client.ApiNewService;
import com.galvibex.android.app.common.Endpoints;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment;
import com.galvibex.android.app.view.UserBalanceActionBar;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's own (pre-Hilt) component, written by hand: it holds the singletons the code injects
 * from it and that the Hilt modules read back through FeatureBindingsModule.getAppComponent().
 */
public class AppComponent {

    public static final String BASE_URL = "https://api.arcade.example/";

    private final SharedPrefsHelper sharedPrefsHelper;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;
    private final ApiNewService newApiService;

    public AppComponent(Context context) {
        sharedPrefsHelper = new SharedPrefsHelper(context);
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                // The HTTP cache the interceptor falls back to when the network can't be reached.
                .cache(new Cache(new File(context.getCacheDir(), "http"), 10L * 1024 * 1024))
                .addInterceptor(new NetworkModule.AuthInterceptor(sharedPrefsHelper))
                .addInterceptor(new Endpoints.BackendRedirect())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        newApiService = retrofit.create(ApiNewService.class);
    }

    /** Fills what NetworkActivity and its BaseActivity inject. */
    public void inject(NetworkActivity activity) {
        activity.sharedPrefsHelper = sharedPrefsHelper;
        activity.apiService = newApiService;
        activity.mNewApiService = newApiService;
    }

    /** Fills what the app's full-screen dialogs inject. */
    public void inject(BaseDialogFragment fragment) {
        fragment.apiService = newApiService;
        fragment.mPrefsHelper = sharedPrefsHelper;
    }

    /** Fills what the balance bar injects. */
    public void inject(UserBalanceActionBar bar) {
        bar.prefsHelper = sharedPrefsHelper;
    }

    // The older fragments' and bottom sheets' bases
    /** Fills what the older balance view injects. */
    public void inject(com.galvibex.android.app.view.UserBalanceView view) {
        view.prefsHelper = sharedPrefsHelper;
    }

    /** Fills what the older fragments' base injects. */
    public void inject(com.galvibex.android.app.ui.fragment.base.BaseFragment fragment) {
        fragment.commonDependency = sharedPrefsHelper;
    }

    /** Fills what the network fragments' base injects. */
    public void inject(com.galvibex.android.app.ui.fragment.base.NetworkFragment fragment) {
        fragment.apiService = newApiService;
    }

    /** Fills what the older bottom sheets' base injects. */
    public void inject(com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment fragment) {
        fragment.sharedPrefsHelper = sharedPrefsHelper;
        fragment.apiService = newApiService;
    }

    // The publish dialogs' base: the session prefs and the old REST service, made on
    // ApiClient as the older list screens make it.
    public void inject(com.galvibex.android.app.ui.fragment.base.BasePublishFragment fragment) {
        fragment.sessionHelper = sharedPrefsHelper;
        com.galvibex.android.app.client.ApiClient.init(fragment.requireContext().getApplicationContext());
        fragment.apiService = com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiService.class);
    }

    // The user's progress bar (level, coins, battle energy) reads the app's preferences.
    public void inject(com.galvibex.android.app.view.UserProgressView view) {
        com.galvibex.android.app.view.UserProgressView_MembersInjector.injectMPrefsHelper(view, sharedPrefsHelper);
    }

    // The offline games download job's old REST service
    public void inject(com.galvibex.android.app.service.DownloadGamesIntentService service) {
        com.galvibex.android.app.client.ApiClient.init(service.getApplicationContext());
        service.gameService = com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiService.class);
    }

    // The game screen's buy sheets post the older RPC calls (ApiClient2) and keep the
    // unlocked games in the app's preferences.
    public void inject(com.galvibex.android.app.view.BuyEarlyAccessGameBottomSheet sheet) {
        com.galvibex.android.app.client.ApiClient.init(sheet.getContext().getApplicationContext());
        com.galvibex.android.app.view.BuyEarlyAccessGameBottomSheet_MembersInjector.injectMNewApiService(sheet,
                com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiClient2.class));
        com.galvibex.android.app.view.BuyEarlyAccessGameBottomSheet_MembersInjector.injectMPrefsHelper(sheet, sharedPrefsHelper);
    }

    public void inject(com.galvibex.android.app.view.BuyPremiumGameBottomSheet sheet) {
        com.galvibex.android.app.client.ApiClient.init(sheet.getContext().getApplicationContext());
        com.galvibex.android.app.view.BuyPremiumGameBottomSheet_MembersInjector.injectMNewApiService(sheet,
                com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiClient2.class));
        com.galvibex.android.app.view.BuyPremiumGameBottomSheet_MembersInjector.injectMPrefsHelper(sheet, sharedPrefsHelper);
    }

    public void inject(com.galvibex.android.app.view.BuyItemInGameBottomSheet sheet) {
        com.galvibex.android.app.client.ApiClient.init(sheet.getContext().getApplicationContext());
        com.galvibex.android.app.view.BuyItemInGameBottomSheet_MembersInjector.injectMNewApiService(sheet,
                com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiClient2.class));
    }

    // The older level-up reward screen: the app's preferences and the old REST service
    public void inject(com.galvibex.android.app.ui.fragment.RewardFragment fragment) {
        com.galvibex.android.app.ui.fragment.RewardFragment_MembersInjector.injectPreferences(fragment, sharedPrefsHelper);
        com.galvibex.android.app.client.ApiClient.init(fragment.requireContext().getApplicationContext());
        com.galvibex.android.app.ui.fragment.RewardFragment_MembersInjector.injectRestClient(fragment,
                com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiService.class));
    }

    // The battle-energy overlay and its two sheets: the app's preferences, the older RPC
    // client (ApiClient2) and the old REST service
    public void inject(com.galvibex.android.app.ui.fragment.BattleEnergyOverlayFragment fragment) {
        com.galvibex.android.app.ui.fragment.BattleEnergyOverlayFragment_MembersInjector.injectPreferenceHelper(fragment, sharedPrefsHelper);
    }

    public void inject(com.galvibex.android.app.view.CreateBattleView view) {
        com.galvibex.android.app.client.ApiClient.init(view.getContext().getApplicationContext());
        com.galvibex.android.app.view.CreateBattleView_MembersInjector.create(() -> sharedPrefsHelper,
                () -> com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiService.class),
                () -> com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiClient2.class))
                .injectMembers(view);
    }

    public void inject(com.galvibex.android.app.view.AddBattleEnergyView view) {
        com.galvibex.android.app.client.ApiClient.init(view.getContext().getApplicationContext());
        com.galvibex.android.app.view.AddBattleEnergyView_MembersInjector.create(() -> sharedPrefsHelper,
                () -> com.galvibex.android.app.client.ApiClient.create(com.galvibex.android.app.client.ApiClient2.class))
                .injectMembers(view);
    }

    public SharedPrefsHelper getSharedPrefsHelper() {
        return sharedPrefsHelper;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** The app's JSON-RPC service; it is the batch service of the feature modules too. */
    public ApiNewService getNewApiService() {
        return newApiService;
    }
}
