// Shared piece of the ad-network stand-ins under stubs/ (AppLovin, Yandex, Ogury, DraraTix, BidMachine, Google
// Mobile Ads, Moloco, Vungle, FairBid...): the plain ad they load and show. No network SDK is served here, so each
// stand-in loads "an ad" without asking any server (the answer comes on the main thread, like the real callbacks),
// shows it as a solid-colour StandInAdActivity or StandInBannerView and reports shown / clicked / reward / closed.
// Nothing is earned. Tests make a network fail its loads by adding its name to failingNetworks.
package adnetwork.stub;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class StandInAds {
    /** Stand-in names ("applovin", "yandex", "ogury", ...) whose loads fail with NO_FILL; set by tests. */
    public static final Set<String> failingNetworks = new HashSet<>();
    public static final int NO_FILL = 204;

    static final String EXTRA_SESSION = "adnetwork.stub.session";
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static int nextId = 1;

    private StandInAds() {}

    public interface LoadCallback {
        void onLoaded();
        void onFailed(int code, String message);
    }

    /** What a shown fullscreen ad reports; any callback may be null. */
    public static final class Session {
        final String network;
        Runnable onShown, onClicked, onReward, onClosed;

        public Session(String network) { this.network = network; }
        public Session shown(Runnable r) { onShown = r; return this; }
        public Session clicked(Runnable r) { onClicked = r; return this; }
        public Session reward(Runnable r) { onReward = r; return this; }
        public Session closed(Runnable r) { onClosed = r; return this; }
    }

    public static boolean fails(String network) {
        return failingNetworks.contains(network);
    }

    /** Answers a load on the main thread: loaded, or NO_FILL when the network is switched to fail. */
    public static void load(String network, String placement, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fails(network)) callback.onFailed(NO_FILL, network + ": no fill for " + placement);
            else callback.onLoaded();
        });
    }

    /** Starts the ad activity for a loaded fullscreen ad. */
    public static void show(Context context, Session session) {
        int id;
        synchronized (sessions) {
            id = nextId++;
            sessions.put(id, session);
        }
        Intent intent = new Intent(context, StandInAdActivity.class).putExtra(EXTRA_SESSION, id);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static Session take(int id) {
        synchronized (sessions) {
            return sessions.remove(id);
        }
    }

    static void run(Runnable r) {
        if (r != null) r.run();
    }
}
