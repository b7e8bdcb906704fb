package com.galvibex.android.app.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain view holder for rows that are bound by looking up their views; view is the row's root.
 */
open class BaseViewHolder @JvmOverloads constructor(var view: View, val viewType: Int = 0) : RecyclerView.ViewHolder(view)
