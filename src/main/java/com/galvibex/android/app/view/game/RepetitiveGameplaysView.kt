/*
 * A FrameLayout that shows progress toward a reward earned by repeated plays of a game. setData
 * subscribes to three LiveData streams from GameLiveData. The repetition index sets the bar's
 * maximum, section gameplays set its current value, and the ticket count switches between the
 * progress content and the game name. Both bar values are scaled by 10, so one gameplay equals ten
 * progress units. animateProgress replays the last ten-unit step of the bar and, once the bar is
 * full, swaps in the completed layout.
 */
package com.galvibex.android.app.view.game

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.util.ProgressBarAnimation as y_2
import kotlinx.android.synthetic.main.layout_repetitive_gameplays_view.view.*

class RepetitiveGameplaysView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    // Assigned by init during construction, so it is set before any other method runs.
    lateinit var root: View

    init {
        init()
    }

    private fun init() {
        // Inflating with this view as parent attaches the layout as a child, which lets the
        // synthetic view accessors below find views inside it.
        root = View.inflate(context, R.layout.layout_repetitive_gameplays_view, this)
    }

    fun animateProgress() {
        // When the ticket count is null or zero, the content is invisible and nothing animates.
        if (contentLayout.visibility == View.VISIBLE) {
            // Each gameplay is 10 progress units; animate the last step up to the current value
            val animation = y_2(
                repetitiveGameplaysProgress,
                repetitiveGameplaysProgress.progress.toFloat() - 10,
                repetitiveGameplaysProgress.progress
            )
            // 500 ms, shorter than the 600 ms delay below, so the bar finishes filling before the
            // layouts swap.
            animation.duration = 500
            repetitiveGameplaysProgress.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            // When the bar is full, switch to the completed layout once the animation has run
            if (repetitiveGameplaysProgress.progress == repetitiveGameplaysProgress.max) {
                // Handler() binds to the calling thread's looper.
                val handler = Handler()
                handler.postDelayed({
                    if (contentLayout != null) {
                        contentLayout.visibility = View.INVISIBLE
                        gameplaysCompleteLayout.visibility = View.VISIBLE
                    }
                }, 600)
            }
        }
    }

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData) {
        try {
            gameLiveData.repetitiveRewardProgress.repetitionIndex.observe(viewLifecycleOwner, Observer {
                // For example, a repetition index of 5 gives a maximum of 50.
                repetitiveGameplaysProgress.max = it * 10
                maxGameplays.text = it.toString()
            })
            gameLiveData.repetitiveRewardProgress.sectionGameplays.observe(viewLifecycleOwner, Observer {
                // For example, 3 gameplays give a progress of 30. Each new value also shows the
                // content again and hides the completed layout.
                repetitiveGameplaysProgress.progress = it * 10
                gameplays.text = it.toString()
                contentLayout.visibility = View.VISIBLE
                gameplaysCompleteLayout.visibility = View.INVISIBLE
            })
            gameLiveData.repetitiveRewardProgress.ticketsCount.observe(viewLifecycleOwner, Observer {
                when {
                    // With no tickets, the game name replaces the progress content.
                    it == null || it == 0 -> {
                        contentLayout.visibility = View.INVISIBLE
                        gameName.visibility = View.VISIBLE
                    }
                    else -> {
                        contentLayout.visibility = View.VISIBLE
                        gameName.visibility = View.INVISIBLE
                    }
                }
                repetitiveGameplaysReward.text = it.toString()
                gameName.text = gameLiveData.game.name.toString()
            })
        } catch (exception: UninitializedPropertyAccessException) {
            // Observers registered before the exception stay active; any after it are not
            // registered.
            exception.printStackTrace()
        }

    }
}
