/*
 * Holds the referral, tokens and user profile returned after sign-up, and is reused by the login
 * reply; each field stays null when its key is missing.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.model.NewApiReferral
import com.galvibex.android.core.model.NewApiTokens
import com.galvibex.android.app.model.profile.NewApiProfile
import com.google.gson.annotations.SerializedName

class SignUpRpcResult {
    @SerializedName("referral")
    val referral: NewApiReferral? = null

    @SerializedName("tokens")
    val tokens: NewApiTokens? = null

    @SerializedName("user")
    val user: NewApiProfile? = null
}
