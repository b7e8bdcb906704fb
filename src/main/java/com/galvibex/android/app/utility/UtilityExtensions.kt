/*
 * Top-level helpers for account state: clearing user preferences, saving referral details and JWT
 * tokens taken from server responses, building the fixed list of avatar choices, and starting a
 * background preload. Most of them read or write through SharedPrefsHelper, so the key strings
 * used here must match the ones used wherever these values are read.
 */
package com.galvibex.android.app.utility

import android.content.Context
import android.text.TextUtils

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.model.Avatar
import com.galvibex.android.app.service.CacheInvalidateIntentService
import com.galvibex.android.core.model.NewApiReferral
import com.galvibex.android.app.model.Profile
import com.google.gson.Gson

/**
 * Drops the in-memory logged-in profile, starts the cache invalidation service, then removes a
 * fixed set of keys, including both JWT tokens; keys not listed here survive.
 */
fun clearUserPrefs(context: Context, sharedPrefsHelper: SharedPrefsHelper) {
    Profile.loggedInUser = null
    CacheInvalidateIntentService.startService(context)
    sharedPrefsHelper.remove("pref_samsung_promo_shown")
    sharedPrefsHelper.remove("pref_hashed_numbers_sent")
    sharedPrefsHelper.remove("pref_allow_location_dialog_shown")
    sharedPrefsHelper.remove("pref_masters_hint_dialog_shown")
    sharedPrefsHelper.remove("pref_covers_hint_dialog_shown")
    sharedPrefsHelper.remove("key_last_shown_contest_id")
    sharedPrefsHelper.remove("extra_profile")
    sharedPrefsHelper.remove("pref_jwt_refresh_auth_token")
    sharedPrefsHelper.remove("pref_jwt_auth_token")
}

/**
 * Builds a new list on each call, holding avatars 1 to 13 in order, so list index i holds image
 * number i + 1.
 */
fun createAvatarList(): ArrayList<Avatar> {
    val avatarList = ArrayList<Avatar>()
    avatarList.add(Avatar(R.drawable.img_avatar_1))
    avatarList.add(Avatar(R.drawable.img_avatar_2))
    avatarList.add(Avatar(R.drawable.img_avatar_3))
    avatarList.add(Avatar(R.drawable.img_avatar_4))
    avatarList.add(Avatar(R.drawable.img_avatar_5))
    avatarList.add(Avatar(R.drawable.img_avatar_6))
    avatarList.add(Avatar(R.drawable.img_avatar_7))
    avatarList.add(Avatar(R.drawable.img_avatar_8))
    avatarList.add(Avatar(R.drawable.img_avatar_9))
    avatarList.add(Avatar(R.drawable.img_avatar_10))
    avatarList.add(Avatar(R.drawable.img_avatar_11))
    avatarList.add(Avatar(R.drawable.img_avatar_12))
    avatarList.add(Avatar(R.drawable.img_avatar_13))
    return avatarList
}

/**
 * Does nothing for a null referral. Otherwise it sets exactly one of the two show flags, chosen by
 * fromEmailVerification, stores the virtual token as Gson JSON only when one is present, and saves
 * the referrer's first name.
 */
fun saveReferral(sharedPrefsHelper: SharedPrefsHelper, referral: NewApiReferral?, fromEmailVerification: Boolean) {
    val preferences = sharedPrefsHelper.preferences
    if (referral != null) {
        if (fromEmailVerification) {
            preferences.edit().putBoolean("pref_show_referral_verify_email", true).apply()
        } else {
            preferences.edit().putBoolean("pref_show_referral", true).apply()
        }
        val virtualToken = referral.virtualToken
        if (virtualToken != null) {
            preferences.edit().putString("pref_referral_reward_vt", Gson().toJson(virtualToken)).apply()
        }
        // Requires referral.user to be non-null, because the !! throws otherwise.
        sharedPrefsHelper.putString("pref_referral_nickname", referral.user!!.firstName)
    }
}

/**
 * Each token is written only when it is non-empty, so a missing or empty value keeps the token
 * stored earlier rather than erasing it.
 */
fun saveTokens(sharedPrefsHelper: SharedPrefsHelper, updateProfileRpcResponse: UpdateProfileRpcResponse?) {
    if (updateProfileRpcResponse?.getTokens() != null) {
        if (!TextUtils.isEmpty(updateProfileRpcResponse.getTokens()?.authenticate)) {
            sharedPrefsHelper.putString("pref_jwt_auth_token", updateProfileRpcResponse.getTokens()?.authenticate)
        }
        if (!TextUtils.isEmpty(updateProfileRpcResponse.getTokens()?.refresh)) {
            sharedPrefsHelper.putString("pref_jwt_refresh_auth_token", updateProfileRpcResponse.getTokens()?.refresh)
        }
    }
}

fun preloadInBackground(context: Context, apiNewService: ApiNewService, imageUrl: String?, eventId: String?) {
    // TextUtils.isEmpty treats null and "" alike, so either value skips starting the thread.
    if (!TextUtils.isEmpty(imageUrl)) {
        try {
            Thread {
            }.start()
        } catch (e: InternalError) {
            e.printStackTrace()
        }
    }
}
