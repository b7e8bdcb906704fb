/*
 * Remembers the params Ogury was last started with. Later checks use them to tell whether the SDK
 * has started and whether a different asset key is being asked for. InitStartListener writes the
 * params through wasInitializedWith after a successful start, and isInitializedFor reads them.
 */
package com.drabenex.xmediator.mediation.ogury

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ogury.utils.ogury

internal class SingleInit {
    var lastInitParams: OguryInitParams? = null
        private set

    fun isInitializedFor(params: OguryInitParams): Either<AdapterLoadError, Boolean> {
        val lastInit = lastInitParams
        // Only assetKey is compared. If the SDK was started with key A, asking about key B gives
        // ReInitialization. With no start yet, the result is success(false); after a start with
        // the same key it is success(true).
        if (lastInit != null && lastInit.assetKey != params.assetKey) {
            XMediatorLogger.warning(Category.ogury) { "ReInitialization: $lastInit" }
            return error(AdapterLoadError.ReInitialization)
        }
        return success(lastInit != null)
    }

    fun wasInitializedWith(params: OguryInitParams) {
        lastInitParams = params
    }
}
