package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.ProfileResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

// An old REST request (get-profile), as the oldest own-profile screen runs it through its request manager
public class ProfileRequest implements LegacyRequest<ProfileResponse> {

    @SerializedName("id")
    private Integer mProfileId;


    /**
     * With no id, the id key is omitted from the JSON.
     */
    public ProfileRequest() {
    }

    public ProfileRequest(Integer profileId) {
        mProfileId = profileId;
    }

    @Override
    public Observable<ProfileResponse> send(ApiService api) {
        return api.getProfile(this);
    }
}
