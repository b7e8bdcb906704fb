/*
 * Shows integer stamp numbers in RecyclerView rows, formatting each one with
 * Utility.formatStampNumber against stampCount. The fields stampCount, isDisabled, isHighlighted
 * and selectedStamp are read each time a row is bound, so they control text size and color per
 * row. Because context is lateinit, it must be assigned before the first onCreateViewHolder call.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.utility.Utility
import java.util.Objects

class ClaimRaffleStampsRecyclerAdapter : RecyclerAdapter<Int> {
    /**
     * JvmName makes Java callers see this setter as setStampsContext.
     */
    @set:JvmName("setStampsContext")
    lateinit var context: Context
    var stampCount = 0
    var isDisabled = false
    var isHighlighted = false
    var selectedStamp = 0

    /**
     * The context argument goes only to the superclass; the lateinit context field still has to be
     * set separately.
     */
    constructor(context: Context?) : super(context) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = Objects.requireNonNull(
            layoutInflater.inflate(R.layout.adapter_row_claim_raffle_stamp, parent, false)
        )
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = context
        val baseViewHolder = holder as BaseViewHolder
        val stampNumber = items[position] as Int
        val itemView = baseViewHolder.view
        itemView.findViewById<View>(R.id.stamp)!!.visibility = View.VISIBLE
        val stampView = itemView.findViewById<TextView>(R.id.stamp)!!
        stampView.text = Utility.formatStampNumber(stampNumber, stampCount)

        // more stamps, smaller text size
        val textSizeSp: Float

        // For example, a stampCount of 6 or less gives 14sp, exactly 7 gives 12sp, and 8 or more
        // gives 10sp.
        textSizeSp = if (stampCount <= 6) {
            14f
        } else if (stampCount == 7) {
            12f
        } else {
            10f
        }

        stampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        // A disabled state takes priority over highlighting, and highlighting over selection. For
        // example, with selectedStamp 3, row 3 gets body_text_8 only when neither flag is set.
        if (isDisabled) {
            stampView.setTextColor(ContextCompat.getColor(context, R.color.body_text_2))
        } else if (isHighlighted) {
            stampView.setTextColor(ContextCompat.getColor(context, R.color.body_text_12))
        } else {
            if (stampNumber == selectedStamp) {
                stampView.setTextColor(ContextCompat.getColor(context, R.color.body_text_8))
            } else {
                stampView.setTextColor(ContextCompat.getColor(context, R.color.body_text_2))
            }
        }
    }
}
