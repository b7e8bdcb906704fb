package com.drabenex.xmediator.consent.domain

/**
 * Reads the stored consent and tells its listeners when it changes.
 */
interface ConsentReader {
    fun init()
}
