package com.galvibex.android.app.lottie

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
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

    private const val COINS_FRAMES = 60
    private const val COIN_FLIGHT_FRAMES = 36
    private const val MAX_COINS = 12

    /**
     * A Lottie animation (its JSON) of coins flying from start to end (points in the animation
     * view, which fills the screen): one coin per 100 tickets of amount, 1 to 12 coins, each
     * starting a few frames after the one before.
     */
    @JvmStatic
    fun buildCoinsAnimation(amount: Int, context: Context, start: IntArray, end: IntArray): String =
        flightAnimation("coin", """{"ty":"el","nm":"coin","d":1,"p":{"a":0,"k":[0,0]},"s":{"a":0,"k":[%1${'$'}s,%1${'$'}s]}}""",
            "[1,0.8,0.1,1]", (amount / 100).coerceIn(1, MAX_COINS), context, start, end)

    /**
     * The same flight for won tickets: one ticket per ticket won, 1 to 12.
     */
    @JvmStatic
    fun ticketsAnimation(tickets: Int, context: Context, start: IntArray, end: IntArray): String =
        flightAnimation("ticket", """{"ty":"rc","nm":"ticket","d":1,"p":{"a":0,"k":[0,0]},"s":{"a":0,"k":[%1${'$'}s,%1${'$'}s]},"r":{"a":0,"k":4}}""",
            "[0.6,0.3,0.9,1]", tickets.coerceIn(1, MAX_COINS), context, start, end)

    /**
     * Won cash (in cents) flies as coins from start to end in lottieView, which plays it once loaded.
     */
    @JvmStatic
    fun cashAnimation(context: Context?, usdCents: Int, start: IntArray, end: IntArray, lottieView: LottieAnimationView) {
        context ?: return
        play(buildCoinsAnimation(usdCents, context, start, end), lottieView)
    }

    /**
     * Won tickets fly from start to the target (the balance bar's ticket image) in lottieView.
     */
    @JvmStatic
    fun startAnimation(start: IntArray, target: View, lottieView: LottieAnimationView, context: Context?, tickets: Int) {
        context ?: return
        val end = IntArray(2).also { target.getLocationInWindow(it) }
        play(ticketsAnimation(tickets, context, start, end), lottieView)
    }

    private fun play(json: String, lottieView: LottieAnimationView) {
        LottieCompositionFactory.fromJsonString(json, null).addListener { composition ->
            lottieView.setComposition(composition)
            lottieView.playAnimation()
        }
    }

    private fun flightAnimation(name: String, shape: String, colour: String, count: Int, context: Context, start: IntArray, end: IntArray): String {
        val metrics = context.resources.displayMetrics
        val size = 24 * metrics.density
        val step = (COINS_FRAMES - COIN_FLIGHT_FRAMES) / count
        val layers = (0 until count).joinToString(",") { i ->
            val from = i * step
            val to = from + COIN_FLIGHT_FRAMES
            """{"ddd":0,"ind":${i + 1},"ty":4,"nm":"$name$i","sr":1,"ao":0,"ip":$from,"op":$to,"st":0,"bm":0,""" +
                """"ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]},""" +
                """"p":{"a":1,"k":[{"t":$from,"s":[${start[0]},${start[1]},0]},{"t":$to,"s":[${end[0]},${end[1]},0]}]}},""" +
                """"shapes":[${shape.format(size)},""" +
                """{"ty":"fl","nm":"fill","c":{"a":0,"k":$colour},"o":{"a":0,"k":100},"r":1}]}"""
        }
        return """{"v":"5.7.4","fr":60,"ip":0,"op":$COINS_FRAMES,"w":${metrics.widthPixels},""" +
            """"h":${metrics.heightPixels},"nm":"$name","ddd":0,"assets":[],"layers":[$layers]}"""
    }
}
