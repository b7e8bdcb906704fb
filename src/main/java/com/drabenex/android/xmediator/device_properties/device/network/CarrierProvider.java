/*
 * Reports the mobile network operator name as a single-entry map under the carrier key. attach
 * looks up the telephony service, collect reads the operator name from it, and close drops the
 * reference. The carrier-info toggle gates both the lookup and the read.
 */
package com.drabenex.android.xmediator.device_properties.device.network;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey;
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource;
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CarrierProvider implements DevicePropertySource {

    @Nullable
    public TelephonyManager telephonyManager;

    @Override
    @NotNull
    public Map<String, Object> collect(@NotNull CollectionLevel level) {
        String key = PropertyKeys.keyOf(DevicePropertyKey.CARRIER);
        // Reads the field once so the null check and the call below use the same reference.
        TelephonyManager telephonyManager = this.telephonyManager;
        String networkOperatorName = XMediatorToggles.INSTANCE.getCarrierInfoEnabled() && telephonyManager != null ?
                telephonyManager.getNetworkOperatorName() : null;
        // A disabled toggle, a missing manager or a null name all give an empty string, so the
        // carrier key is always present.
        return MapsKt.mapOf(TuplesKt.to(
                key,
                networkOperatorName == null ? "" : networkOperatorName
        ));
    }

    @Override
    public void attach(@NotNull Application application) {
        if (XMediatorToggles.INSTANCE.getCarrierInfoEnabled()) {
            Object systemService = application.getSystemService("phone");
            // instanceof also rejects a null service; with the toggle off, the field keeps
            // whatever value it had.
            this.telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
        }
    }

    @Override
    public void close() {
        this.telephonyManager = null;
    }
}
