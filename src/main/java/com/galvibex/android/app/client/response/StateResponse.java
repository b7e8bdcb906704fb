/*
 * Binds the "result" object to the private ApiState, whose text Gson fills from the "api_state"
 * key.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class StateResponse extends BaseResponse {

    @SerializedName("result")
    private ApiState profile;

    private class ApiState {

        @SerializedName("api_state")
        private String apiState;
    }
}
