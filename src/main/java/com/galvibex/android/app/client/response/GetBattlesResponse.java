/*
 * Reads a list of Battle from the reply's result; the list starts empty and the getter returns it
 * directly.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Battle;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetBattlesResponse extends BaseResponse {

    @SerializedName("result")
    private List<Battle> battles = new ArrayList<>();

    public List<Battle> getBattles() {
        return battles;
    }
}
