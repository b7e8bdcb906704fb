/*
 * Binds stamp slots into adapter_row_raffle_stamp rows; each slot can be empty, loading or
 * numbered. stampCount is shared by all rows. It is passed to formatStampNumber and picks the text
 * size, so it should be set before binding. Rows are inflated from the context field, which must
 * be set before the list is shown.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.utility.Utility

class RaffleStampsRecyclerAdapter(context: Context?) : RecyclerAdapter<Int?>(context) {
    /**
     * Its setter is renamed to setStampsContext for JVM callers.
     */
    @set:JvmName("setStampsContext")
    var context: Context? = null
    /**
     * It is zero by default, which selects the largest text size.
     */
    var stampCount: Int = 0
    
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        val view = holder.view
        val stampNumber = items!![position]
        if (stampNumber != null) {
            // A negative number means the stamp is still loading
            if (stampNumber < 0) {
                view.findViewById<ProgressBar>(R.id.progress)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.stamp)!!.visibility = View.GONE
            } else {
                view.findViewById<ProgressBar>(R.id.progress)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.stamp)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.stamp)!!.text = Utility.formatStampNumber(stampNumber.toInt(), stampCount)
                // Fewer digits fit as the count grows: up to 6 stamps uses 16sp, exactly 7 uses
                // 14sp, and 8 or more uses 12sp.
                view.findViewById<TextView>(R.id.stamp)!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                        if (stampCount <= 6) {
                            16f
                        } else if (stampCount == 7) {
                            14f
                        } else {
                            12f
                        }
                )
            }
        } else {
            // A null slot hides both the text and the spinner, leaving the cell blank.
            view.findViewById<TextView>(R.id.stamp)!!.visibility = View.GONE
            view.findViewById<ProgressBar>(R.id.progress)!!.visibility = View.GONE
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_row_raffle_stamp, parent, false)
        return BaseViewHolder(view)
    }
}
