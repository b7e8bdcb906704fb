package com.galvibex.android.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.common.Level

/**
 * The multiplier sheet's rows: each level with its title and ticket multiplier; the logged-in
 * user's level is highlighted.
 */
class LevelsRecyclerAdapter(context: Context?) : RecyclerAdapter<Level>(context) {

    /** The context the rows inflate with (the base's; its setter named apart from the base's setContext). */
    var context: Context
        get() = contextRef.get()!!
        @JvmName("assignContext") set(value) = attachContext(value)

    /** The logged-in user's level, highlighted in the list. */
    var loggedInLevel = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_row_level, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val level = items[position]
        val view = (holder as BaseViewHolder).view
        view.findViewById<TextView>(R.id.level)!!.text = level.level.toString()
        view.findViewById<TextView>(R.id.title)!!.text = level.title
        view.findViewById<TextView>(R.id.multiplier)!!.text = context.getString(R.string.multiplier_level_value, level.multiplier)
        val color = if (level.level == loggedInLevel) R.color.body_text_8 else R.color.body_text_2
        view.findViewById<TextView>(R.id.multiplier)!!.setTextColor(ContextCompat.getColor(context, color))
    }
}
