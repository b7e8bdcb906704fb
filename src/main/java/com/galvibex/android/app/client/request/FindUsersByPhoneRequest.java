package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request to find users by phone numbers.
 */
public class FindUsersByPhoneRequest {

    @SerializedName("phones")
    private String[] mPhones;

    /**
     * The array reference is stored as given. A null array drops the phones key.
     */
    public FindUsersByPhoneRequest(String[] phones) {
        mPhones = phones;
    }
}
