/*
 * Packs many different deferred callbacks into a single Runnable, so a call with a target and up
 * to two arguments can be handed to anything that accepts a Runnable. run casts the three stored
 * objects to the types the chosen branch expects and forwards them to a static method. The caller
 * must pair each kind with objects of matching types, because a mismatch only shows up as a
 * ClassCastException when run executes.
 */
package sdk.dispatch;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.B6;
import com.inmobi.media.C2;
import com.inmobi.media.H0;
import com.inmobi.media.Ja;
import com.inmobi.media.N8;
import com.inmobi.media.Of;
import com.inmobi.media.Pa;
import com.inmobi.media.T8;
import com.inmobi.media.U0;
import com.inmobi.media.Ub;
import com.inmobi.media.Ve;
import com.inmobi.media.Ye;
import com.inmobi.media.ag;
import com.inmobi.media.g7;
import com.inmobi.media.n2;
import com.inmobi.media.oe;
import com.inmobi.media.s6;
import com.inmobi.media.se;
import com.inmobi.media.t2_2;
import com.inmobi.media.yc;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.microsoft.clarity.ClarityConfig;
import com.microsoft.clarity.actions.G;
import com.microsoft.clarity.g.Z;
import com.microsoft.clarity.k.d;
import com.ogury.ad.internal.f2;
import com.ogury.ad.internal.qh;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.BidMachine;
import io.bidmachine.BidTokenCallback;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.preload.BasePreloadManager;
import io.bidmachine.media3.exoplayer.source.preload.PreloadException;
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer;
import io.bidmachine.util.Executable;
import io.bidmachine.util.IntentUtilsKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the branch in run. Values 0 through 22 map to fixed calls, and any other value falls
     * through to the BaseCompositeMeasurer call.
     */
    public final int kind;
    public final Object target;

    /**
     * Argument order differs from field order: the target comes first and the selector second.
     */
    public DispatchRunnable(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                G.a((Application) this.target, (ClarityConfig) this.arg1, (d) this.arg2);
                return;
            case 1:
                BidMachine.b((BidTokenCallback) this.target, (Context) this.arg1, (AdPlacementConfig) this.arg2);
                return;
            case 2:
                // Kinds 2 to 4 forward media3 player events: an audio format change with its
                // decoder reuse evaluation, a DRM session error, and a preload failure for a media
                // source.
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target,
                        (Format) this.arg1, (DecoderReuseEvaluation) this.arg2);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.target,
                        (DrmSessionEventListener) this.arg1, (Exception) this.arg2);
                return;
            case 4:
                BasePreloadManager.d((BasePreloadManager) this.target, (PreloadException) this.arg1, (MediaSource) this.arg2);
                return;
            case 5:
                // Kinds 5 to 9 forward an intent helper, a Clarity callback triple, two Ogury
                // calls that pass arg2 on untyped, and a Unity Ads show failure.
                IntentUtilsKt.b((Context) this.target, (String) this.arg1, (Executable) this.arg2);
                return;
            case 6:
                Z.b((Function0) this.target, (Function1) this.arg1, (Function0) this.arg2);
                return;
            case 7:
                f2.a((f2) this.target, (Function1) this.arg1, this.arg2);
                return;
            case 8:
                qh.a((qh) this.target, (Function1) this.arg1, this.arg2);
                return;
            case 9:
                UnityAds.a((IUnityAdsShowListener) this.target, (String) this.arg1, (Throwable) this.arg2);
                return;
            case 10:
                // Kinds 10 to 22 all dispatch into InMobi classes. Several of them, such as 11,
                // 12, 20 and 21, take the receiving instance as target and a view or context as an
                // argument.
                B6.a((yc) this.target, (B6) this.arg1, (String) this.arg2);
                return;
            case 11:
                C2.a((C2) this.target, (ViewGroup) this.arg1, (ag) this.arg2);
                return;
            case 12:
                N8.a((N8) this.target, (T8) this.arg1, (ViewGroup) this.arg2);
                return;
            case 13:
                Of.a((AdConfig.WebAssetCacheConfig) this.target, (Of) this.arg1, (Context) this.arg2);
                return;
            case 14:
                Pa.a((Function1) this.target, (Pa) this.arg1, (Ja) this.arg2);
                return;
            case 15:
                U0.a((U0) this.target, (Function0) this.arg1, (Function1) this.arg2);
                return;
            case 16:
                Ub.a((Ub) this.target, (g7) this.arg1, (JSONObject) this.arg2);
                return;
            case 17:
                Ve.a((U0) this.target, (Ve) this.arg1, (InMobiAdRequestStatus) this.arg2);
                return;
            case 18:
                Ye.b((InMobiUnifiedIdInterface) this.target, (JSONObject) this.arg1, (Error) this.arg2);
                return;
            case 19:
                // Kind 19 is the only branch whose target is a String.
                oe.c((String) this.target, (Map) this.arg1, (se) this.arg2);
                return;
            case 20:
                // Kinds 20 and 21 call overloads of s6.a that differ only in the type of arg1, yc
                // versus H0, so the kind must match the object passed.
                s6.a((s6) this.target, (yc) this.arg1, (Context) this.arg2);
                return;
            case 21:
                s6.a((s6) this.target, (H0) this.arg1, (Context) this.arg2);
                return;
            case 22:
                t2_2.a((n2) this.target, (t2_2) this.arg1, (Handler) this.arg2);
                return;
            default:
                // Fallback for every kind not matched above. A kind outside 0 to 22 still runs
                // this call and throws ClassCastException if the stored objects are not a
                // measurer, a Handler and a Runnable.
                BaseCompositeMeasurer.a((BaseCompositeMeasurer) this.target, (Handler) this.arg1, (Runnable) this.arg2);
                return;
        }
    }
}
