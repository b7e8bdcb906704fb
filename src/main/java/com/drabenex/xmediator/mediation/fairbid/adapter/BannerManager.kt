/*
 * Provides the single internal banner manager instance for this module.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter

internal object BannerManager : BannerManagerImp()
