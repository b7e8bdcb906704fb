/*
 * Reacts to level-up data for a level-up fragment. Kind 0, on a true flag, fills the reward box
 * with what the next level unlocks and runs the entry sequence. The balance and dark overlay fade
 * in at once, the dialog scales in from 1000 ms, the background fades in from 1200 ms, and delayed
 * runnables 2 and 1 fire at 1000 ms and 2000 ms. Any other kind passes a Boolean to the rewarded
 * video buttons to disable or enable them.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level

class LevelUpFragmentCallback(private val fragment: LevelUpFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                // A null or false value skips the whole sequence. Casting to Boolean? lets a null
                // through without throwing.
                val allDataPresent = value as Boolean?
                if(allDataPresent == true) {

                    // Events and tournaments are marked unlocked only when the level they unlock
                    // at equals the view model's nextLevel, for example events 5 with nextLevel 5.
                    fragment.viewModel.data?.events?.let {
                        if (it == fragment.viewModel.nextLevel) fragment.binding.rewardBox.setUnlockedEvents(true)
                    }

                    fragment.viewModel.data?.tournaments?.let {
                        if (it == fragment.viewModel.nextLevel) fragment.binding.rewardBox.setUnlockedTournaments(true)
                    }
                    // Each level entry matching nextLevel that has a non-empty unlockedGames list
                    // passes it to the reward box.
                    fragment.viewModel.levels.forEach {
                        if (it.level == fragment.viewModel.nextLevel) {
                            it.unlockedGames?.let {
                                if (!it.isEmpty())
                                    fragment.binding.rewardBox.setUnlockedGames(it)
                            }

                        }
                    }

                    // The multiplier arguments read previousLevel and nextLevel from the fragment,
                    // while the unlock checks above use the view model's nextLevel.
                    fragment.binding.rewardBox.setData(
                            fragment,
                            fragment.viewModel.nextLevelTokens,
                            0,
                            true,
                            Level.getMultiplyer(fragment.previousLevel),
                            Level.getMultiplyer(fragment.nextLevel),
                            false
                    )
                    // Runnable 1 fires at 2000 ms, after the dialog's scale-in (1000 ms offset
                    // plus 500 ms) has finished.
                    Handler().postDelayed(LevelUpRunnable(fragment, 1), 2000)

                    val fadeInAnimation = AnimationUtils.loadAnimation(fragment.activity, R.anim.anim_fade_in)
                    fadeInAnimation.fillAfter = true
                    fragment.binding.darkLayout.visibility = View.VISIBLE
                    fragment.binding.userBalanceView.visibility = View.VISIBLE
                    fragment.binding.userBalanceView.startAnimation(fadeInAnimation)
                    fragment.binding.darkLayout.startAnimation(fadeInAnimation)
                    // Scales from zero to full size about the view's centre. The overshoot
                    // interpolator briefly passes full size before settling.
                    val scaleAnimation = ScaleAnimation(
                            0f,
                            1.0f,
                            0f,
                            1.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                    )
                    val anticipateInterpolator = OvershootInterpolator()
                    scaleAnimation.interpolator = anticipateInterpolator
                    scaleAnimation.fillAfter = true
                    scaleAnimation.duration = 500
                    scaleAnimation.startOffset = 1000
                    fragment.binding.title.text = fragment.getString(R.string.text_congratulations_you_reach_level_x, fragment.nextLevel)
                    fragment.binding.dialogContent.visibility = View.VISIBLE
                    fragment.binding.dialogContent.startAnimation(scaleAnimation)
                    // The shown balance drops by the level's token count, so 50 tokens passes -50.
                    fragment.binding.userBalanceView.editTickets(-1 * fragment.viewModel.nextLevelTokens)
                    val toolbarFadeInAnimation = AnimationUtils.loadAnimation(fragment.activity, R.anim.anim_fade_in)
                    toolbarFadeInAnimation.fillAfter = true
                    toolbarFadeInAnimation.setAnimationListener(ShowAnimationListener(fragment))
                    toolbarFadeInAnimation.startOffset = 1200 //should be delay + 200
                    fragment.binding.backgroundView.startAnimation(toolbarFadeInAnimation)
                    // Runnable 2 fires at 1000 ms, as the dialog scale-in begins, so it runs
                    // before runnable 1.
                    Handler().postDelayed(LevelUpRunnable(fragment, 2), 1000)


                }
            }
            else -> fragment.binding.rewardedVideoButtonsView.disabledButtons(value as Boolean)
        }
    }
}
