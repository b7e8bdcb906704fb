// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// The SDK-wide parts: impression listeners (every paid impression of any ad reaches each of them), the price floor
// per ad unit type, and the data other networks hand for bidding (e.g. APS).
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER, NATIVE_AD }

    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static final Map<AD_UNIT, Double> priceFloors = new EnumMap<>(AD_UNIT.class);
    private static final Map<String, JSONObject> networkData = new HashMap<>();

    private IronSource() {}

    public static synchronized void addImpressionDataListener(ImpressionDataListener listener) { impressionListeners.add(listener); }

    public static synchronized void removeImpressionDataListener(ImpressionDataListener listener) { impressionListeners.remove(listener); }

    /** The lowest price (CPM) an ad of the type may fill at; null lifts it. */
    public static synchronized void setPriceFloor(AD_UNIT adUnit, Double floor) {
        if (floor == null) priceFloors.remove(adUnit);
        else priceFloors.put(adUnit, floor);
    }

    public static synchronized Double priceFloorOf(AD_UNIT adUnit) { return priceFloors.get(adUnit); }

    public static synchronized void setNetworkData(String networkKey, JSONObject data) { networkData.put(networkKey, data); }

    /** Hands a paid impression to every impression listener. */
    public static void reportImpression(ImpressionData data) {
        List<ImpressionDataListener> listeners;
        synchronized (IronSource.class) { listeners = new ArrayList<>(impressionListeners); }
        for (ImpressionDataListener l : listeners) l.onImpressionSuccess(data);
    }

    // The test suite is ironSource's own screen; the stand-in only keeps that it was asked for.
    public static volatile int testSuiteLaunched;
    public static void launchTestSuite(android.content.Context context) { testSuiteLaunched++; }
}
