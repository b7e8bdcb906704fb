package com.galvibex.android.core.utils

import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility

/**
 * Utility's conversion of USD cents into cents of the user's local currency (the fiat token the
 * app stored, `pref_user_fiat_currency`), which withLocalPicture calls as Utility.toLocalCents.
 * Without a stored local currency the cents stay as they are.
 */
fun Utility.toLocalCents(usdCents: Int): Int {
    val rate = PrefsUtils.cachedToken2?.conversionRate ?: 1f
    return Math.round(usdCents * rate)
}
