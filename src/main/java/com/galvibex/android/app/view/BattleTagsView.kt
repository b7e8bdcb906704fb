/*
 * Shows a row of optional battle tags (creator, inviter, place, special, time left) and counts the
 * time tag down to an end time. Each show call toggles one section. The time section gets either a
 * one-off label from showTime or a live CountDownTimer chain that steps from an hourly to a
 * minutely to a per-second timer as the end nears. countDownTimer and timerEndTime are shared
 * between the timer methods and the attach callbacks: detaching cancels the running timer but
 * keeps the end time, so reattaching restarts the countdown at the right stage.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import kotlinx.android.synthetic.main.view_battle_tags.view.*

class BattleTagsView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_battle_tags, this, true)
        // All five sections start hidden, so a section appears only after its show call passes
        // true.
        AppUtils.hideViews(layoutCreator, layoutInviter, layoutPlace, layoutSpecial, layoutTime)
    }

    // Holds the newest timer in the chain. Each stage replaces it, so cancelling it stops
    // whichever stage is running.
    private var countDownTimer: CountDownTimer? = null
    // End time of the live countdown, kept across detach so onAttachedToWindow can restart it;
    // null means no countdown should run.
    private var timerEndTime: Long? = null

    // Unlike onDetachedFromWindow, this also forgets the end time, so a later attach does not
    // resume the countdown.
    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        timerEndTime = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only if an end time is remembered and no timer is running; startTimer picks the
        // stage from the time left now.
        timerEndTime?.let { if (countDownTimer == null) startTimer(it) }
    }

    override fun onDetachedFromWindow() {
        // timerEndTime is kept here, so a later attach resumes the countdown while no ticks run in
        // the meantime.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    fun showCreator(show: Boolean, name: String, avatar: String?) {
        if (show) {
            layoutCreator.visibility = View.VISIBLE
            ImageLoader.loadImage(imageCreatorAvatar, avatar, R.drawable.ic_avatar_placeholder)
            textCreator.text = name
        } else {
            layoutCreator.visibility = View.GONE
        }
    }

    fun showInviter(show: Boolean, name: String, avatar: String?) {
        if (show) {
            layoutInviter.visibility = View.VISIBLE
            ImageLoader.loadImage(imageInviterAvatar, avatar, R.drawable.ic_avatar_placeholder)
            textInviterName.text = name
        } else {
            layoutInviter.visibility = View.GONE
        }
    }

    fun showPlace(show: Boolean, place: Int) {
        if (show) {
            layoutPlace.visibility = View.VISIBLE
            textPlace.text = AppUtils.formatPlace(place)
            // Shows the logged-in user's photo and passes null to the loader when no user is
            // logged in.
            ImageLoader.loadImageWithContext(context, imageMyAvatar, Profile.loggedInUser?.photo, R.drawable.ic_avatar_placeholder)
        } else {
            layoutPlace.visibility = View.GONE
        }
    }

    fun showPlace(show: Boolean, place: Int, bitmap: Bitmap?) {
        if (show) {
            layoutPlace.visibility = View.VISIBLE
            textPlace.text = AppUtils.formatPlace(place)
            // Takes a ready bitmap instead of loading the logged-in user's photo.
            imageMyAvatar.setImageBitmap(bitmap)
        } else {
            layoutPlace.visibility = View.GONE
        }
    }

    fun showSpecial(show: Boolean) {
        if (show) {
            layoutSpecial.visibility = View.VISIBLE
        } else {
            layoutSpecial.visibility = View.GONE
        }
    }

    // With startTimer false the label is computed once from the time left now and never updates.
    fun showTime(show: Boolean, endTime: Long, startTimer: Boolean) {
        // Any running countdown is stopped and forgotten first, so an old timer cannot overwrite
        // the new label or the hidden section.
        stopTimer()
        if (show) {
            layoutTime.visibility = View.VISIBLE
            if (startTimer) {
                startTimer(endTime)
            } else {
                // Whole minutes left, by integer division, pick the same bands as startTimer:
                // under 20, 20 to 59, and 60 or more.
                val minutes = DateFormatter.millisUntil(endTime).div(60000)
                val ms = DateFormatter.millisUntil(endTime)

                when {
                    minutes < 20 -> {
                        layoutTime.setBackgroundResource(R.drawable.shape_70_red_round_10dp)
                        val seconds = ms / 1000 % 60
                        val min1 = ms / 1000 / 60
                        // Example: 754,000 ms is 12 minutes and 34 seconds, shown as 12:34; 65,000
                        // ms shows 1:05.
                        textTimeToEnd.text = min1.toString() + ":" + if (seconds < 10) "0$seconds" else "$seconds"
                    }
                    minutes >= 60 -> {
                        layoutTime.setBackgroundResource(R.drawable.shape_70_black_round_10dp)
                        val hours = ms / 1000 / 60 / 60
                        // Example: 5,400,000 ms is 90 minutes, so the label is 1 plus the short
                        // hour text, because hours are truncated.
                        textTimeToEnd.text = hours.toString() + context.getString(R.string.text_hour_short)
                    }
                    else -> {
                        layoutTime.setBackgroundResource(R.drawable.shape_70_black_round_10dp)
                        val min2 = ms / 1000 / 60
                        textTimeToEnd.text = min2.toString() + context.getString(R.string.text_minutes_short)
                    }
                }
            }

        } else {
            layoutTime.visibility = View.GONE
        }
    }

    // Ticks once per minute, showing whole hours, and hands over to the minutes timer once less
    // than an hour remains.
    fun startHoursTimer(endTime: Long) {
        val ms = DateFormatter.millisUntil(endTime)
        layoutTime.setBackgroundResource(R.drawable.shape_70_black_round_10dp)
        // The first tick fires at once, then one per minute. Example: from 3,630,000 ms it shows
        // 1, and at the next tick, near 3,570,000, it drops below an hour and hands over.
        countDownTimer = object : CountDownTimer(ms, 60000L) {
            override fun onFinish() {
                textTimeToEnd.text = context.getString(R.string.text_ended_small)
            }

            override fun onTick(millisUntilFinished: Long) {
                val hours = millisUntilFinished / 1000 / 60 / 60
                textTimeToEnd.text = hours.toString() + context.getString(R.string.text_hour_short)

                // The handover cancels this timer and the next stage replaces countDownTimer, so
                // the field points at the live stage.
                if (millisUntilFinished < 3600000L) {
                    cancel()
                    startMinutesTimer(endTime)
                }
            }
        }.start()
    }

    // Follows the same pattern as the hours stage: one tick per minute with truncated whole
    // minutes. It hands over to the seconds stage once fewer than 20 minutes (1,200,000 ms)
    // remain.
    fun startMinutesTimer(endTime: Long) {
        val ms = DateFormatter.millisUntil(endTime)
        layoutTime.setBackgroundResource(R.drawable.shape_70_black_round_10dp)
        countDownTimer = object : CountDownTimer(ms, 60000L) {
            override fun onFinish() {
                textTimeToEnd.text = context.getString(R.string.text_ended_small)
            }

            override fun onTick(millisUntilFinished: Long) {
                if (findViewById<TextView>(R.id.textTimeToEnd) == null) {
                    cancel()
                }
                val min = millisUntilFinished / 1000 / 60
                textTimeToEnd.text = min.toString() + context.getString(R.string.text_minutes_short)

                if (millisUntilFinished < 20 * 60000L) {
                    cancel()
                    startSecondsTimer(endTime)
                }
            }
        }.start()
    }

    // Last stage. startTimer starts it directly when under 20 minutes remain, or the minutes stage
    // hands over to it. It uses a red background and ticks each second, with no further handover,
    // so onFinish shows the ended text.
    fun startSecondsTimer(endTime: Long) {
        layoutTime.setBackgroundResource(R.drawable.shape_70_red_round_10dp)
        val ms = DateFormatter.millisUntil(endTime)
        countDownTimer = object : CountDownTimer(ms, 1000) {
            override fun onFinish() {
                textTimeToEnd.text = context.getString(R.string.text_ended_small)
            }

            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000 % 60
                val min = millisUntilFinished / 1000 / 60
                // Seconds are zero-padded to two digits, but minutes are not: 61,000 ms shows
                // 1:01.
                textTimeToEnd.text = min.toString() + ":" + if (seconds < 10) "0$seconds" else "$seconds"
            }
        }.start()
    }

    // Entry point for a live countdown. It cancels the current timer, remembers the end time for
    // reattach, and picks the stage by whole minutes left. Example: 1,500,000 ms is 25 minutes, so
    // the minutes stage starts.
    fun startTimer(endTime: Long) {
        countDownTimer?.cancel()
        timerEndTime = endTime
        val minutes = DateFormatter.millisUntil(endTime).div(60000)
        when {
            minutes < 20 -> startSecondsTimer(endTime)
            minutes >= 60 -> startHoursTimer(endTime)
            else -> startMinutesTimer(endTime)
        }
    }
}
