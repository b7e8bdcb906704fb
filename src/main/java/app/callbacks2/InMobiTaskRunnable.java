/*
 * Packs thirteen different deferred calls into one Runnable type. kind selects the call, and the
 * two Object fields supply its two arguments, cast at run time to whatever that call expects. The
 * targets include InMobi SDK classes as well as LevelPlayNativeAd, Store and FilePreferences, so
 * each kind must be paired with arguments of the matching types. Despite its name, adManager holds
 * a Context, String, Uri, HashMap, Function1, wf, F5 or IronSourceError, depending on kind.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.inmobi.media.F5;
import com.inmobi.media.ge;
import com.inmobi.media.k_2;
import com.inmobi.media.l1;
import com.inmobi.media.l7;
import com.inmobi.media.m8;
import com.inmobi.media.n2;
import com.inmobi.media.sb;
import com.inmobi.media.v1_2;
import com.inmobi.media.v9;
import com.inmobi.media.wf;
import com.inmobi.media.yc;
import com.inmobi.media.z2_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InMobiTaskRunnable implements Runnable {
    /**
     * Values 0 to 11 each name one case; any other value, including negatives and 12 or above,
     * runs the LevelPlayNativeAd.e call.
     */
    public final int kind;
    public final Object target;
    public final Object adManager;

    // Always runs the l1 task (kind 1).
    public InMobiTaskRunnable(Context context, l1 target) {
        this.kind = 1;
        this.adManager = context;
        this.target = target;
    }

    /**
     * The caller must match kind to argument types: for example, kind 7 needs a yc target and a
     * String adManager. A mismatch surfaces only later, in run, as a ClassCastException.
     */
    public InMobiTaskRunnable(int kind, Object target, Object adManager) {
        this.kind = kind;
        this.target = target;
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        // Argument order is not uniform: kind 1 passes adManager before target, while every other
        // kind passes target first.
        switch (kind) {
            case 0:
                ge.a((Intent) target, (Context) adManager);
                return;
            case 1:
                l1.a((Context) adManager, (l1) target);
                return;
            case 2:
                l7.a((l7) target, (Context) adManager);
                return;
            case 3:
                m8.a((m8) target, (wf) adManager);
                return;
            case 4:
                sb.a((Function0) target, (Function1) adManager);
                return;
            case 5:
                v1_2.b((k_2) target, (String) adManager);
                return;
            case 6:
                v9.a((v9) target, (Uri) adManager);
                return;
            case 7:
                yc.b((yc) target, (String) adManager);
                return;
            case 8:
                z2_2.a((n2) target, (F5) adManager);
                return;
            case 9:
                InMobiSdk.c((SdkInitializationListener) target, (String) adManager);
                return;
            case 10:
                // target is cast to Integer here, so this case expects a boxed int rather than an
                // object.
                Store.a((Integer) target, (String) adManager);
                return;
            case 11:
                FilePreferences.a((FilePreferences) target, (HashMap) adManager);
                return;
            default:
                LevelPlayNativeAd.e((LevelPlayNativeAd) target, (IronSourceError) adManager);
                return;
        }
    }
}
