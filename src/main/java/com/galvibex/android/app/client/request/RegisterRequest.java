package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Signs in (or up) with a social account on the old REST service's /login: a Facebook access
 * token, or a Twitter token with its secret and the Twitter user's id.
 */
public class RegisterRequest implements LegacyRequest<RegisterResponse> {

    @SerializedName("fb_token")
    private String facebookToken;

    @SerializedName("tw_token")
    private String twitterToken;

    @SerializedName("tw_secret")
    private String twitterSecret;

    @SerializedName("tw_uid")
    private String twitterUid;

    // An e-mail sign-up: /login with an e-mail not known yet makes the account with these details
    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("nickname")
    private String nickName;

    @SerializedName("photo")
    private String photo;

    @SerializedName("age")
    private Integer age;

    public RegisterRequest(com.galvibex.android.app.model.Profile profile) {
        this.email = profile.getEmail();
        this.password = profile.getPassword();
        this.firstName = profile.getFirstName();
        this.lastName = profile.getLastName();
        this.nickName = profile.getNickName();
        this.photo = profile.getPhoto();
        this.age = profile.getAge() == 0 ? null : profile.getAge();
    }

    public RegisterRequest(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public RegisterRequest(String twitterToken, String twitterSecret, String twitterUid) {
        this.twitterToken = twitterToken;
        this.twitterSecret = twitterSecret;
        this.twitterUid = twitterUid;
    }

    @Override
    public Observable<RegisterResponse> send(ApiService api) {
        return api.register(this);
    }
}
