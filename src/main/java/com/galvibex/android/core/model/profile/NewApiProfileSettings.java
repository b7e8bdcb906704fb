package com.galvibex.android.core.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of profile settings; "pushEnabled" maps to pushAllowed, false when absent.
 */
public class NewApiProfileSettings {

    @SerializedName("pushEnabled")
    private boolean pushAllowed;

    public boolean isPushAllowed() {
        return pushAllowed;
    }
}
