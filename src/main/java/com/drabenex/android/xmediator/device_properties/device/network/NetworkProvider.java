/*
 * Thin adapter that exposes a NetworkPropertiesProvider as a device property source, forwarding
 * collect, attach and close to it unchanged.
 */
package com.drabenex.android.xmediator.device_properties.device.network;

import android.app.Application;

import com.drabenex.android.xmediator.device_properties.device.network.service.NetworkPropertiesProvider;
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class NetworkProvider implements DevicePropertySource {

    /**
     * Created with the provider and final, so a close followed by another attach reuses the same
     * monitor instance.
     */
    @NotNull
    public final NetworkPropertiesProvider monitor = new NetworkPropertiesProvider();

    @Override
    @NotNull
    public Map<String, Object> collect(@NotNull CollectionLevel level) {
        // Returns the monitor's current map directly, with no copy made here.
        return this.monitor.collect(level);
    }

    @Override
    public void attach(@NotNull Application application) {
        this.monitor.attach(application);
    }

    @Override
    public void close() {
        this.monitor.close();
    }
}
