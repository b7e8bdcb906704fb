/*
 * Keeps the default network's connection type and link bandwidth current through a
 * ConnectivityManager callback, for API 24 and later. attach fetches the manager and registers the
 * callback, which is created lazily on that first use. The callback then rebuilds the map on each
 * capabilities change and resets it when the network is lost. collect returns the latest map and
 * ignores the level. close unregisters the same callback instance, so attach must come first.
 */
package com.drabenex.android.xmediator.device_properties.device.network.service

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel
import com.drabenex.android.xmediator.device_properties.domain.ConnectionProperties
import com.drabenex.android.xmediator.device_properties.domain.ConnectionState
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys

@RequiresApi(Build.VERSION_CODES.N)
class NetworkPropertiesProvider : DevicePropertySource {
    private lateinit var connectivityManager: ConnectivityManager
    private val networkCallback: NetworkChangeCallback by lazy {
        NetworkChangeCallback {
            properties = it
        }
    }

    /**
     * Inner so it can read the outer connectivityManager while classifying.
     */
    inner class NetworkChangeCallback(private val listener: (Map<String, Any>) -> Unit) :
        ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // The bandwidth entries are added after the classifier map, so on a duplicate key the
            // kbps value wins. For example, 50000 down and 10000 up become two Int entries under
            // the DOWNSTREAM and UPSTREAM keys.
            listener(
                NetworkTypeClassifier.classify(connectivityManager.activeNetworkInfo) +
                    mapOf(
                        PropertyKeys.keyOf(DevicePropertyKey.DOWNSTREAM) to networkCapabilities.linkDownstreamBandwidthKbps,
                        PropertyKeys.keyOf(DevicePropertyKey.UPSTREAM) to networkCapabilities.linkUpstreamBandwidthKbps
                    )
            )
        }

        override fun onLost(network: Network) {
            listener(ConnectionProperties.connectionMap(ConnectionState.UNAVAILABLE))
        }
    }

    /**
     * Volatile so a map set from the callback thread is seen by callers of collect.
     */
    @Volatile
    private var properties: Map<String, Any> =
        mapOf(PropertyKeys.keyOf(DevicePropertyKey.CONNECTION_TYPE) to "UNAVAILABLE")

    override fun collect(collectionLevel: CollectionLevel): Map<String, Any> {
        return properties
    }

    override fun attach(application: Application) {
        connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun close() {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }
    }
}
