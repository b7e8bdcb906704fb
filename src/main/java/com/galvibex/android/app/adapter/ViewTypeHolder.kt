/*
 * Holds a data binding and uses its root view as the item view.
 */
package com.galvibex.android.app.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ViewTypeHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
