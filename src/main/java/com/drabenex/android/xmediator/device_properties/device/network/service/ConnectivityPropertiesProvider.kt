/*
 * Tracks connectivity through the CONNECTIVITY_ACTION broadcast and serves the last classified
 * result as device properties. attach registers the nested receiver, whose onReceive replaces a
 * map held in the companion object, so every instance shares one value. collect returns that value
 * whatever level is asked. Until a broadcast arrives, the map describes an unavailable connection,
 * and close needs attach to have run first.
 */
package com.drabenex.android.xmediator.device_properties.device.network.service

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel
import com.drabenex.android.xmediator.device_properties.domain.ConnectionProperties
import com.drabenex.android.xmediator.device_properties.domain.ConnectionState
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource

class ConnectivityPropertiesProvider : DevicePropertySource {
    private lateinit var application: Application
    private val receiver = ConnectivityChangeReceiver()

    companion object {
        // Replaced as a whole on each broadcast, so a reader gets either the old map or the new
        // one.
        private var cachedProperties: Map<String, String> =
            ConnectionProperties.connectionMap(ConnectionState.UNAVAILABLE)
    }

    override fun collect(collectionLevel: CollectionLevel): Map<String, String> =
        cachedProperties

    override fun attach(application: Application) {
        this.application = application
        application.registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun close() {
        // Any failure is swallowed, including the one thrown when attach never set application or
        // the receiver is already unregistered.
        try {
            application.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }

    class ConnectivityChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // If the connectivity service is missing, the previous map is kept.
            manager?.let {
                @Suppress("DEPRECATION")
                cachedProperties = NetworkTypeClassifier.classify(manager.activeNetworkInfo)
            }

        }
    }
}
