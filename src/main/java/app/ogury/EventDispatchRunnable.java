/*
 * Packs many different deferred callbacks into one Runnable. Each instance stores a kind plus a
 * target and a payload held as plain Objects, and run casts them back to the types the chosen
 * static method needs. The three fields are fixed at construction, so an instance always makes the
 * same call. The caller must match target and payload to the kind; a wrong pairing shows up as a
 * ClassCastException only when run executes, not at construction.
 */
package app.ogury;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.A8;
import com.inmobi.media.F1;
import com.inmobi.media.F6;
import com.inmobi.media.G1;
import com.inmobi.media.Hb;
import com.inmobi.media.Ib;
import com.inmobi.media.Ja;
import com.inmobi.media.K6;
import com.inmobi.media.L0;
import com.inmobi.media.L6;
import com.inmobi.media.N7;
import com.inmobi.media.N9;
import com.inmobi.media.P6;
import com.inmobi.media.Q7;
import com.inmobi.media.Rc;
import com.inmobi.media.Re;
import com.inmobi.media.Sa;
import com.inmobi.media.Sc;
import com.inmobi.media.U0;
import com.inmobi.media.Ve;
import com.inmobi.media.Wa;
import com.inmobi.media.a4;
import com.inmobi.media.a9;
import com.inmobi.media.d9;
import com.inmobi.media.e1;
import com.inmobi.media.f2;
import com.inmobi.media.h2_2;
import com.inmobi.media.m9;
import com.inmobi.media.xe;
import com.inmobi.media.z8;
import com.ogury.ad.internal.qh;
import com.ogury.ad.internal.r9;
import com.ogury.ad.internal.re;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.json.JSONObject;

public final class EventDispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run. Values 0 to 28 name specific calls, and any other value reaches
     * the default exit-info branch.
     */
    public final int kind;
    /**
     * Usually the object the call acts on. For some kinds it holds a LinkedHashMap, a Map, a
     * Bundle, a Context, a WindowInsets or an Integer instead.
     */
    public final Object target;
    /**
     * Argument half of the pair; its runtime type must match the cast in the chosen branch.
     */
    public final Object payload;

    /** Dispatches the listener callback through Ib.a(function, listener). */
    public EventDispatchRunnable(Function1 function, Hb listener) {
        // Fixes the kind to branch 7. The function is stored in payload and the listener in
        // target, to match the casts that branch applies.
        this.kind = 7;
        this.payload = function;
        this.target = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                qh.a((qh) target, (Function1) payload);
                break;
            case 1:
                r9.a((r9) target, (re) payload);
                break;
            case 2:
                ReadAheadInputStream.a((ReadAheadInputStream) target, (byte[]) payload);
                break;
            case 3:
                InMobiBanner.a((InMobiBanner) target, (Function0) payload);
                break;
            case 4:
                {
                    // The only branch that leaves target uncast, so A8.a accepts it as an Object
                    // while payload is narrowed to A8 first.
                    A8 a8 = (A8) payload;
                    A8.a(target, a8);
                    break;
                }
            case 5:
                F6.a((F6) target, (m9) payload);
                break;
            case 6:
                G1.a((G1) target, (RelativeLayout) payload);
                break;
            case 7:
                Ib.a((Function1) payload, (Hb) target);
                break;
            case 8:
                K6.a((K6) target, (h2_2) payload);
                break;
            case 9:
                // The static method belongs to L0, but target is cast to z8 and payload to U0. The
                // owner of the method is neither argument's type.
                L0.a((z8) target, (U0) payload);
                break;
            case 10:
                // The usual order is reversed here: target holds the f2 value and payload holds
                // the N7 instance whose class owns the method.
                N7.a((f2) target, (N7) payload);
                break;
            case 11:
                N9.a((a9) target, (d9) payload);
                break;
            case 12:
                P6.a((LinkedHashMap) target, (L6) payload);
                break;
            case 13:
                // Calls b rather than a on Q7, with a Bundle as target and a String as payload.
                Q7.b((Bundle) target, (String) payload);
                break;
            case 14:
                Rc.a((Rc) target, (Sc) payload);
                break;
            case 15:
                // Payload is passed with no cast, so this kind accepts a payload of any type.
                Re.a((Re) target, payload);
                break;
            case 16:
                Sa.a((Sa) target, (String) payload);
                break;
            case 17:
                // Kinds 17 to 19 all call U0.a, and the cast types pick the overload. Kind 17
                // passes a Context first and the U0 second; 18 and 19 put the U0 first.
                U0.a((Context) target, (U0) payload);
                break;
            case 18:
                U0.a((U0) target, (JSONObject) payload);
                break;
            case 19:
                U0.a((U0) target, (xe) payload);
                break;
            case 20:
                // Kinds 20 to 24 reach five Ve.a overloads that differ only in payload type:
                // AdMetaInfo, String, xe, F1 and a byte array.
                Ve.a((Ve) target, (AdMetaInfo) payload);
                break;
            case 21:
                Ve.a((Ve) target, (String) payload);
                break;
            case 22:
                Ve.a((Ve) target, (xe) payload);
                break;
            case 23:
                Ve.a((Ve) target, (F1) payload);
                break;
            case 24:
                Ve.a((Ve) target, (byte[]) payload);
                break;
            case 25:
                Wa.a((Wa) target, (Ja) payload);
                break;
            case 26:
                // Kinds 26 to 28 all take a Context payload. Kind 26 uses a4.b, while 27 and 28
                // use a4.a overloads chosen by a Map or an Integer target.
                a4.b((WindowInsets) target, (Context) payload);
                break;
            case 27:
                a4.a((Map) target, (Context) payload);
                break;
            case 28:
                a4.a((Integer) target, (Context) payload);
                break;
            default:
                // Any kind not listed above, including a negative value or one past 28, lands here
                // and expects an e1 target with an ApplicationExitInfo payload.
                e1.a((e1) target, (ApplicationExitInfo) payload);
                break;
        }
    }

    /**
     * General constructor: the caller supplies the kind directly and must pair it with the target
     * and payload types that branch of run casts to.
     */
    public EventDispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
