package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.CheckUserResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Asks the old REST service (check-user-availability) whether an e-mail and/or a nickname are still
 * free; a null one is not sent and not checked.
 */
public class CheckUserRequest implements LegacyRequest<CheckUserResponse> {

    @SerializedName("email")
    private final String email;

    @SerializedName("nickname")
    private final String nickName;

    public CheckUserRequest(String email, String nickName) {
        this.email = email;
        this.nickName = nickName;
    }

    @Override
    public Observable<CheckUserResponse> send(ApiService api) {
        return api.checkUser(this);
    }
}
