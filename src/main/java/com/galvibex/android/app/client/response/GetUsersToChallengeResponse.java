/*
 * Unwraps a UsersToChallengeResult into its list of Profile users; when the result is null, the
 * getter returns a new empty list rather than null.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.UsersToChallengeResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetUsersToChallengeResponse extends BaseResponse {
    @SerializedName("result")
    private UsersToChallengeResult result;

    public List<Profile> getUsers() {
        return result != null ? result.getUsers() : new ArrayList<Profile>();
    }
}
