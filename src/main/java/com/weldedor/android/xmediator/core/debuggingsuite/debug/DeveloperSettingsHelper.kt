package com.weldedor.android.xmediator.core.debuggingsuite.debug

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The debugging suite's developer settings, kept in the SDK's preferences. The SDK start hands over
 * the preferences; until then no setting applies.
 */
object DeveloperSettingsHelper {

    private val countryCodeKey = stringPreferencesKey("developer_settings_country_code")

    /**
     * The country the SDK's servers are told the device is in (their xcountry cookie), as the
     * developer set it; null when none is set.
     */
    @Volatile
    var customCountryCode: String? = null
        private set

    suspend fun setDataStore(dataStore: DataStore<Preferences>) {
        customCountryCode = dataStore.data.first()[countryCodeKey]
    }
}
