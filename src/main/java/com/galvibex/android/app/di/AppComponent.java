package com.galvibex.android.app.di;

import android.content.Context;

import com.galvibex.android.app.common.Endpoints;
import com.galvibex.android.app.common.SharedPrefsHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's own (pre-Hilt) component, written by hand: it holds the singletons the code injects
 * from it and that the Hilt modules read back through FeatureBindingsModule.getAppComponent().
 * The inject(...) methods and the API services join as their classes come into the build.
 */
public class AppComponent {

    public static final String BASE_URL = "https://api.arcade.example/";

    private final SharedPrefsHelper sharedPrefsHelper;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    public AppComponent(Context context) {
        sharedPrefsHelper = new SharedPrefsHelper(context);
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Endpoints.BackendRedirect())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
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
}
