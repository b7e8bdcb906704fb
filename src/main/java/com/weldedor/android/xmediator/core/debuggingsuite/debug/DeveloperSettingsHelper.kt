package com.weldedor.android.xmediator.core.debuggingsuite.debug

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import android.app.Activity
import com.applovin.sdk.AppLovinSdk
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.fyber.fairbid.ads.FairBid
import com.google.android.gms.ads.MobileAds
import com.ironsource.mediationsdk.IronSource
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite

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

    /** The mediations' own test screens, opened from the integration report's floating button. */
    fun openMaxMediationDebugger(activity: Activity) = AppLovinSdk.getInstance(activity).showMediationDebugger()

    fun openLevelPlayTestSuite(activity: Activity) = IronSource.launchTestSuite(activity)

    fun openGoogleAdInspector(activity: Activity) = MobileAds.openAdInspector(activity) { error ->
        if (error != null) XMediatorLogger.debug(Category.debuggingSuite) { "Ad inspector closed: ${error.message}" }
    }

    fun openFairbidTestSuite(activity: Activity) = FairBid.showTestSuite(activity)
}
