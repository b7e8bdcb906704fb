/*
 * Shows recent winners one at a time in a banner that slides up and down. setData queues new
 * winners in winnersToShow and skips any that match, by user id and amount, an entry already
 * queued or in showedWinners. start then runs one runnable that reposts itself: it shows the head
 * of the queue, moves it to showedWinners, waits 2.2 s, and slides the banner away once the queue
 * is empty. The started flag stops a second loop from running alongside the first.
 */
package com.galvibex.android.app.view.game_section

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutLastWinnersBinding
import com.galvibex.android.app.model.LastWinner
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.Utility

class LastWinnersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var root: LayoutLastWinnersBinding
    var winnersToShow = ArrayList<LastWinner>()
    /**
     * Never cleared here, so a winner shown once is filtered out of every later setData call.
     */
    var showedWinners = ArrayList<LastWinner>()
    var started = false
    var paused = false

    init {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        root = LayoutLastWinnersBinding.inflate(inflater, this, true)

        // consume clicks on the container
        root.container.setOnClickListener { }

        //start with hidden
        visibility = View.GONE
    }

    /**
     * Does a linear scan in which only the user id and moneyUsdCents are compared, so the same
     * user winning the same amount again counts as a duplicate.
     */
    private fun isInArray(winner: LastWinner, array: ArrayList<LastWinner>): Boolean {
        array.forEach {
            if (winner.user.id == it.user.id &&
                winner.moneyUsdCents == it.moneyUsdCents) return true
        }

        return false
    }

    private fun showView() {
        visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_slide_up)
        // fillAfter keeps the container at the animation's end position once it finishes.
        anim.fillAfter = true
        root.container.startAnimation(anim)
    }

    private fun hideView() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_slide_down)
        anim.fillAfter = true

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The view is set to GONE only when the slide-down ends, so the banner stays
                // visible while it animates out.
                visibility = View.GONE
            }
        })
        root.container.startAnimation(anim)
    }

    fun setData(lastWinners: ArrayList<LastWinner>) {
        lastWinners.forEach {
            // If a loop is already running, the new items are only appended, because start returns
            // early.
            if (!isInArray(it, showedWinners) && !isInArray(it, winnersToShow)) winnersToShow.add(it)
        }

        // start loop
        start()
    }

    private fun start() {
        if (started) return

        if (winnersToShow.isNotEmpty()) {
            started = true
            showView()
            // The first winner shows at once through post and the rest follow 2200 ms apart. With
            // three winners they show at 0, 2.2 and 4.4 s, and the hide starts at 6.6 s.
            Handler().post(object : Runnable {
                override fun run() {
                    if (winnersToShow.isNotEmpty())  {
                        // show item

                        showWinner(winnersToShow[0])
                        showedWinners.add(winnersToShow[0])

                        // remove it from winnersToShow
                        winnersToShow.removeAt(0)
                        // after 2.2 sec create next show
                        Handler().postDelayed(this, 2200)
                    } else {
                        // hide if there no more winners
                       started = false
                       hideView()
                    }
                }
            })
        }
    }

    private fun showWinner(winner: LastWinner) {
        val winnerImage = root.avatar
        val imageUrl = winner.user.photo
        // When the photo is empty the avatar is not reloaded and keeps the previous image.
        if (!TextUtils.isEmpty(imageUrl)) {
            AppController.getPicasso(AppController.getAppContext()).load(imageUrl)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(winnerImage)
        }

        root.time.text = winner.user.firstNameWithLastNameOneChar

        root.winnerName.text = Utility.formatUsdCents(winner.moneyUsdCents)

        // seconds elapsed since the win, never negative
        val seconds = Math.max(0.0, ((DateUtils.diffFromNowMillis(winner.wonAt) / 1000).toInt() * -1).toDouble()).toInt()
        // Integer division picks the bucket. For example, 125 s gives 2 minutes (plural), and 3700
        // s gives 61 minutes, which is 1 hour (singular).
        val timeAgo = if (seconds == 0) {
            context.getString(R.string.text_now_time_ago)
        } else if (seconds < 60) {
            context.getString(if (seconds > 1) R.string.text_x_seconds_ago else R.string.text_x_second_ago, seconds)
        } else {
            val minutes = seconds / 60
            if (minutes < 60) {
                context.getString(if (minutes > 1) R.string.text_x_minutes_ago else R.string.text_x_minute_ago, minutes)
            } else {
                val hours = minutes / 60
                if (hours < 24) {
                    context.getString(if (hours > 1) R.string.text_x_hours_ago else R.string.text_x_hour_ago, hours)
                } else {
                    val days = hours / 24
                    // Days have no upper bucket, so any win 24 hours old or more is shown in days.
                    context.getString(if (days > 1) R.string.text_x_days_ago else R.string.text_x_day_ago, days)
                }
            }
        }
        root.prize.text = timeAgo
    }
}
