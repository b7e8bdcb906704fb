/*
 * Parses the network's init parameters from a mediation map into either a StackInitParams or an
 * initialization error, with consent built by Consent.createFrom.
 */
package com.drabenex.xmediator.mediation.stack.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

data class StackInitParams(
    val sellerId: String,
    val storeUrl: String? = null,
    val storeId: String? = null,
    val consent: Consent,
    val test: Boolean,
    val verbose: Boolean,
) {

    companion object {
        fun create(params: Map<String, Any?>): Either<AdapterLoadError, StackInitParams> {
            val sellerId = params["seller_id"] as? String
            val storeUrl = params["store_url"] as? String
            val storeId = params["store_id"] as? String
            val consent = Consent.createFrom(params)
            // A missing key gives the string "null", which parses as false; only a value whose
            // string is true in any letter case, such as Boolean true or "TRUE", gives true.
            val test = params["test"].toString().toBoolean()
            val verbose = params["verbose"].toString().toBoolean()

            // Only seller_id is required; a missing or non-String value yields
            // AdapterLoadError.Initialization.
            return if (sellerId != null) {
                success(StackInitParams(sellerId, storeUrl, storeId, consent, test, verbose))
            } else {
                error(AdapterLoadError.Initialization)
            }
        }

    }

}
