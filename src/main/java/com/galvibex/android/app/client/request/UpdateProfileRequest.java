package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.UpdateProfileResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Saves the signed-in user's profile on the old REST service (save-my-profile). Null fields are
 * left out of the body, so the server keeps what it has for them; the keys are the ones Profile
 * is read under.
 */
public class UpdateProfileRequest implements LegacyRequest<UpdateProfileResponse> {

    @SerializedName("push_token")
    private final String pushToken;

    @SerializedName("username")
    private final String email;

    @SerializedName("firstname")
    private final String firstName;

    @SerializedName("lastname")
    private final String lastName;

    @SerializedName("nickname")
    private final String nickName;

    @SerializedName("password")
    private final String password;

    @SerializedName("age")
    private final Integer age;

    @SerializedName("photo")
    private final String photo;

    @SerializedName("country_id")
    private final String countryId;

    // The older own profile saves the push setting with a new photo, and the cover it
    // picked (under the key Profile reads it back).
    @SerializedName("push_allowed")
    private Integer pushAllowed;
    @SerializedName("coverId")
    private String coverId;

    public UpdateProfileRequest(int pushAllowed, String photo) {
        this(null, null, null, null, null, null, null, photo, null);
        this.pushAllowed = pushAllowed;
    }

    public UpdateProfileRequest(String coverId) {
        this(null, null, null, null, null, null, null, null, null);
        this.coverId = coverId;
    }

    public UpdateProfileRequest(String pushToken, String email, String firstName, String lastName, String nickName,
                                String password, Integer age, String photo, String countryId) {
        this.pushToken = pushToken;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickName = nickName;
        this.password = password;
        this.age = age;
        this.photo = photo;
        this.countryId = countryId;
    }

    @Override
    public Observable<UpdateProfileResponse> send(ApiService api) {
        return api.updateProfile(this);
    }
}
