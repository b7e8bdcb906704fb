/*
 * Renders a contest card with the total prize pool, today's prize, a live countdown to the draw
 * and a hint about how many more tickets the user needs. setData picks the texts from whichever of
 * the contest and the daily leaderboard are present, then starts the countdown. A single
 * CountDownTimer drives the countdown label: it is replaced on each start, cancelled on detach and
 * rebuilt on reattach from the remembered draw timestamp. Amounts stay in US cents until AppUtils
 * formats them.
 */
package com.galvibex.android.app.view.game_section

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.app.util.PreferenceStore
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.DailyTicketsLeaderboardRpcResponse
import com.galvibex.android.app.model.Contest
import com.galvibex.android.app.view.TextViewWithImage
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import java.util.Locale

class ContestView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * View.inflate with a parent returns that parent, so this holds the view itself.
     */
    lateinit var root: View
    lateinit var contestTimer: CountDownTimer

    /**
     * Draw timestamp of the latest countdown, kept so onAttachedToWindow can restart the countdown
     * after a detach cancelled it; it stays null until a contest timestamp is set.
     */
    private var lastDrawTimestamp: String? = null

    init {
        init()
    }

    private fun init() {
        root = View.inflate(context, R.layout.layout_contest, this)

        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.mint_button_text_color_25_percent)
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Replaces the label's paint flags with just the underline flag.
        findViewById<TextView>(R.id.howToText).paintFlags = paint.flags

        findViewById<FrameLayout>(R.id.howToBtn).setOnTouchListener(
            PressEffectListener(
                findViewById(R.id.howToBtn),
                PressEffectListener.Type.TEXT
            )
        )
    }

    fun setCardElevation(dp: Int) {
        findViewById<CardView>(R.id.card).cardElevation = AppUtils.dpToPx(dp)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lastDrawTimestamp?.let { setDefaultCountDownTimeTitle(findViewById(R.id.timeToNextDraw), it) }
    }

    override fun onDetachedFromWindow() {
        // The guard is needed because the timer is only created once a draw timestamp arrives;
        // cancelling stops ticks from writing into a detached view.
        if (::contestTimer.isInitialized) contestTimer.cancel()
        super.onDetachedFromWindow()
    }

    fun setData(
        contest: Contest?,
        howToListener: View.OnClickListener?,
        dailyLeaderboard: DailyTicketsLeaderboardRpcResponse.Result?
    ) {
        var tPricePool = 0

        if (contest != null && dailyLeaderboard != null) {

            // With a 10000-cent contest pool and a 500-cent daily reward, the pool is 10000 + 500
            // × 7 = 13500.
            tPricePool = contest.totalPrizePoolUsdCents + dailyLeaderboard.usdCentsReward * 7

            var prizeToday = dailyLeaderboard.usdCentsReward
            // On the draw day the contest pool is added to today's prize
            if (DateFormatter.isSameDay(contest.drawTimestamp, DateFormatter.now())) {
                // Continuing that example, today's prize is 500 + 10000 = 10500 on the draw day
                // and 500 on other days.
                prizeToday += contest.totalPrizePoolUsdCents
            }
            findViewById<TextView>(R.id.prizePool).text =
                AppUtils.formatUsdCents(tPricePool)
            findViewById<TextView>(R.id.todayPrize).text =
                AppUtils.formatUsdCents(prizeToday)

            setDefaultCountDownTimeTitle(
                findViewById(R.id.timeToNextDraw),
                contest.drawTimestamp
            )

            // A missing ranking counts as zero tickets; the elvis operator binds tighter than <,
            // so the comparison uses the defaulted count.
            if (dailyLeaderboard.myRanking?.ticketsCount ?: 0 < dailyLeaderboard.minimumTicketsCountForReward) {
                if ((dailyLeaderboard.myRanking?.ticketsCount ?: 0) == 0) {
                    findViewById<TextViewWithImage>(R.id.description).setText(
                        context.getString(
                            R.string.text_collect_x_tickets_to_enter_leaderboard,
                            AppUtils.formatTickets(dailyLeaderboard.minimumTicketsCountForReward)
                        ),
                        null as Bitmap?
                    )
                } else {
                    // With a minimum of 50 and 20 tickets held, the text asks for 30 more.
                    findViewById<TextViewWithImage>(R.id.description).setText(
                        context.getString(
                            R.string.text_collect_x_more_tickets_to_enter_leaderboard,
                            AppUtils.formatTickets(
                                dailyLeaderboard.minimumTicketsCountForReward - (dailyLeaderboard.myRanking?.ticketsCount ?: 0)
                            )
                        ),
                        null as Bitmap?
                    )
                }
            } else {
                // Once the leaderboard threshold is met, the draw threshold is checked against the
                // ticket count stored in PreferenceStore, not the leaderboard ranking.
                if (contest.minumumTicketsForParticipation
                    > PreferenceStore.getInt("pref_user_tickets")
                ) {
                    if (PreferenceStore.getInt("pref_user_tickets") == 0) {
                        findViewById<TextViewWithImage>(R.id.description).setText(
                            context.getString(
                                R.string.collect_at_least_x_to_enter_the_draw,
                                AppUtils.formatTickets(contest.minumumTicketsForParticipation)
                            ),
                            null as Bitmap?
                        )
                    } else {
                        findViewById<TextViewWithImage>(R.id.description).setText(
                            context.getString(
                                R.string.text_collect_x_more_tickets_to_enter_draw,
                                AppUtils.formatTickets(
                                    contest.minumumTicketsForParticipation - PreferenceStore.getInt(
                                        "pref_user_tickets"
                                    )
                                )
                            ),
                            null as Bitmap?
                        )
                    }
                } else {
                    // Both thresholds are met, so a general encouragement text is set through the
                    // one-argument setText overload.
                    findViewById<TextViewWithImage>(R.id.description).setText(context.getString(R.string.text_more_tickets_more_chances))
                }
            }
        } else {
            // With either input missing, each part that is present adds its share; the description
            // is left as it was and no draw-day amount is added.
            var prizeToday = 0
            if (dailyLeaderboard != null) {
                tPricePool += dailyLeaderboard.usdCentsReward * 7
                prizeToday += dailyLeaderboard.usdCentsReward
            }
            if (contest != null) {
                tPricePool += contest.totalPrizePoolUsdCents

                setDefaultCountDownTimeTitle(
                    findViewById(R.id.timeToNextDraw),
                    contest.drawTimestamp
                )
            } else {
                findViewById<TextView>(R.id.timeToNextDraw).text = context.getText(R.string.text_soon)
                // Without a contest, the pool label shows a placeholder instead of an amount.
                findViewById<TextView>(R.id.prizePool).text = "\$\$\$"
            }

            // With only a 10000-cent contest and no leaderboard, the pool shows 10000 cents and
            // today's prize 0.
            if (contest != null) findViewById<TextView>(R.id.prizePool).text =
                AppUtils.formatUsdCents(tPricePool)
            findViewById<TextView>(R.id.todayPrize).text =
                AppUtils.formatUsdCents(prizeToday)
        }

        // A null listener removes any earlier click handler.
        findViewById<FrameLayout>(R.id.howToBtn).setOnClickListener(howToListener)
    }

    private fun setDefaultCountDownTimeTitle(textView: TextView, timeToNextReward: String) {
        // Five seconds are added to the time remaining, so a draw 60 s away starts the timer at
        // 65000 ms.
        val milis = (DateFormatter.secondsUntil(timeToNextReward) + 5) * 1000L
        lastDrawTimestamp = timeToNextReward
        // Writes the text at once, because CountDownTimer posts its first onTick through a Handler
        // instead of running it inside start.
        setTimerText(textView, milis)
        // Cancelling first keeps a single timer on the label when setData or a reattach calls this
        // again.
        if (::contestTimer.isInitialized) contestTimer.cancel()
        contestTimer =
            object : CountDownTimer(milis, 1000) {
                override fun onFinish() {}

                override fun onTick(millisUntilFinished: Long) {
                    setTimerText(textView, millisUntilFinished)
                }
            }.start()
    }

     fun setTimerText(textView: TextView, millis: Long) {
        if (millis <= 0) {
            textView.text = context.getString(R.string.text_ended)
        } else {
            var text: String

            // For 90061000 ms this gives 1 day, 1 hour, 1 minute and 1 second, shown as 1d 1h 1m;
            // seconds appear only when less than an hour is left.
            val seconds = ((millis / 1000) % 60).toInt()
            val minutes = ((millis / (1000 * 60)) % 60).toInt()
            val hours = ((millis / (1000 * 60 * 60)) % 24).toInt()
            // Days are not capped, so 8 days remaining displays as 8d.
            val days = (millis / (1000 * 60 * 60 * 24)).toInt()

            text = if (days > 0)
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                String.format(Locale.ENGLISH, "%dd %dh %dm", days, hours, minutes)
            else if (hours > 0)
                String.format(Locale.ENGLISH, "%dh %dm", hours, minutes)
            else
                String.format(Locale.ENGLISH, "%dm %ds", minutes, seconds)
            textView.text = context.getString(R.string.text_ends_in) + " " + text
        }
    }

}
