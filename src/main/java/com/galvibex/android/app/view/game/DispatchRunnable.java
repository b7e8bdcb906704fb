/*
 * Defers one of thirty two-argument callbacks so a single Runnable class can be posted to a thread
 * or executor. They span game views, a job service, media playback, caching, crash-report
 * metadata, remote config and several ad libraries. The constructor stores a selector and two
 * untyped values, and run casts both to the types the selected branch expects. Because of this,
 * the creator must pair each kind with matching objects, or run throws ClassCastException. Most
 * branches only forward to a static helper, while kinds 2, 4, 5 and 9 do their work inline.
 */
package com.galvibex.android.app.view.game;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.view.Surface;
import android.widget.ImageView;

import com.galvibex.android.app.utility.game.GameController;
import com.galvibex.android.app.view.game.game_toolbar.NewGameToolbarView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.ironsource.D5;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.sdk.controller.v;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.internal.unity_bridge.internal.a_2$b;
import com.moloco.sdk.publisher.MolocoAdError;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.model.AdAsset;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.Lazy;

import kotlinx.coroutines.channels.ProducerScope;

public final class DispatchRunnable implements Runnable {
    // Selects which callback this instance runs with the two captured values.
    public final int kind;
    /**
     * first and second are cast only inside run, so a mismatched object is not caught at
     * construction; it fails with ClassCastException when run executes.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 28 are matched explicitly. Any other value, for example 29 or -1, reaches the
        // default branch.
        switch (this.kind) {
            case 0:
                Match3GameDialogsView.playAndHideLoader((GameController) this.first, (Match3GameDialogsView) this.second);
                return;
            case 1:
                NewGameToolbarView.updateBackgroundColor((NewGameToolbarView) this.first, (Boolean) this.second);
                return;
            case 2:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int ignored = JobInfoSchedulerService.a;
                // In the Android JobService API, false for wantsReschedule tells the scheduler the
                // job is finished and should not be retried.
                jobService.jobFinished(jobParameters, false);
                return;
            case 3:
                // Kinds 3 to 9 serve media playback. They forward audio and video events, release
                // an audio track, report network-type changes and swap a spherical view's surface.
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.first, (String) this.second);
                return;
            case 4:
                AudioTrack audioTrack = (AudioTrack) this.first;
                ConditionVariable conditionVariable = (ConditionVariable) this.second;
                // The flush and release calls sit in a try so the signalling and counter
                // bookkeeping in finally run even if either call throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    conditionVariable.d();
                    // The counter g0 and executor f0 are static and shared by every release, so
                    // the decrement and the zero check happen under one lock on e0. For example,
                    // with g0 at 2, this release leaves 1 and keeps f0 running; the next one
                    // leaves 0, shuts f0 down and sets it to null.
                    synchronized (DefaultAudioSink.e0) {
                        int pendingReleases = DefaultAudioSink.g0 - 1;
                        DefaultAudioSink.g0 = pendingReleases;
                        if (pendingReleases == 0) {
                            DefaultAudioSink.f0.shutdown();
                            DefaultAudioSink.f0 = null;
                        }
                    }
                }
                return;
            case 5:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) this.first;
                ((com.google.android.exoplayer2.upstream.b) this.second).onNetworkTypeChanged(networkTypeObserver.c());
                return;
            case 6:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.first, (VideoSize) this.second);
                return;
            case 7:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.first, (String) this.second);
                return;
            case 8:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.first, (Exception) this.second);
                return;
            case 9:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // The old texture and surface are saved before the fields are overwritten, because
                // they must be released only after the new pair is installed.
                SurfaceTexture surfaceTexture2 = sphericalGLSurfaceView.g;
                Surface surface = sphericalGLSurfaceView.h;
                Surface surface2 = new Surface(surfaceTexture);
                sphericalGLSurfaceView.g = surfaceTexture;
                sphericalGLSurfaceView.h = surface2;
                // Every registered listener receives the new surface first, and the old texture
                // and surface are released after the loop.
                Iterator<SphericalGLSurfaceView.VideoSurfaceListener> it = sphericalGLSurfaceView.a.iterator();
                while (it.hasNext()) {
                    it.next().onVideoSurfaceCreated(surface2);
                }
                // Either previous object may be null, and then its release is skipped.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 10:
                // Kinds 10 to 12 forward a cache removal notification, a list of crash-report
                // metadata and a config update to their static helpers.
                RemovalListeners.a((RemovalListener) this.first, (RemovalNotification) this.second);
                return;
            case 11:
                UserMetadata.b((UserMetadata) this.first, (List) this.second);
                return;
            case 12:
                RemoteConfigKt$configUpdates$1$registration$1.a((ProducerScope) this.first, (ConfigUpdate) this.second);
                return;
            case 13:
                // Kinds 13 onward pass ad-library objects to those libraries' static helpers, and
                // each branch only casts and forwards.
                IronSourceThreadManager.b((Runnable) this.first, (CountDownLatch) this.second);
                return;
            case 14:
                v.e((v) this.first, (String) this.second);
                return;
            case 15:
                v.s.b((v.s) this.first, (String) this.second);
                return;
            case 16:
                WeiCpt.g((WeiCpt) this.first, (com.mbridge.msdk.config.component.wei.model.a_2) this.second);
                return;
            case 17:
                com.mbridge.msdk.config.dynamic.utils.image.b.b((Bitmap[]) this.first, (ImageView) this.second);
                return;
            case 18:
                com.mbridge.msdk.config.dynamic.utils.image.b.i((ImageView) this.first, (com.mbridge.msdk.video.dynview.shape.a_2) this.second);
                return;
            case 19:
                com.mbridge.msdk.config.manager.a_2.c((String) this.first, (String) this.second);
                return;
            case 20:
                com.moloco.sdk.internal.unity_bridge.internal.a_2.a((MolocoUnityShowCallback) this.first, (String) this.second);
                return;
            case 21:
                a_2$b.a((MolocoUnityShowCallback) this.first, (MolocoAdError) this.second);
                return;
            case 22:
                InlineStoreActivity.b((Map) this.first, (D5) this.second);
                return;
            case 23:
                UnityAdsImplementation.a((IUnityAdsLoadListener) this.first, (String) this.second);
                return;
            case 24:
                BiddingBaseManager.a((BiddingBaseManager) this.first, (BiddingSignals) this.second);
                return;
            case 25:
                BiddingBaseManager.b((BiddingBaseManager) this.first, (String) this.second);
                return;
            case 26:
                ShowOperationState.b((ShowOperationState) this.first, (String) this.second);
                return;
            case 27:
                ShowOperationState.d((ShowOperationState) this.first, (UnityAds.UnityAdsShowCompletionState) this.second);
                return;
            case 28:
                VungleInternal.a((BidTokenCallback) this.first, (Lazy) this.second);
                return;
            default:
                BaseAdLoader$assetDownloadListener$1.b((BaseAdLoader) this.first, (AdAsset) this.second);
                return;
        }
    }
}
