/*
 * Binds the "result" array of a phone lookup to HashedProfile entries. The empty list from the
 * constructor keeps getUsers non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.HashedProfile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FindUsersByPhoneResponse extends BaseResponse {
    @SerializedName("result")
    private List<HashedProfile> users;

    public FindUsersByPhoneResponse() {
        this.users = new ArrayList<>();
    }

    public List<HashedProfile> getUsers() {
        return users;
    }
}
