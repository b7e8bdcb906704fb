/*
 * Reads a list of Developer from the reply's result; the list starts empty and the getter returns
 * that same instance.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Developer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDevelopersResponse extends BaseResponse {

    @SerializedName("result")
    private List<Developer> developers = new ArrayList<>();

    public List<Developer> getDevelopers() {
        return developers;
    }

}
