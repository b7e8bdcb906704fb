/*
 * Keeps consent state in memory and persists only the child-directed flag to a Preferences
 * DataStore once one is attached. Saving stores the consent, writes true under the key or removes
 * the key for false, then reloads so the cached copy matches. Loading fills a missing flag from
 * that key. A save made before attachDataStore has no store to write to, so attaching replays the
 * saved flag. The consent string, CMP status and economic area live only in memory.
 */
package com.drabenex.xmediator.core.domain.consent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.cmp.CmpStatusEvent
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class ConsentRepository(
    dispatcherProvider: DispatcherProvider = DispatcherProvider()
) : ConsentEventSink, ConsentInformationRepository {

    /**
     * Null until attachDataStore; while null, every read and write through it is skipped, so the
     * stored flag reads as null.
     */
    private var dataStore: DataStore<Preferences>? = null

    private var consentInformation: ConsentInformation? = null
    private var cmpConsent: CmpStatusEvent? = null
    /**
     * Last result of loadConsentInformation, returned without suspending by
     * getCachedConsentInformation.
     */
    private var cachedConsentInformation: ConsentInformation? = null
    private var consentString: String? = null

    override suspend fun loadConsentInformation(): ConsentInformation {
        // With the toggle off, returns an empty ConsentInformation and leaves both stored fields
        // untouched.
        if (!XMediatorToggles.isConsentInformationEnabled)
            return ConsentInformation()

        val current = consentInformation

        val newInformation = when {
            // Known consent without a child-directed flag: fill the flag from the stored preference
            current != null && current.isChildDirected == null -> current.copy(
                isChildDirected = dataStore?.data?.let { data -> data.map { it[childDirectedKey] }.first() }
            )
            // A flag that is already set is returned as is, with no store read; a saved false
            // stays false whatever the key holds.
            current != null -> {
                cachedConsentInformation = current
                return current
            }

            else -> ConsentInformation(
                isChildDirected = dataStore?.data?.let { data -> data.map { it[childDirectedKey] }.first() }
            )
        }

        // If the store had no key, the flag is still null here, so the next load reads the store
        // again.
        consentInformation = newInformation
        cachedConsentInformation = newInformation
        return newInformation
    }

    override suspend fun clearStoredChildDirected() {
        dataStore?.edit { it.remove(childDirectedKey) }
    }

    override fun getConsentString(): String? = consentString

    override fun getCmpConsent(): CmpStatusEvent? = cmpConsent

    override fun setCmpConsent(cmpStatus: CmpStatusEvent) {
        cmpConsent = cmpStatus
    }

    override suspend fun saveConsentInformation(consentInformation: ConsentInformation) {
        XMediatorLogger.info(InitLogTags.TAG) { consentInformation.describeConsent() }
        this.consentInformation = consentInformation
        // A null flag leaves the store unchanged, and false removes the key rather than writing
        // false, so only true is ever stored.
        consentInformation.isChildDirected?.let {
            if (it) {
                dataStore?.edit { preferences -> preferences[childDirectedKey] = true }
            } else {
                clearStoredChildDirected()
            }
        }
        // Reloading fills a null flag from the store and refreshes both the current and cached
        // copies.
        cachedConsentInformation = this.loadConsentInformation()
    }

    override fun getCachedConsentInformation(): ConsentInformation =
        cachedConsentInformation ?: ConsentInformation()

    override fun setConsentString(consent: String) {
        consentString = consent
    }

    override suspend fun attachDataStore(dataStore: DataStore<Preferences>) {
        this.dataStore = dataStore
        // Replays a flag that was saved before any store was attached, since that earlier edit was
        // skipped.
        this.consentInformation?.let { consentInformation ->
            consentInformation.isChildDirected?.let {
                if (it) {
                    this.dataStore?.edit { preferences -> preferences[childDirectedKey] = true }
                } else {
                    clearStoredChildDirected()
                }
            }
        }
    }

    init {
        // Runs on the IO dispatcher in a scope of its own, so the constructor can return before
        // loadInitialConsent finishes.
        CoroutineScope(dispatcherProvider.ioDispatcher.value).launch {
            MediationParameters.loadInitialConsent(this@ConsentRepository)
        }
    }

    // The same repository under the container's names (ConsentInformationRepository),
    // with the economic area the init answer names
    private var economicArea: EconomicArea? = null

    override fun getEconomicArea(): EconomicArea? = economicArea

    override fun updateEconomicArea(economicArea: EconomicArea) {
        this.economicArea = economicArea
    }

    override suspend fun setDataStore(dataStore: DataStore<Preferences>) = attachDataStore(dataStore)

    override suspend fun save(consentInformation: ConsentInformation) = saveConsentInformation(consentInformation)

    override suspend fun get(): ConsentInformation = loadConsentInformation()

    override suspend fun cleanSavedIsChildDirected() = clearStoredChildDirected()

    companion object {
        private val childDirectedKey = booleanPreferencesKey("consent_information_is_child_directed")

        private fun ConsentInformation.describeConsent() = "Consent: $this"
    }
}
