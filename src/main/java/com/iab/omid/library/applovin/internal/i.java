package com.iab.omid.library.applovin.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.applovin.walking.TreeWalker;

/**
 * This class is a singleton provider for the "media volume" event
 */
public class i implements d.a_2, com.iab.omid.library.applovin.devicevolume.c {
    private static i f;
    private float a = 0.0F;
    private com.iab.omid.library.applovin.devicevolume.d d;
    private c e;
    private final com.iab.omid.library.applovin.devicevolume.e b_3;
    private final com.iab.omid.library.applovin.devicevolume.b c_3;

    /**
     * Instantiates the volume provider with a volume observer provider
     * and a system settings provider
     */
    public i(com.iab.omid.library.applovin.devicevolume.e observerFactory,
             com.iab.omid.library.applovin.devicevolume.b settingsProvider) {
        this.b_3 = observerFactory;
        this.c_3 = settingsProvider;
    }

    /**
     * The instance is built on the first call, and the same one is returned afterwards.
     */
    public static i c() {
        if (f == null) {
            com.iab.omid.library.applovin.devicevolume.b settingsProvider = new com.iab.omid.library.applovin.devicevolume.b();
            com.iab.omid.library.applovin.devicevolume.e observerFactory = new com.iab.omid.library.applovin.devicevolume.e();
            f = new i(observerFactory, settingsProvider);
        }

        return f;
    }

    @Override
    public void a(float volume) {
        // The volume is stored so b() reports the last value, which starts at 0.0, and is then
        // pushed to every registered session.
        this.a = volume;

        // Volume is propagated to AdSession implementation
        for (com.iab.omid.library.applovin.adsession.a_2 adSession : a().a()) {
            adSession.d().a(volume);
        }
    }

    @Override
    public void a(boolean playing) {
        if (playing) {
            TreeWalker.getInstance().h();
        } else {
            TreeWalker.getInstance().g();
        }
    }

    public float b() {
        return a;
    }

    /**
     * Sets up the singleton
     */
    public void d() {
        b.g().a(this);
        b.g().e();
        TreeWalker.getInstance().h();
        // Here d names the field set by a(Context), not a type, because a field name takes
        // precedence over a type name.
        d.c();
    }

    /**
     * Resets the singleton
     */
    public void e() {
        TreeWalker.getInstance().j();
        b.g().f();
        d.d();
    }

    /**
     * Lazily gets the registry of OM SDK ad sessions
     */
    private c a() {
        if (e == null) {
            e = c.c();
        }

        return e;
    }

    /**
     * Creates a new volume observer
     */
    public void a(Context context) {
        com.iab.omid.library.applovin.devicevolume.a_2 settings = c_3.a();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. It replaces any earlier observer held in d.
        this.d = b_3.a(new Handler(), context, settings, this);
    }
}
