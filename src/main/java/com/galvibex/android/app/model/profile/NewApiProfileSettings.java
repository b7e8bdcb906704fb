/*
 * Gson-mapped settings section with a single flag, read from the pushEnabled key and exposed as
 * isPushAllowed.
 */
package com.galvibex.android.app.model.profile;

import com.google.gson.annotations.SerializedName;

public class NewApiProfileSettings {

    @SerializedName("pushEnabled")
    private boolean pushAllowed;

    public boolean isPushAllowed() {
        return pushAllowed;
    }
}
