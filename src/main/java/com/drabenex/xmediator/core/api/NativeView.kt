package com.drabenex.xmediator.core.api

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * The publisher's layout for a native ad: its root and the views the ad's parts are put into. A
 * part whose view is null is left out; the media view is added into [media].
 */
class NativeView @JvmOverloads constructor(
    val root: View,
    val title: TextView? = null,
    val body: TextView? = null,
    val advertiser: TextView? = null,
    val icon: ImageView? = null,
    val callToAction: TextView? = null,
    val media: ViewGroup? = null,
)
