/*
 * Reads the reply's result as an int count, which defaults to 0.
 */
package com.galvibex.android.app.client.response;

import com.google.gson.annotations.SerializedName;

public class BattlesCountResponse extends BaseResponse {

    @SerializedName("result")
    private int count;

    public int getCount() {
        return count;
    }
}
