package com.drabenex.xmediator.mediation.applovin.internal

/**
 * What the shown creative's page offers, as read from its HTML: a call-to-action button (CTA), a
 * "next" button (NXT), neither that could be told (UNKNOWN), or a page that could not be read (ERROR).
 */
internal enum class CreativeType { CTA, NXT, UNKNOWN, ERROR }
