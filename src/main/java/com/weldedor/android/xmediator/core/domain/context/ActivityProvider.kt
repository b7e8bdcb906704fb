package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity

/**
 * Gives the activity an ad network works with (to load or show over), or null when none is at
 * hand.
 */
fun interface ActivityProvider {
    fun provide(): Activity?
}
