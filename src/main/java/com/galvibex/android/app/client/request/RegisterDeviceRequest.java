package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {

    private static final String TYPE_FCM = "FCM";
    private static final String ANDROID = "android";

    @SerializedName("push_token")
    private String mToken;

    @SerializedName("install_uuid")
    private String mInstallUuid;

    @SerializedName("native_push_token")
    private String mTokenType;

    @SerializedName("platform")
    private String mPlatform;

    /**
     * Platform is always "android". The native_push_token key always carries the token type "FCM",
     * not the token.
     */
    public RegisterDeviceRequest(String token, String uuid) {
        mToken = token;
        mInstallUuid = uuid;
        mPlatform = ANDROID;
        mTokenType = TYPE_FCM;
    }
}
