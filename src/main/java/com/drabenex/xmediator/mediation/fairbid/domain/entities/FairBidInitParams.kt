/*
 * Builds the SDK start-up settings from a params map: app id, verbose flag and consent. Every
 * value is read before the app id is validated, so Consent.createFrom, with its vendor id capture,
 * runs even when the call ends in an error.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory

internal class FairBidInitParams(
    val appId: String,
    val verbose: Boolean,
    val consent: Consent,
) {

    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, FairBidInitParams> {
            val appId = params["app_id"] as? String
            // verbose is false unless the value's text equals "true" ignoring case.
            val verbose = params["verbose"].toString().toBoolean()
            val consent = Consent.createFrom(params)

            // isNullOrBlank rejects a missing or non-String app id as well as "" or "   "; the
            // whole params map is logged before InvalidConfiguration is returned.
            return if (appId.isNullOrBlank()) {
                XMediatorLogger.error(Category.fairBidCategory) { "FairBidInitParams: error on $params" }
                AdapterLoadError.InvalidConfiguration.error()
            } else {
                FairBidInitParams(
                    appId,
                    verbose,
                    consent
                ).success()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FairBidInitParams) return false
        if (appId != other.appId) return false
        if (verbose != other.verbose) return false
        if (consent != other.consent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + verbose.hashCode()
        result = 31 * result + consent.hashCode()
        return result
    }

    override fun toString(): String {
        return "FairBidInitParams(" +
            "appId=$appId, " +
            "verbose=$verbose, " +
            "consent=$consent" +
            ")"
    }
}
