/*
 * Declares a repository that saves and reads consent information through a Preferences DataStore
 * supplied by setDataStore, and keeps an economic area whose getter and updater do not suspend.
 */
package com.drabenex.xmediator.core.domain.consent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.drabenex.xmediator.core.api.entities.ConsentInformation

internal interface ConsentInformationRepository {
    fun getEconomicArea(): EconomicArea?
    suspend fun setDataStore(dataStore: DataStore<Preferences>)
    suspend fun save(consentInformation: ConsentInformation)
    suspend fun get(): ConsentInformation
    suspend fun cleanSavedIsChildDirected()
    fun updateEconomicArea(economicArea: EconomicArea)
}
