/*
 * Builds list rows for a string array. Each call to getView inflates a fresh simple_list_item_1
 * row, colors its text with grey_dark and shows the array entry for that position. The activity
 * and array are kept in fields so that getView can use the activity's inflater and index the array
 * directly.
 */
package com.galvibex.android.app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R

class BottomSheetAdapter(activity: Activity, items: Array<String>) :
    ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
    val activity: Activity
    val items: Array<String>

    init {
        this.activity = activity
        this.items = items
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater: LayoutInflater = activity.layoutInflater
        // convertView is ignored, so every call inflates a new row instead of reusing a recycled
        // one.
        val row: View = layoutInflater.inflate(android.R.layout.simple_list_item_1, null, true)
        val tvName = row.findViewById<TextView>(android.R.id.text1)!!
        tvName.setTextColor(ContextCompat.getColor(activity, R.color.grey_dark))
        tvName.text = items[position]
        return row
    }
}
