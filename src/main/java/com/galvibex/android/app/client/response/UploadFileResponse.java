/*
 * Reads the uploaded file's URL from the "result" object. getFileUrl returns null when the reply
 * carries no result.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.UploadFileResult;
import com.google.gson.annotations.SerializedName;

public class UploadFileResponse extends BaseResponse {

    @SerializedName("result")
    private UploadFileResult result;

    public String getFileUrl() {
        return result != null ? result.getUrl() : null;
    }
}
