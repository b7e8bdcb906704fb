/*
 * Chooses once, when the view is created, between the inactive and the active state. In the active
 * state it starts a one-second CountDownTimer from the stored end time. The timer rewrites the
 * time left on each tick and switches to the inactive text when it finishes. The timer is kept in
 * a field so onDestroyView can cancel it.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvibex.android.app.R
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.app.util.PreferenceStore
import java.util.Locale

/**
 * The booster screen's page (BoosterActivity): the ticket booster the
 * user has (it runs until pref_user_booster_end_timestamp, as the balance view reads
 * it) with its time left counting down, or that none is running; close ends the screen.
 */
class BoosterFragment : Fragment() {

    companion object {
        fun newInstance(): BoosterFragment = BoosterFragment()
    }

    /**
     * Stays null when no booster was active at view creation; only onViewCreated sets it.
     */
    private var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_booster, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.closeButton)!!.setOnClickListener { activity?.finish() }
        val status = view.findViewById<TextView>(R.id.boosterStatus)!!
        val timeLeft = view.findViewById<TextView>(R.id.boosterTimeLeft)!!
        if (!AppUtils.isBoosterActive()) {
            status.setText(R.string.text_booster_inactive)
            timeLeft.visibility = View.GONE
            return
        }
        status.setText(R.string.text_booster_active)
        // Milliseconds from now until the stored end timestamp; both the first text and the timer
        // start from this value.
        val millis = DateFormatter.getMillisUntil(PreferenceStore.getString("pref_user_booster_end_timestamp", null))
        timeLeft.text = format(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeft.text = format(millisUntilFinished)
            }

            override fun onFinish() {
                status.setText(R.string.text_booster_inactive)
                timeLeft.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Cancelled before the view goes, so no later tick or finish writes into the old TextViews.
     */
    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * Hours are not wrapped and any sub-second rest is dropped: 3,725,500 ms is 3725 s, giving
     * 01:02:05; 90,000,000 ms gives 25:00:00; 999 ms gives 00:00:00.
     */
    private fun format(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
