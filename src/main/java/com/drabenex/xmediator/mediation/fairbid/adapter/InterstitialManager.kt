/*
 * Provides the single public interstitial manager instance shared across the adapter.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter

object InterstitialManager : InterstitialManagerImp()
