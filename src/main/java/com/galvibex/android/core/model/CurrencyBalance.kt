package com.galvibex.android.core.model

/**
 * Process-wide hooks. Assigning a provider changes results for every caller.
 */
object CurrencyBalance {

    /** Resolves a balance by key; returns 0 by default. */
    var provider: (String) -> Long = { 0L }

    /** Resolves an image by key; returns null by default. */
    var imageProvider: (String) -> String? = { null }
}
