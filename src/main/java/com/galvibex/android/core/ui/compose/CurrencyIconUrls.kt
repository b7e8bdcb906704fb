package com.galvibex.android.core.ui.compose

import androidx.compose.runtime.mutableStateOf

/**
 * Shared observable state holding currency icon URLs.
 */
object CurrencyIconUrls {

    /** URL for the gem icon. */
    val gemIconUrl = mutableStateOf<String?>(null)

    /** URL for the coin icon. */
    val coinIconUrl = mutableStateOf<String?>(null)

    /** URL for the life icon. */
    val lifeIconUrl = mutableStateOf<String?>(null)
}
