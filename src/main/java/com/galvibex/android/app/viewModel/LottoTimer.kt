/*
 * Counts down to a lotto draw once per second. On each tick it rewrites the view model's
 * drawTimerText with the same unit split as LottoApiCallback, and it posts lottoEnded when time
 * runs out.
 */
package com.galvibex.android.app.viewModel

import android.os.CountDownTimer
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import java.util.Locale

class LottoTimer(millisInFuture: Long, private val viewModel: LottoViewModel) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        viewModel.lottoEnded.postValue(true)
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // A negative remainder is handled like finishing, but the text below is still written for
        // that tick.
        if (millisUntilFinished < 0) {
            viewModel.lottoEnded.postValue(true)
            cancel()
        }

        // With 59,000 ms left, days, hours and minutes are 0, so the text is 0m 59s.
        val secondsLeft: Int = (millisUntilFinished / 1000 % 60).toInt()
        val minutesLeft: Int = (millisUntilFinished / (1000 * 60) % 60).toInt()
        val hoursLeft: Int = (millisUntilFinished / (1000 * 60 * 60) % 24).toInt()
        val daysLeft: Int = (millisUntilFinished / (1000 * 60 * 60 * 24)).toInt()

        val time: String = if (daysLeft > 0) {
            String.format(Locale.ENGLISH, "%dd %dh %dm", daysLeft, hoursLeft, minutesLeft)
        } else if (hoursLeft > 0) {
            String.format(Locale.ENGLISH, "%dh %dm", hoursLeft, minutesLeft)
        } else {
            String.format(Locale.ENGLISH, "%dm %ds", minutesLeft, secondsLeft)
        }

        viewModel.drawTimerText.set(AppController.appContext.getString(R.string.text_draws_in, time))
    }
}
