/*
 * Holds the network list in a field that updateData replaces whole, followed by a full refresh, so
 * every row rebinds on each update. Rows are built in code: a vertical LinearLayout holding two
 * TextViews with fixed ids. NetworkViewHolder finds those TextViews again by id. Binding writes
 * the name, then either a missing-adapter line or the known versions joined by " | ".
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.xmediator.core.R
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.NetworkInfoUI

/**
 * The networks of the mediation selected in the integration report: name, then its SDK and adapter
 * versions, or that its adapter is missing.
 */
internal class IntegrationReportAdapter : RecyclerView.Adapter<IntegrationReportAdapter.NetworkViewHolder>() {

    private var networks: List<NetworkInfoUI> = emptyList()

    fun updateData(networks: List<NetworkInfoUI>) {
        this.networks = networks
        // A full refresh with no diffing, so the RecyclerView cannot keep per-item animations or
        // positions across updates.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = networks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The ids matter: NetworkViewHolder looks both views up by them, and requireViewById
            // throws if either is missing.
            addView(TextView(parent.context).apply { id = R.id.com_weldedor_network_name })
            addView(TextView(parent.context).apply { id = R.id.com_weldedor_network_versions })
        }
        return NetworkViewHolder(row)
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val network = networks[position]
        holder.name.text = network.name
        // missingAdapter takes precedence over any versions that are also set.
        holder.versions.text = if (network.missingAdapter) {
            "Missing adapter"
        } else {
            // Only the versions present are shown: sdkVersion "1.2" with a null adapterVersion
            // gives "SDK 1.2"; both null gives an empty line.
            listOfNotNull(network.sdkVersion?.let { "SDK $it" }, network.adapterVersion?.let { "Adapter $it" }).joinToString(" | ")
        }
    }

    class NetworkViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val name: TextView = row.requireViewById(R.id.com_weldedor_network_name)
        val versions: TextView = row.requireViewById(R.id.com_weldedor_network_versions)
    }
}
