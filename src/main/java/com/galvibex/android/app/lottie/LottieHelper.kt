package com.galvibex.android.app.lottie

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R

/**
 * The reward screens' flights: claimed tickets fly from where they were won to the balance bar.
 */
object LottieHelper {

    private const val FLIGHT_MILLIS = 800L

    /**
     * The ticket icon flies in flyingView from startPosition (a point on the screen, as
     * getLocationOnScreen gives it) to the target (the balance bar's ticket image), then hides.
     * flyingView lies at the top left of its parent; the balance bar counts the tickets up itself
     * (tickets is the amount flown).
     */
    @JvmStatic
    fun animateTickets(startPosition: IntArray, target: View, flyingView: View, context: Context, tickets: Int) {
        (flyingView as? ImageView)?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ticket))
        val parent = IntArray(2)
        (flyingView.parent as? View)?.getLocationOnScreen(parent)
        val end = IntArray(2)
        target.getLocationOnScreen(end)
        flyingView.animate().cancel()
        flyingView.translationX = (startPosition[0] - parent[0]).toFloat()
        flyingView.translationY = (startPosition[1] - parent[1]).toFloat()
        flyingView.alpha = 1f
        flyingView.visibility = View.VISIBLE
        flyingView.animate()
            .translationX((end[0] - parent[0]).toFloat())
            .translationY((end[1] - parent[1]).toFloat())
            .setDuration(FLIGHT_MILLIS)
            .withEndAction { flyingView.visibility = View.GONE }
            .start()
    }
}
