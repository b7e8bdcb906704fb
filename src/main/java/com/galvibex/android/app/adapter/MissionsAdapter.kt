/*
 * Shows a list of level missions, each row holding one ProgressionView that receives the mission
 * and a flag. Rows are inflated with the parent group's context, so the adapter passes null to its
 * base class and keeps no context of its own.
 */
package com.galvibex.android.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.view.tropical_crush.ProgressionView

import java.util.Objects

@StabilityInferred(parameters = 0)
class MissionsAdapter protected constructor() : RecyclerAdapter<LevelMission>(null) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        // The second argument is true only for the mission whose id is 0; ProgressionView decides
        // what that flag changes.
        viewHolder.itemView.findViewById<ProgressionView>(R.id.progressionView).setData(items[position], items[position].id == 0)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(Objects.requireNonNull<View>(LayoutInflater.from(group.context).inflate(R.layout.adapter_row_mission, group, false)))
    }

}
