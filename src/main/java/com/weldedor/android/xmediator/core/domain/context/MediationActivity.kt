/*
 * Starts a helper activity from a given context and suspends the caller until that activity
 * reaches onStart. The caller is then resumed with the activity as its Context, and the activity
 * finishes itself. The companion object stores the pending continuation and the latest created
 * instance, and all calls share this state.
 */
package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private val Category.Companion.mediationActivity: Category
    get() = Category("MediationActivity")

/**
 * Helper Activity that is started on demand, hands itself to the waiting caller once started and then finishes.
 */
class MediationActivity : Activity() {

    companion object {
        /**
         * Set by createAndWait and cleared in onStart right after resuming.
         */
        private var pendingContinuation: CancellableContinuation<Context>? = null
        private var instanceField: MediationActivity? = null
        fun getInstance(): Activity? = instanceField

        suspend fun createAndWait(context: Context) {
            suspendCancellableCoroutine<Context> { continuation ->
                pendingContinuation = continuation
                launchActivity(context)
            }
        }

        private fun launchActivity(context: Context) {
            XMediatorLogger.debug(Category.mediationActivity) { "Creating XAdsMediationActivity..." }
            val intent = Intent(context, MediationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInstance returns the most recently created activity, and it stays set until that activity is destroyed.
        instanceField = this
    }

    override fun onDestroy() {
        // The identity check stops an older instance that is destroyed late from clearing a newer
        // one.
        if (instanceField === this) {
            instanceField = null
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        pendingContinuation?.resume(this)
        // Clearing the continuation means a later onStart does not resume the same caller a second
        // time.
        pendingContinuation = null
        finish()
    }
}
