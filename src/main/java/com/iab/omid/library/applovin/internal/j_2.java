package com.iab.omid.library.applovin.internal;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

/**
 * This class is a singleton provider that observes the screen on/off state
 * and the device lock state
 */
public class j_2 {

    /**
     * Singleton instance of this service
     */
    @SuppressLint("StaticFieldLeak")
    private static j_2 d = new j_2();

    /**
     * Application Context for receiving a Broadcast
     */
    private WeakReference<Context> a;

    /**
     * Indicates if device screen is off
     */
    private boolean b = false;

    /**
     * Indicates if device is locked
     */
    private boolean c_3 = false;

    /**
     * Gets the singleton instance of this service
     */
    public static j_2 b() {
        return d;
    }

    /**
     * Notifies the ad sessions when the combined screen off / locked state changes
     */
    public void a(boolean screenOff, boolean isLocked) {
        // The combined flag is true when the screen is off or the device is locked, and sessions
        // are told only when it flips. For example, if the screen goes off while unlocked, the
        // flag goes from false to true and sends one notification. Locking afterwards sends
        // nothing, since the flag stays true.
        boolean shouldTrack = screenOff || isLocked;
        boolean shouldTrackLastLocked = c_3 || b;

        if (shouldTrack != shouldTrackLastLocked) {
            for (com.iab.omid.library.applovin.adsession.a_2 adSession : c.c().b()) {
                adSession.d().b(isLocked || screenOff);
            }
        }
    }

    /**
     * Registers a receiver for screen on/off broadcasts
     */
    public void a(Context context) {
        // If there is no context, abort
        if (context == null) {
            return;
        }

        // Store the app context for this service
        a = new WeakReference<>(context);

        // Open a broadcast receiver and mark screen off state
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Each call registers another receiver.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    // The handler must run before the setter, because it compares against the
                    // stored screen state; updating first would hide the change.
                    j_2.this.a(true, j_2.a(j_2.this));
                    j_2.a(j_2.this, true);
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    j_2.this.a(false, j_2.a(j_2.this));
                    j_2.a(j_2.this, false);
                }
            }
        }, filter);
    }

    /**
     * Reads the current device lock state
     */
    public void a() {
        Context context = a.get();

        // If there is no context, abort
        if (context == null) {
            return;
        }
        boolean isDeviceLocked = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked();
        // This uses the same order as the receiver: compare with the old lock flag, then store the
        // new one.
        a(b, isDeviceLocked);
        c_3 = isDeviceLocked;
    }

    /**
     * Getter for the device locked state
     */
    public static boolean a(j_2 instance) {
        return instance.c_3;
    }

    /**
     * Setter for the screen off state
     */
    public static boolean a(j_2 instance, boolean state) {
        instance.b = state;
        return state;
    }
}
