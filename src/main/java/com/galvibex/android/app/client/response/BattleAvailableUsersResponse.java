/*
 * Wraps a reply whose result is a list of Profile users; the list starts empty and the getter
 * returns it directly.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Profile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BattleAvailableUsersResponse extends BaseResponse {
    @SerializedName("result")
    private List<Profile> users = new ArrayList<>();

    public List<Profile> getUsers() {
        return users;
    }
}
