/*
 * Full-screen test creative that stands in for an ad and talks to the SDK through listeners looked
 * up by session id. The companion's intent builder stores the show and reward listeners in
 * TestFullscreenListenerRegistry and puts only the id and two flags in the intent. onCreate
 * fetches the listeners, finishes at once if none are found, and registers the activity under the
 * same id. Taps report clicks, the close button rewards then dismisses, and the skip button only
 * dismisses. The first onStart reports the show and the impression, and onDestroy cancels pending
 * work and removes both registry entries.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import com.drabenex.xmediator.core.R
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative.TestLoadParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TestFullscreenActivity : Activity() {

    /**
     * Main-dispatcher scope for the delayed show and close callbacks. It is cancelled in onDestroy
     * so none of them fire after the activity is gone.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var sessionId: String? = null
    private var showListener: AdapterShowListener? = null
    private var rewardListener: RewardListener? = null
    private var developMode: Boolean = false
    /**
     * Non-null once a close has started, so repeated close taps are ignored.
     */
    private var closeJob: Job? = null
    /**
     * Ensures onShowed and the impression are reported once, even if onStart runs again after the
     * activity returns to the foreground.
     */
    private var showReported: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sessionId = intent.getStringExtra(EXTRA_SESSION_ID)
        developMode = intent.getBooleanExtra(EXTRA_DEVELOP_MODE, false)
        val hasRewardListener = intent.getBooleanExtra(EXTRA_HAS_REWARD_LISTENER, false)

        // A missing session id and a registry miss both give null, and either one ends the
        // activity before any view is set up.
        val registry = sessionId?.let { TestFullscreenListenerRegistry.get(it) }
        if (registry == null) {
            finish()
            return
        }
        showListener = registry.showListener
        rewardListener = registry.rewardListener
        // Lets the companion's finishActivity close this instance by the same session id.
        sessionId?.let { TestFullscreenListenerRegistry.ActivityRegistry.register(it, this) }

        actionBar?.hide()
        // API 30 and up hide the bars through WindowInsetsController, and older versions use the
        // deprecated flags. Swiping shows the bars only briefly in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.run {
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        setContentView(R.layout.com_weldedor_layout_activity_test_fullscreen)

        requireViewById<View>(R.id.com_weldedor_test_mode_main).setOnClickListener { view ->
            onMainClicked(view)
        }

        requireViewById<View>(R.id.com_weldedor_test_mode_content).setOnClickListener { view ->
            onContentClicked(view)
        }

        val closeButton = requireViewById<ImageButton>(R.id.com_weldedor_btn_close)
        val skipButton = requireViewById<Button>(R.id.com_weldedor_btn_skip)
        // In develop mode no close or skip control exists, so the screen cannot be dismissed
        // through these buttons.
        if (developMode) {
            closeButton.visibility = View.GONE
            skipButton.visibility = View.GONE
        } else {
            closeButton.setOnClickListener { view -> startClose(view) }
            // The skip button is shown only when a reward listener was supplied when the intent
            // was built.
            skipButton.visibility = if (hasRewardListener) View.VISIBLE else View.GONE
            skipButton.setOnClickListener { view -> dismissAndFinish(view) }
        }

        val logoImage = requireViewById<ImageView>(R.id.com_weldedor_logo_image)
        // Logo pulse: scale 1 to 1.05 around the centre and alpha 1 to 0.7, each 1500 ms and
        // reversing forever, so one full cycle takes 3000 ms.
        AnimationSet(true).apply {
            addAnimation(
                ScaleAnimation(
                    1f,
                    1.05f,
                    1f,
                    1.05f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                ).apply {
                    duration = 1500
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                },
            )

            addAnimation(
                AlphaAnimation(1f, 0.7f).apply {
                    duration = 1500
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                },
            )
        }.run {
            logoImage.startAnimation(this)
        }
    }

    private fun onContentClicked(view: View) {
        // Tap feedback: a 100 ms fade to 0.3 that plays once more in reverse, so the view is back
        // at full opacity after 200 ms.
        AlphaAnimation(1f, 0.3f).run {
            this.duration = 100
            this.repeatCount = 1
            this.repeatMode = Animation.REVERSE
            view.startAnimation(this)
        }
        showListener?.onClicked()
    }

    private fun onMainClicked(view: View) {
        AlphaAnimation(1f, 0.3f).run {
            this.duration = 100
            this.repeatCount = 1
            this.repeatMode = Animation.REVERSE
            view.startAnimation(this)
        }
        showListener?.onClicked()
    }

    private fun startClose(view: View) {
        // Because closeJob is set before the first suspension, a second tap cannot grant a second
        // reward.
        if (closeJob != null) return
        // The order is reward, then a 50 ms pause, then dismiss, then finish. If the activity is
        // destroyed during the pause, the dismiss is never reported.
        closeJob = scope.launch {
            rewardListener?.onEarnReward()
            delay(50L)
            showListener?.onDismissed()
            finish()
        }
    }

    /**
     * The skip path dismisses without calling onEarnReward.
     */
    private fun dismissAndFinish(view: View) {
        showListener?.onDismissed()
        finish()
    }

    override fun onDestroy() {
        // Cancelling the scope also stops an unfinished onShowed or impression sequence started in
        // onStart.
        closeJob?.cancel()
        scope.cancel()
        // Removes both the listener entry and the activity entry, so finishActivity with this id
        // no longer reaches this activity.
        sessionId?.let {
            TestFullscreenListenerRegistry.unregister(it)
            TestFullscreenListenerRegistry.ActivityRegistry.unregister(it)
        }
        showListener = null
        rewardListener = null
        sessionId = null
        super.onDestroy()
    }

    /**
     * onStart runs each time the activity becomes visible. Outside develop mode, onShowed and the
     * impression are reported on the first start only, about 50 ms and 100 ms after it.
     */
    override fun onStart() {
        super.onStart()
        if (!developMode && !showReported) {
            // The flag is set before launching, so an onStart within the 100 ms window cannot
            // start a second report.
            showReported = true
            scope.launch {
                delay(50L)
                showListener?.onShowed()
                delay(50L)
                showListener?.onNetworkImpression()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars are hidden again each time focus returns, because a swipe or another window can
        // bring them back while the activity stays open.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.run {
                    systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    companion object {
        private const val EXTRA_SESSION_ID = "com.weldedor.extra.SESSION_ID"
        private const val EXTRA_DEVELOP_MODE = "com.weldedor.extra.DEVELOP_MODE"
        private const val EXTRA_HAS_REWARD_LISTENER = "com.weldedor.extra.HAS_REWARD_LISTENER"

        /**
         * Builds the launch intent. The listeners stay in the registry under a new session id, and
         * only that id travels as an extra.
         */
        internal fun newTestFullscreenActivity(
            context: Context,
            testLoadParams: TestLoadParams,
            showListener: AdapterShowListener?,
            rewardListener: RewardListener? = null,
        ): Intent {
            val sessionId = TestFullscreenListenerRegistry.register(showListener, rewardListener)
            return Intent(context, TestFullscreenActivity::class.java).apply {
                // NEW_TASK allows this intent to be started from a non-Activity context such as
                // the application context.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.putExtra(EXTRA_SESSION_ID, sessionId)
                this.putExtra(EXTRA_DEVELOP_MODE, testLoadParams.developMode)
                // Read back in onCreate to decide whether the skip button is shown.
                this.putExtra(EXTRA_HAS_REWARD_LISTENER, rewardListener != null)
            }
        }

        /**
         * Lets callers finish the activity for a session without holding a reference to it.
         */
        internal fun finishActivity(sessionId: String) {
            TestFullscreenListenerRegistry.finishActivity(sessionId)
        }
    }
}
