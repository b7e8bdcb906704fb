/*
 * Records in the preferences from UnchangingPrefsUtils how the install UUID upload ended, setting
 * a flag on success and clearing the stored push token on error.
 */
package com.galvibex.android.app.utility

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse

import timber.log.Timber

/**
 * Callback for sending the install UUID to the server
 */
class InstallUuidCallback : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {

    override fun onNext(baseJsonRpcResponse: BaseJsonRpcResponse) {
        // Any response counts as success; the response body is not inspected before the flag is
        // set.
        UnchangingPrefsUtils.preferences()
            .edit()
            .putBoolean("key_push_token_uploaded", true)
            .apply()
        Timber.d("Install UUID sent on server successfully")
    }

    override fun onError(t: Throwable) {
        // Only the token is cleared here; a key_push_token_uploaded flag set by an earlier success
        // stays as it was.
        UnchangingPrefsUtils.preferences().edit().putString("key_push_token", null)
            .apply()
        Timber.e("Unable to send install UUID on server")
    }
}
