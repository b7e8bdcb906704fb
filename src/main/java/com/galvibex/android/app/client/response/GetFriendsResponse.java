/*
 * Binds the "result" array to Profile objects. The constructor's empty list keeps getFriends
 * non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Profile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFriendsResponse extends BaseResponse {
    @SerializedName("result")
    private List<Profile> friends;

    public GetFriendsResponse() {
        friends = new ArrayList<>();
    }

    public List<Profile> getFriends() {
        return friends;
    }
}
