/*
 * Shows a list of strings, one per adapter_row_text row.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder

class TextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both context and items are lateinit. Set them before the RecyclerView asks for the count or
     * creates rows, or access throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var items: ArrayList<String>
    
    override fun getItemCount(): Int {
        return  items.size
    }
    
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        val text = items[position]
        val view = holder.view
        // The row layout must contain a TextView with the id text.
        view.findViewById<TextView>(R.id.text)!!.text = text
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_row_text, parent, false)
        return BaseViewHolder(view)
    }
}
