/*
 * Builds a CMPEnrichedConsent by combining the consent information and economic area from
 * ConsentInformationRepository with the TCF and US privacy strings stored in the app's
 * package-named shared preferences. The strings are read on Dispatchers.IO and only when the CMP
 * consent string toggle is enabled.
 */
package com.drabenex.xmediator.core.domain.consent

import android.content.Context
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LocalCMPEnrichedConsentRepository(
    private val context: Context,
    private val consentInformationRepository: ConsentInformationRepository
) : CMPEnrichedConsentRepository {

    private val sharedPreferencesLazy = lazy {
        context.applicationContext.getSharedPreferences(
            "${context.applicationContext.packageName}_preferences",
            Context.MODE_PRIVATE
        )
    }

    override suspend fun get(): CMPEnrichedConsent {
        val (consentString, usPrivacyString) = readConsentStrings()
        return CMPEnrichedConsent(
            consentInformation = consentInformationRepository.get(),
            consentString = consentString,
            usPrivacyString = usPrivacyString,
            economicArea = consentInformationRepository.getEconomicArea()
        )
    }

    private suspend fun readConsentStrings(): Pair<String?, String?> =
        withContext(Dispatchers.IO) {
            // With the toggle off, both strings are null whatever the preferences hold, so the
            // consent carries only the repository's data.
            if (!XMediatorToggles.isCMPConsentStringEnabled()) {
                null to null
            } else {
                sharedPreferences.getString("IABTCF_TCString", null) to
                        sharedPreferences.getString("IABUSPrivacy_String", null)
            }
        }

    /**
     * Delegating to the lazy holder defers opening the preferences until the first read, and that
     * read happens inside the IO context of readConsentStrings.
     */
    private val sharedPreferences by sharedPreferencesLazy

}
