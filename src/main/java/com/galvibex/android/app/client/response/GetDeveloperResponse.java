/*
 * Binds the "result" object to a Developer; getDeveloper returns null when the reply has no
 * result.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Developer;
import com.google.gson.annotations.SerializedName;

public class GetDeveloperResponse extends BaseResponse {

    @SerializedName("result")
    private Developer developer;

    public Developer getDeveloper() {
        return developer;
    }
}
