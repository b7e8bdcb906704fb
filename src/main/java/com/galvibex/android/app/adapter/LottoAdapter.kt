/*
 * Draws a fixed grid of 60 numbered circles, 0 through 59. Each circle is styled by whether its
 * number is in items and whether it equals selectedNumber. setItems must run before binding, since
 * it sets the lateinit context and the list. bottomSheet must be assigned before any tap, because
 * each row's click passes its position to bottomSheet.selectedNumber. highlighted switches the
 * look of numbers that are in the list.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.ui.bottom_sheet.LottoBottomSheetFragment
import com.galvibex.android.app.view.touch_listener.PressEffectListener

import java.util.Objects

@StabilityInferred(parameters = 0)
class LottoAdapter(context: Context) : RecyclerAdapter<Int>(context) {

    lateinit var context: Context
    lateinit var bottomSheet: LottoBottomSheetFragment
    var selectedNumber: Int? = null
    var highlighted = false

    /**
     * Stores the context both through the base class's attachContext and in this class's own
     * field, then replaces the list and redraws every row.
     */
    fun setItems(context: Context, list: ArrayList<Int>) {
        this.attachContext(context)
        this.context = context
        this.items = list
        notifyDataSetChanged()
    }

    /**
     * The count is always 60, whatever the list holds; the list only marks which positions count
     * as present, so positions stand for numbers, not list indexes.
     */
    override fun getItemCount(): Int {
        return 60
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        // The position itself is the displayed number, so the first circle shows 0.
        viewHolder.itemView.findViewById<TextView>(R.id.number)!!.text = "$position"

        // Example: with items [3, 7], highlighted false and selectedNumber 7, circle 3 gets
        // outline 6 with text colour 3, circle 7 gets outline 8 with text colour 15, and circle 5
        // gets outline 7 with text colour 1.
        if (items.contains(position)) {
            if (highlighted) {
                viewHolder.itemView.findViewById<FrameLayout>(R.id.circle)!!.background = ContextCompat.getDrawable(context, R.drawable.shape_border_7_circle_outline)
                viewHolder.itemView.findViewById<TextView>(R.id.number)!!.setTextColor(ContextCompat.getColor(context, R.color.body_text_1))
            } else {
                viewHolder.itemView.findViewById<FrameLayout>(R.id.circle)!!.background = ContextCompat.getDrawable(context, R.drawable.shape_border_6_circle_outline)
                viewHolder.itemView.findViewById<TextView>(R.id.number)!!.setTextColor(ContextCompat.getColor(context, R.color.body_text_3))
            }
            // The selected style is applied after the list style and overwrites it, so a selected
            // number looks the same whether or not it is in the list.
            if (selectedNumber != null && position == selectedNumber) {
                viewHolder.itemView.findViewById<FrameLayout>(R.id.circle)!!.background = ContextCompat.getDrawable(context, R.drawable.shape_border_8_circle_outline)
                viewHolder.itemView.findViewById<TextView>(R.id.number)!!.setTextColor(ContextCompat.getColor(context, R.color.body_text_15))
            }
        } else {
            if (selectedNumber != null && position == selectedNumber) {
                viewHolder.itemView.findViewById<FrameLayout>(R.id.circle)!!.background = ContextCompat.getDrawable(context, R.drawable.shape_border_8_circle_outline)
                viewHolder.itemView.findViewById<TextView>(R.id.number)!!.setTextColor(ContextCompat.getColor(context, R.color.body_text_15))
            } else {
                // Every branch sets both the background and the text colour, so a recycled circle
                // never keeps another number's look.
                viewHolder.itemView.findViewById<FrameLayout>(R.id.circle)!!.background = ContextCompat.getDrawable(context, R.drawable.shape_border_7_circle_outline)
                viewHolder.itemView.findViewById<TextView>(R.id.number)!!.setTextColor(ContextCompat.getColor(context, R.color.body_text_1))
            }
        }

        viewHolder.itemView.setOnTouchListener(PressEffectListener(viewHolder.itemView, PressEffectListener.Type.BUTTON))
        viewHolder.itemView.setOnClickListener {
            // The click reports the position, which equals the shown number, to the bottom sheet.
            bottomSheet.selectedNumber(position)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(Objects.requireNonNull<View>(LayoutInflater.from(context).inflate(R.layout.adapter_row_lotto_number, group, false)))
    }

    interface Callback {
        fun selectedNumber(number: Int)
    }

}
