package com.galvibex.android.app.utility

import com.galvibex.android.core.model.Token

/**
 * The user's local (fiat) currency as the app stored it (`pref_user_fiat_currency`), which the
 * Compose theme provides to the cash displays; null when none is stored.
 */
fun Utility.getFiat(): Token? = PrefsUtils.cachedToken2
