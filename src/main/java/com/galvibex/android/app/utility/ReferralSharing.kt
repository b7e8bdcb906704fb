package com.galvibex.android.app.utility

import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.util.AppUtils

/** Puts the text (a referral code) on the clipboard. */
fun FragmentActivity.copyToClipboard(text: String) = Utility.copyToClipboard(this, text)

/** Shares the invite text (the string resId with the referral code in it) through Android's share sheet. */
fun FragmentActivity.doShareApp(@StringRes resId: Int, code: String) {
    startActivity(Intent.createChooser(AppUtils.createShareIntent(getString(resId, code)), null))
}

/** Shares the user's invite link through Android's share sheet; no link (signed out) shares nothing. */
fun shareLink(activity: FragmentActivity?, link: String?) {
    if (activity == null || link.isNullOrEmpty()) return
    activity.startActivity(Intent.createChooser(AppUtils.createShareIntent(link), null))
}
