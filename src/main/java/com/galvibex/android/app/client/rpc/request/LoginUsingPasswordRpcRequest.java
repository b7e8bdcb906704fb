/*
 * Builds a JSON-RPC login request: the constructor packs the username and password into a
 * Gson-serialized params object and passes it to the base request with a fixed request id, while
 * getMethod names the remote method to call.
 */
package com.galvibex.android.app.client.rpc.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class LoginUsingPasswordRpcRequest extends BaseJsonRpcRequest {

    public static final String REQUEST_ID = "LoginUsingPasswordRpcRequest";

    public LoginUsingPasswordRpcRequest(String username, String password) {
        super(LoginUsingPasswordParams.create(username, password), REQUEST_ID);
    }

    @NonNull
    @Override
    public String getMethod() {
        return "user.authentication.loginUsingPassword";
    }

    public static class LoginUsingPasswordParams extends Params {
        @SerializedName("username")
        private String username;
        @SerializedName("password")
        private String password;

        /**
         * Neither argument is checked, so null values are stored exactly as given.
         */
        public static Params create(String username, String password) {
            LoginUsingPasswordParams params = new LoginUsingPasswordParams();
            params.username = username;
            params.password = password;

            return params;
        }
    }
}
