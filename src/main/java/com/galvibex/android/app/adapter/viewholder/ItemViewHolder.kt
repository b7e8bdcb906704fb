package com.galvibex.android.app.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row's holder that only keeps its root view; the section rows look their views up from it.
 */
class ItemViewHolder(val root: View) : RecyclerView.ViewHolder(root)
