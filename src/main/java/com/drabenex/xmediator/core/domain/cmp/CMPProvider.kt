package com.drabenex.xmediator.core.domain.cmp

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import kotlinx.coroutines.CompletableDeferred
import java.lang.ref.WeakReference

/**
 * A consent management platform the SDK drives: it updates the consent state, shows the consent
 * form when needed and tells whether ads may be requested.
 */
interface CMPProvider {
    val CMPName: String
    val CMPVersion: String

    fun requestConsentInfoUpdate(
        activityWeakReference: WeakReference<Activity?>,
        application: Application,
        params: CMPParams,
    ): CompletableDeferred<Either<CMPError, Unit>>

    suspend fun gatherConsentIfRequired(
        activityWeakReference: WeakReference<Activity?>,
        application: Application,
    ): Either<CMPError, Unit>

    suspend fun showPrivacyOptionsForm(
        activityWeakReference: WeakReference<Activity?>,
        application: Application,
    ): Either<CMPError, Unit>

    fun isPrivacyFormAvailable(context: Context): Boolean

    fun canRequestAds(
        activityWeakReference: WeakReference<Activity?>,
        application: Application,
    ): Boolean

    fun reset(context: Context)
}
