// Stand-in for the Prebid Mobile rendering library (org.prebid:prebid-mobile-sdk, not served here): only what the
// Prebid mediation adapter's render activity calls, under the library's shrunk member names.
// Renders no creative and asks no server: a load is ready at once on the main thread (it fails when "prebid" is in
// adnetwork.stub.StandInAds.failingNetworks); showing opens a solid-colour dialog whose tap is a click and whose
// close button closes the ad.
package org.prebid.mobile.rendering.bidding.display;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;
import org.prebid.mobile.rendering.bidding.interfaces.InterstitialControllerListener;

import adnetwork.stub.StandInAds;

public class InterstitialController {
    /** The interstitial's view. */
    public final InterstitialView a;
    /** The listener; null once the host lets go of it. */
    public InterstitialControllerListener b;
    /** The loaded bid. */
    public BidResponse d;

    public InterstitialController(Context context, InterstitialControllerListener listener) {
        this.a = new InterstitialView(context);
        this.b = listener;
    }

    /** Loads the bid's creative. */
    public void a(AdUnitConfiguration configuration, BidResponse response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b == null) return;
            if (StandInAds.fails("prebid")) {
                b.onInterstitialFailedToLoad(new AdException("SDK internal error", "No fill"));
                return;
            }
            d = response;
            a.a = new AdViewManager();
            b.onInterstitialReadyForDisplay();
        });
    }

    /** Shows the loaded creative. */
    public void b() {
        if (d == null) return;
        a.g = new InterstitialDialog(a.context, this);
        a.g.show();
        if (b != null) b.onInterstitialDisplayed();
    }

    public static final class InterstitialView {
        final Context context;
        /** The loaded creative's manager. */
        public AdViewManager a;
        /** A receiver of the creative's broadcasts (the stand-in registers none). */
        public CreativeReceiver c;
        /** The dialog showing the creative. */
        public InterstitialDialog g;

        InterstitialView(Context context) { this.context = context; }
    }

    public static final class AdViewManager {
        /** Destroys the creative. */
        public void d() {}
    }

    public static final class CreativeReceiver extends BroadcastReceiver {
        public Context b;

        @Override
        public void onReceive(Context context, Intent intent) {}
    }

    public static final class InterstitialDialog extends Dialog {
        /** The creative's frame. */
        public FrameLayout f;

        InterstitialDialog(Context context, InterstitialController controller) {
            super(context);
            setCancelable(false);
            f = new FrameLayout(context);
            f.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
            f.setContentDescription("prebid ad");
            f.setOnClickListener(v -> { if (controller.b != null) controller.b.onInterstitialClicked(); });
            TextView close = new TextView(context);
            close.setText("X");
            close.setContentDescription("close");
            close.setOnClickListener(v -> {
                dismiss();
                if (controller.b != null) controller.b.onInterstitialClosed();
            });
            f.addView(close, new FrameLayout.LayoutParams(120, 120, Gravity.TOP | Gravity.END));
            setContentView(f);
        }
    }
}
