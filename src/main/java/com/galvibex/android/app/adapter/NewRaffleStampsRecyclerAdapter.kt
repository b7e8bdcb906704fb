/*
 * Binds a list of nullable stamp numbers to adapter_row_new_raffle_stamp rows. onBindViewHolder
 * hides both text views for a null entry and otherwise calls the companion bindStamp.
 * LoadingWinningNumberRunnable also calls bindStamp when its animation ends, so the animated path
 * and the plain bind render the same way.
 */
package com.galvibex.android.app.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.utility.Utility

class NewRaffleStampsRecyclerAdapter protected constructor() : RecyclerAdapter<Int?>(null) {
    
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        val view = holder.view
        // items must already be set; a null entry gives a blank cell, not a crash.
        val stampNumber = items!![position]
        if (stampNumber != null) {
            bindStamp(holder, stampNumber)
        } else {
            // Both views are hidden because a recycled row may still show the previous stamp.
            view.findViewById<TextView>(R.id.stamp)!!.setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.winStamp)!!.setVisibility(View.GONE)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_row_new_raffle_stamp, parent, false)
        return BaseViewHolder(view)
    }
    
    companion object {
        // Stamp number 0 is shown in the winning style
        fun bindStamp(holder: BaseViewHolder, stampNumber: Int) {
            val view = holder.view
            
            // Each branch sets the visibility of both views, since the same row can switch between
            // the winning and normal styles when it is recycled or when the animation finishes.
            if (stampNumber == 0) {
                view.findViewById<TextView>(R.id.winStamp)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.stamp)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.winStamp)!!.text = Utility.formatStampNumber(stampNumber, 0)
                view.findViewById<TextView>(R.id.winStamp)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                view.findViewById<TextView>(R.id.stamp)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.winStamp)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.stamp)!!.text = Utility.formatStampNumber(stampNumber, 0)
                // The size is fixed at 16sp here, whatever the number of stamps.
                view.findViewById<TextView>(R.id.stamp)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            
        }
    }
}
