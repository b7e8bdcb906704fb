/*
 * Reads the device's advertising ID from Google Play services and returns an empty string when it
 * is null.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdvertisingIdLambda(private val context: Context) {

    fun advertisingId(): String = AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
}
