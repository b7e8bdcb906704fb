/*
 * Binds the "result" array of a user search to Profile objects. The empty list from the
 * constructor keeps getUsers non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Profile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindUsersResponse extends BaseResponse {
    @SerializedName("result")
    private List<Profile> users;

    public FindUsersResponse() {
        this.users = new ArrayList<>();
    }

    public List<Profile> getUsers() {
        return users;
    }
}
