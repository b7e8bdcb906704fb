/*
 * Declares the callbacks for a load's outcome: success gets a LoadResult, and failure gets an
 * error plus a LoadResult that may be null.
 */
package com.drabenex.xmediator.core.api.listeners

import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.PrebiddingResults

interface LoadListener {
    fun onLoaded(loadResult: LoadResult)
    fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?)

    /**
     * The empty default body lets implementers leave this callback out.
     */
    @Deprecated("This callback is deprecated and will be removed in a future release")
    fun onPrebiddingFinished(result: PrebiddingResults) {
    }
}
