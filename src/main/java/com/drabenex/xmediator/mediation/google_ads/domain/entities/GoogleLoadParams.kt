package com.drabenex.xmediator.mediation.google_ads.domain.entities

/**
 * What a Google Ads banner request takes besides its bid slot: whether the banner's children may take the focus
 * (blocked, so a banner can't steal it from the app's views).
 */
data class GoogleLoadParams(val blockDescendantsFocusability: Boolean)
