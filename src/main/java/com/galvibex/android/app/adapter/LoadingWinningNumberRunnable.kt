/*
 * Animates one stamp cell: each run shows a random number below maxNumber, bumps the shared
 * counter and reposts itself after 100 ms. At 20 the cell gets its real number from
 * NewRaffleStampsRecyclerAdapter.bindStamp, so a counter starting at 0 yields 20 frames, about two
 * seconds.
 */
package com.galvibex.android.app.adapter

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.utility.Utility
import java.util.Random
import kotlin.jvm.internal.Ref

// Shows random stamp numbers every 100 ms, then reveals the real stamp number
class LoadingWinningNumberRunnable(
    private val counter: Ref.IntRef,
    private val maxNumber: Ref.IntRef,
    private val holder: BaseViewHolder,
    private val adapter: NewRaffleStampsRecyclerAdapter,
    private val stampNumber: Int,
) : Runnable {
    override fun run() {
        if (counter.element < 20) {
            // maxNumber must be above zero, since nextInt throws otherwise.
            val full = Random().nextInt(maxNumber.element)
            holder.view.findViewById<TextView>(R.id.stamp)!!.setVisibility(View.VISIBLE)
            holder.view.findViewById<TextView>(R.id.stamp)!!.text = Utility.formatStampNumber(full, 0)
            counter.element++
            Handler().postDelayed(this, 100)

        } else {
            NewRaffleStampsRecyclerAdapter.Companion.bindStamp(holder, stampNumber)
        }
    }
}
