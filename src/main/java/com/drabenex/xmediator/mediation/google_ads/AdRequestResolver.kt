package com.drabenex.xmediator.mediation.google_ads

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.google.android.gms.ads.AdRequest

/**
 * Gives the Google ad request of a load once it can be made (e.g. after the user's consent is known), or why it
 * can't.
 */
fun interface AdRequestResolver {
    fun resolve(onResolved: (Either<AdapterLoadError, AdRequest>) -> Unit)
}
