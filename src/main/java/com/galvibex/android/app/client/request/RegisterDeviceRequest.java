/*
 * Carries a push token and install UUID and sends them through ApiService.registerDevice as a
 * LegacyRequest.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.RegisterDeviceResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class RegisterDeviceRequest implements LegacyRequest<RegisterDeviceResponse> {

    private static final String TYPE_FCM = "FCM";
    private static final String ANDROID = "android";

    @SerializedName("push_token")
    private String mToken;

    @SerializedName("install_uuid")
    private String mInstallUuid;

    /**
     * The key native_push_token carries the token type, which the constructor always sets to the
     * constant "FCM", not a token.
     */
    @SerializedName("native_push_token")
    private String mTokenType;

    @SerializedName("platform")
    private String mPlatform;

    /**
     * Platform and token type are fixed constants, so only the token and uuid differ between
     * requests.
     */
    public RegisterDeviceRequest(String token, String uuid) {
        mToken = token;
        mInstallUuid = uuid;
        mPlatform = ANDROID;
        mTokenType = TYPE_FCM;
    }

    // The push registration job sends it through the old REST client.
    @Override
    public Observable<RegisterDeviceResponse> send(ApiService api) {
        return api.registerDevice(this);
    }
}
