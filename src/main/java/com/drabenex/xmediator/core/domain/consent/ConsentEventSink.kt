/*
 * Declares the consent store's contract. The store takes its preferences DataStore through
 * attachDataStore. Only the suspending members can wait on it, while the consent string, CMP
 * result and cached consent information are read or set without suspending.
 */
package com.drabenex.xmediator.core.domain.consent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.cmp.CmpStatusEvent

/**
 * Where the SDK keeps the publisher's consent, the servers' consent string and the CMP result.
 */
internal interface ConsentEventSink {
    suspend fun loadConsentInformation(): ConsentInformation

    suspend fun clearStoredChildDirected()

    fun getConsentString(): String?

    fun getCmpConsent(): CmpStatusEvent?

    fun setCmpConsent(cmpStatus: CmpStatusEvent)

    suspend fun saveConsentInformation(consentInformation: ConsentInformation)

    /**
     * Returns without suspending, so callers outside a coroutine can use it where
     * loadConsentInformation cannot.
     */
    fun getCachedConsentInformation(): ConsentInformation

    fun setConsentString(consent: String)

    suspend fun attachDataStore(dataStore: DataStore<Preferences>)
}
