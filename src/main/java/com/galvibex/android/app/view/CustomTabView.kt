/*
 * A single tab that shows an image, a name, a selector, a glow, a lock icon and a badge, with
 * click handling that depends on the lock state. enabled() decides whether the tab is locked, from
 * a remote config flag and the caller's flag. A locked tab routes clicks to a tooltip that fades
 * in and hides itself after a delay. An unlocked tab routes clicks to the listener stored by
 * setData. The badge state the caller asks for is kept in showBadge and badgeNumber. pulse() and
 * enabled() show or hide the badge temporarily and later restore it from those fields.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.app.databinding.ViewCustomTabBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility

class CustomTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewCustomTabBinding
    private var mInnerClickListener: OnClickListener? = null
    private var showTooltip by mutableStateOf(false)
    /**
     * Runs on the main looper, so the delayed tooltip hide touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    var isLocked = false
    var activatedTab = false
    var unlockLevel: Int? = null
    /**
     * Stored badge state, written only by showBadge(..., updateValues = true) and restored by
     * enabled() and pulse(false).
     */
    var showBadge: Boolean = false
    var badgeNumber: Int = 0

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.view_custom_tab, this, true
        )
        // The selector drawable is chosen once, at construction, by Utility.isCashless().
        binding.tabSelector.setImageResource(if (Utility.isCashless()) R.drawable.shape_tab_selector_cashless else R.drawable.shape_tab_selector)
        // unlockLevel is still null here, so this call sets no content. The tooltip is built when
        // setUnlockLevel runs.
        setupTooltip()
    }

    private fun setupTooltip() {
        if (unlockLevel != null) {
            findViewById<ComposeView?>(R.id.tooltipComposeView)?.apply {
                setContent {
                    // Recomputed each time the content composes, e.g. unlock level 5 with
                    // finished_mission_order 3 shows 2.
                    val levelsLeft = unlockLevel!! - PrefsUtils.getIntWithDefault("finished_mission_order", 0)
                    val text = stringResource(R.string.text_win_x_to_unlock, levelsLeft)
                    Tooltip(text, TooltipArrowPosition.BOTTOM)
                }
            }
        }
    }

    /**
     * Fades the tooltip in over 300 ms. After 2000 ms it fades out over 300 ms and is then set to
     * GONE.
     */
    private fun showTooltipWithDelay() {
        showTooltip = true
        val tooltipView = findViewById<ComposeView?>(R.id.tooltipComposeView)
        tooltipView?.visibility = View.VISIBLE
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in)
        fadeInAnimation.duration = 300
        tooltipView?.startAnimation(fadeInAnimation)

        // Drops any pending hide, so tapping again restarts the 2000 ms countdown from the latest
        // tap.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            {
                showTooltip = false
                val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out)
                fadeOutAnimation.duration = 300
                fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // GONE is set only when the fade-out ends, so the animation stays visible
                        // while it runs.
                        tooltipView?.visibility = View.GONE
                    }
                })
                tooltipView?.startAnimation(fadeOutAnimation)
            }, 2000
        )
    }

    private fun updateClickListener() {
        // The locked case is checked first, so a locked tab shows the tooltip even when a listener
        // is stored.
        when {
            isLocked -> binding.clickableArea.setOnClickListener { showTooltipWithDelay() }
            !isLocked && mInnerClickListener != null -> binding.clickableArea.setOnClickListener(mInnerClickListener)
            else -> binding.clickableArea.setOnClickListener(null)
        }
    }

    fun activate(activated: Boolean) {
        // Repeated calls with the same value do nothing. A new tab starts inactive, so
        // activate(false) on it is a no-op.
        if (activated == this@CustomTabView.activatedTab) return

        this@CustomTabView.activatedTab = activated
        when (activated) {
            true -> {
                binding.tabName.visibility = View.VISIBLE
                binding.tabSelector.visibility = View.VISIBLE
                // The glow appears only outside cashless mode, but it is hidden in every mode.
                if (!Utility.isCashless()) binding.selectedTabGlow.visibility = View.VISIBLE
                // Stops any pulse animation and puts back the stored badge state.
                pulse(false)
            }

            false -> {
                binding.tabName.visibility = View.GONE
                binding.tabSelector.visibility = View.GONE
                binding.selectedTabGlow.visibility = View.GONE
            }
        }
    }

    fun enabled(enabled: Boolean, unlockLevel: Int? = null) {
        // With app_icons_version at 0 the tab is never locked, whatever the value of enabled.
        isLocked = if (RemoteConfig.getIntValue("app_icons_version", 0) == 0) {
            false
        } else {
            !enabled
        }

        // A null level becomes 0. setupTooltip is not called here, so the tooltip content is not
        // rebuilt.
        this.unlockLevel = unlockLevel ?: 0
        Utility.setImageLocked(binding.tabImage, isLocked)

        binding.lockIcon.visibility = if (isLocked) View.VISIBLE else View.GONE
        binding.lockedText.visibility = View.GONE

        if (!isLocked) {
            // Sets the stored listener directly. Its stored badge state is shown again because
            // updateValues is false.
            binding.clickableArea.setOnClickListener(mInnerClickListener)
            showBadge(showBadge, badgeNumber, false)
        } else {
            updateClickListener()
            // Hides the badge without clearing showBadge or badgeNumber, so unlocking later brings
            // it back.
            showBadge(false, 0, false)
        }

        invalidate()
    }

    fun pulse(pulse: Boolean) {
        when (pulse) {
            true -> {
                if (binding.badge.isGone) {
                    // The badge is shown without storing the change, so pulse(false) returns to
                    // the stored state.
                    showBadge(true, 0, false)
                }
                // The pulse animation runs on the whole tab view, not on a child.
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_pulse))
            }

            false -> {
                showBadge(showBadge, badgeNumber, false)
                clearAnimation()
            }
        }
    }

    /**
     * Binds the listener directly, even on a locked tab. A call with exactly three arguments
     * resolves to this overload, because Kotlin prefers the candidate that uses no default values.
     */
    fun setData(text: String, imageRes: Int, mInnerClickListener: OnClickListener) {
        this.mInnerClickListener = mInnerClickListener
        binding.tabImage.setImageResource(imageRes)
        binding.tabName.text = text
        binding.clickableArea.setOnClickListener(mInnerClickListener)
    }

    fun setData(text: String, imageRes: Int, mInnerClickListener: OnClickListener, isUnlocked: Boolean = true) {
        this.mInnerClickListener = mInnerClickListener
        binding.tabImage.setImageResource(imageRes)
        binding.tabName.text = text
        // Unlike the other overload, this one keeps the tooltip behaviour on a locked tab.
        updateClickListener()
    }

    fun setUnlockLevel(level: Int) {
        this.unlockLevel = level
        setupTooltip()
        // The label shows the next level, e.g. level 4 is shown as 5.
        binding.lockedText.text = context.getString(R.string.text_level, (unlockLevel ?: 1) + 1)
    }

    /**
     * With updateValues false, only the visibility changes and the stored state is kept.
     */
    fun showBadge(show: Boolean, number: Int, updateValues: Boolean) {
        if (updateValues) {
            this@CustomTabView.showBadge = show
            this@CustomTabView.badgeNumber = number
        }
        binding.badge.visibility = if (show) View.VISIBLE else View.GONE
    }
}
