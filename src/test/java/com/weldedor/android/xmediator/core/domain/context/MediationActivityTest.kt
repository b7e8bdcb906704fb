/*
 * Checks MediationActivity.createAndWait under Robolectric: the launch intent must resolve to a
 * declared activity, and the caller stays suspended until that activity is set up, after which the
 * activity is finishing.
 */
package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The helper screen the SDK's start opens with the use_mediation_activity toggle (Initialize.showMediationActivity):
 * it is declared, the start waits until it has started, and it finishes.
 */
@RunWith(RobolectricTestRunner::class)
class MediationActivityTest {
    @Test
    fun theStartWaitsForItsDeclaredHelperScreenWhichHandsItselfOverAndFinishes() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The Unconfined dispatcher runs the coroutine on this thread up to its first suspension,
        // so the activity is requested before the next line runs.
        val start = CoroutineScope(Dispatchers.Unconfined).launch { MediationActivity.createAndWait(launcher) }
        val intent = shadowOf(launcher).nextStartedActivity
        // resolveActivity gives null unless the manifest declares the activity.
        assertNotNull(launcher.packageManager.resolveActivity(intent, 0))
        assertFalse(start.isCompleted)

        // Setting up the activity with that intent resumes the waiting coroutine during this call.
        val helper = Robolectric.buildActivity(MediationActivity::class.java, intent).setup().get()

        assertTrue(start.isCompleted)
        assertTrue(helper.isFinishing)
    }
}
