/*
 * Opens the Yandex Mobile Ads debug panel for the given Android context.
 */
package com.drabenex.xmediator.mediation.yandex.utils

import android.content.Context
import com.yandex.mobile.ads.common.MobileAds

fun openDebugPanel(context: Context) {
    MobileAds.showDebugPanel(context)
}
