/*
 * Maps the reply's result object to an AppConfig, which the getter returns as is, possibly null.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.AppConfig;
import com.google.gson.annotations.SerializedName;

public class GetAppConfigResponse extends BaseResponse {
    @SerializedName("result")
    private AppConfig appConfig;

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
