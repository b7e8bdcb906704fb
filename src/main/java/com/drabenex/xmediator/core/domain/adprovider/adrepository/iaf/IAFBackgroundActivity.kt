package com.drabenex.xmediator.core.domain.adprovider.adrepository.iaf

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger as Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Plain black activity that stays open while a sequence of IAF ads is shown.
 *
 * On its first creation it completes [activityFinishedSignal], and it finishes itself once
 * [sequenceFinished] becomes true (see [LaunchSequence.signalSequenceFinished]).
 */
internal class IAFBackgroundActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.info(Tag) { createLogTag }
        onBackPressedDispatcher.addCallback(BackPressCallback())

        // Full-screen black view that consumes clicks
        val contentView = FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            isClickable = true
            isFocusable = true
            setOnClickListener { onBackgroundClick(it) }
        }
        setContentView(contentView)
    }

    private fun onBackgroundClick(view: View) {
        Logger.warning(Tag) { clickLogTag }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Handle first-time creation only
        if (savedInstanceState == null) {
            Logger.info(Tag) { firstCreatedMessage }
            // Signal ready after the view is set
            activityFinishedSignal?.complete(Unit)
        }

        // Started on every creation, not just the first, so an activity recreated after a
        // configuration change still finishes itself. first { it } returns at once if
        // sequenceFinished is already true; finish() is switched to Main because this runs on
        // Default.
        collectJob = CoroutineScope(Dispatchers.Default).launch {
            Logger.debug(Tag) { collectStartTag }
            sequenceFinished.first { it }
            Logger.info(Tag) { sequenceFinishedMessage }
            withContext(Dispatchers.Main) { this@IAFBackgroundActivity.finish() }
        }
    }

    override fun onDestroy() {
        // The scope is not tied to the lifecycle, so without this the coroutine would keep this
        // instance referenced and could call finish() on a destroyed activity.
        collectJob?.cancel()
        collectJob = null
        super.onDestroy()
    }

    private var collectJob: Job? = null

    /**
     * Swallows back presses so the user cannot dismiss this activity; it only finishes once
     * [sequenceFinished] becomes true.
     */
    internal class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The back press is only logged.
            Logger.warning(Tag) { backPressLogTag }
        }
    }

    companion object {
        private val Tag = Category("IAFBackgroundActivity")

        private val createLogTag get() = "onCreate"
        private val firstCreatedMessage get() = "first time created, signal ready"
        private val collectStartTag get() = "#onPostCreate() collectJob started"
        private val sequenceFinishedMessage get() = "received sequence finished, finishing activity..."
        private val backPressLogTag get() = "#onBackPressed()"
        private val clickLogTag get() = "#onClick()"

        /**
         * Shared by all instances and launches; a true left from the last sequence makes a new
         * activity finish at once unless prepareForLaunch resets it first.
         */
        val sequenceFinished: MutableStateFlow<Boolean> = MutableStateFlow(false)
        val ready: MutableStateFlow<Boolean> = MutableStateFlow(false)
        private var activityFinishedSignal: CompletableDeferred<Unit>? = null

        object LaunchSequence {
            private val awaitActivityFinishedTag get() = "#awaitActivityFinished()"
            private val awaitReadyTag get() = "#awaitReady()"
            private val prepareForLaunchTag get() = "#prepareForLaunch()"
            private val sequenceFinishedTag get() = "#onSequenceFinished()"

            /**
             * Suspends until the activity completes [activityFinishedSignal] on its first `onPostCreate`.
             * Returns at once if no launch was prepared.
             */
            internal suspend fun awaitActivityFinished() {
                Logger.debug(Tag) { awaitActivityFinishedTag }
                activityFinishedSignal?.await()
            }

            /**
             * Suspends until [ready] becomes true.
             */
            internal suspend fun awaitReady() {
                Logger.debug(Tag) { awaitReadyTag }
                ready.first { it }
            }

            /**
             * Resets [sequenceFinished] and [ready] and creates a new [activityFinishedSignal] before a launch.
             */
            fun prepareForLaunch() {
                Logger.debug(Tag) { prepareForLaunchTag }
                sequenceFinished.value = false
                ready.value = false
                // Call before each launch: a signal left completed from a previous launch would
                // let awaitActivityFinished return at once.
                activityFinishedSignal = CompletableDeferred()
            }

            /**
             * Marks the sequence as finished, which makes the activity finish itself.
             */
            fun signalSequenceFinished() {
                Logger.debug(Tag) { sequenceFinishedTag }
                sequenceFinished.value = true
            }
        }
    }
}
