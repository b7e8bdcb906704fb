/*
 * Drives the UMP consent provider through two flows under Robolectric. In the first, an EEA debug
 * geography makes a form required; it is answered. In the second, there are no debug settings, and
 * gathering consent completes without any form. Each suspend call is launched on an unconfined
 * coroutine and finished by idle(), so the test can read its result synchronously. The consent
 * form is taken from the application's next started intent, built as a real activity and answered
 * by clicking its first button.
 */
package com.drabenex.xmediator.mediation.google_ads

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import com.drabenex.xmediator.core.api.entities.CMPDebugGeography
import com.drabenex.xmediator.core.api.entities.CMPDebugSettings
import com.drabenex.xmediator.core.domain.cmp.CMPError
import com.drabenex.xmediator.core.domain.cmp.CMPParams
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.google.android.ump.ConsentFormActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** The UMP consent provider: where consent is required the form is shown and, once answered, ads may be requested. */
@RunWith(RobolectricTestRunner::class)
class UmpConsentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cmp = XMediatorGoogleUMPCMPProvider()

    /**
     * Starts the block on the calling thread, lets idle() run whatever it is waiting on, then
     * returns its value. The result is null if the block has not finished by then, so an
     * assertEquals against a Success also catches a block that never completed.
     */
    private fun <T> run(block: suspend () -> T): T? {
        var result: T? = null
        CoroutineScope(Dispatchers.Unconfined).launch { result = block() }
        idle()
        return result
    }

    @Test
    fun inTheEeaTheFormIsShownAndItsAnswerLetsAdsBeRequested() {
        val activity = WeakReference<Activity?>(activity())
        // The EEA debug geography is what the next assertions depend on: the update succeeds, but
        // ads may not be requested yet, while a form is available.
        val eea = CMPParams(false, CMPDebugSettings(CMPDebugGeography.EEA))
        assertEquals(Either.Success(Unit), run { cmp.requestConsentInfoUpdate(activity, app, eea).await() })
        assertFalse(cmp.canRequestAds(activity, app))
        assertTrue(cmp.isPrivacyFormAvailable(app))

        var gathered: Either<CMPError, Unit>? = null
        // Launched without waiting, because gathering can only finish once the form below is
        // answered. gathered is therefore checked only after the form activity is torn down.
        CoroutineScope(Dispatchers.Unconfined).launch { gathered = cmp.gatherConsentIfRequired(activity, app) }
        idle()
        // The provider shows the form by starting an activity. That intent is replayed through a
        // real ConsentFormActivity so its views exist and can be clicked.
        val form = Robolectric.buildActivity(ConsentFormActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        ((form.get().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout).getChildAt(0) as Button).performClick()
        // Tearing the form activity down and idling again lets the pending gather complete before
        // gathered is asserted.
        form.pause().stop().destroy(); idle()
        assertEquals(Either.Success(Unit), gathered)
        // Answering the form is what turns canRequestAds from false to true.
        assertTrue(cmp.canRequestAds(activity, app))
    }

    @Test
    fun outsideRegulatedRegionsNoFormIsNeededAndAGoneActivityFailsTheForm() {
        val activity = WeakReference<Activity?>(activity())
        // Without debug settings the update leaves consent not required, so ads may be requested
        // at once.
        run { cmp.requestConsentInfoUpdate(activity, app, CMPParams(false, null)).await() }
        assertTrue(cmp.canRequestAds(activity, app))
        assertEquals(Either.Success(Unit), run { cmp.gatherConsentIfRequired(activity, app) })
        // No activity was started, meaning no form was shown.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // An empty WeakReference means no activity is left to show a form on. The cast throws
        // unless the result is an Error.
        val failed = run { cmp.gatherConsentIfRequired(WeakReference(null), app) } as Either.Error
        assertTrue(failed.error is CMPError.ShowPrivacyFormFailed)
    }
}
