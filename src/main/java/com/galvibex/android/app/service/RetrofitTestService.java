/*
 * Uses the endpoint stored in preferences in place of the fixed server address.
 */
package com.galvibex.android.app.service;

import com.galvibex.android.app.util.PreferenceHelper;

public class RetrofitTestService extends RetrofitService {

    @Override
    protected String getServerUrl() {
        return PreferenceHelper.getString("pref_custom_test_endpoint");
    }
}
