/*
 * Bundles many single-method callback interfaces from media, storage, networking, image, web and
 * UI libraries into one class, each instance holding one target object and an integer case number.
 * A caller builds an instance with a target and a case, then passes it to whichever library
 * expects one of these interfaces. When the library calls back, the method casts the target to the
 * type that case needs and forwards the arguments to it or to a static helper. Both fields are set
 * once in a constructor and never reassigned, so one instance always serves one case.
 */
package androidx.media3.exoplayer.source.preload

import android.content.Context
import android.view.Display
import androidx.arch.core.util.Function
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.g
import app.rive.runtime.kotlin.core.CDNAssetLoader
import coil.ImageLoader
import coil.request.ImageRequest
import com.android.volley.Response
import com.android.volley.VolleyError
import com.applovin.impl.h5
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetRafflesRpcRequest
import com.galvibex.android.app.helper.SwitchedLambda
import com.galvibex.android.app.ui.fragment.LuckyGameFragment
import com.galvibex.android.app.ui.fragment.NotMyProfileFragment
import com.galvibex.android.app.ui.fragment.ShopFragment
import com.galvibex.android.app.viewModel.`LuckyGameViewModel$makeApiCalls$1`
import com.galvibex.android.app.viewModel.TaskCheckResultHandler
import com.galvibex.android.app.viewModel.TasksViewModel
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared callback that forwards each interface call to the target held in [b_3],
 * choosing the branch by the case number in [a].
 */
class a_2 : ListenerSet.Event<Any>, DefaultTrackSelector.TrackInfo.Factory<Nothing>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ReorderingSeiMessageQueue.SeiConsumer, Consumer<Any>, WebViewCompat.WebViewStartUpCallback, SupportSQLiteOpenHelper.Factory, Response.ErrorListener, EventListener.Factory, coil.EventListener.Factory, Function<Any, Any>, com.applovin.impl.sdk.c.b, io.reactivex.functions.Consumer<Any>, SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection<Any?>, com.google.android.exoplayer2.util.ListenerSet.Event<Any>, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter, VideoFrameReleaseHelper.DisplayHelper.Listener {

    /**
     * Selects the branch inside accept, consume, execute, invoke, onRefresh and
     * timeUsToTargetTime; a value not listed in a method's when falls to its else branch.
     */
    @JvmField
    val a: Int

    /**
     * The target every callback casts and forwards to; its runtime type must match what the case
     * number expects in the method actually called, or the cast throws ClassCastException.
     */
    @JvmField
    val b_3: Any?

    constructor(eventTime: AnalyticsListener.EventTime?, list: List<*>?) {
        // Fixes the case at 27, which no when lists, so every branching method takes its else
        // branch; eventTime is not stored.
        this.a = 27
        this.b_3 = list
    }

    /**
     * General constructor: the case number and target are kept as given, with no check that they
     * fit together.
     */
    constructor(t: Any?, i: Int) {
        this.a = i
        this.b_3 = t
    }

    /**
     * Ignores the case number and always forwards to the same static helper with the target.
     */
    override fun a(value: com.applovin.impl.sdk.c.a_2) {
        com.applovin.impl.sdk.d.b(this.b_3 as com.applovin.impl.sdk.d, value)
    }

    /**
     * A Consumer, an RxJava Consumer and a ListenerSet event all reach the target through this one
     * method, with the branch picked by the case number.
     */
    override fun accept(t: Any?) {
        when (this.a) {
            6 -> SubtitleExtractor.a(this.b_3 as SubtitleExtractor, t as CuesWithTiming)
            15 -> {
                val dispatcher = this.b_3 as g
                val companion = AppController.Companion
                dispatcher.invoke(t)
            }
            19 -> (this.b_3 as androidx.compose.foundation.pager.g).invoke(t)
            20 -> (this.b_3 as SwitchedLambda).invoke(t)
            else -> {
                // Any case other than 6, 15, 19 and 20 lands here and expects a
                // TaskCheckResultHandler target.
                val handler = this.b_3 as TaskCheckResultHandler
                val h = TasksViewModel.DEFAULT_INDEX
                handler.invoke(t)
            }
        }
    }

    /**
     * Ignores the case number: t must be an h5 and the target an ad.e, or the casts throw.
     */
    override fun apply(t: Any?): Any {
        return com.applovin.impl.sdk.ad.b.a(this.b_3 as com.applovin.impl.sdk.ad.e, t as h5)
    }

    /**
     * Case 5 forwards SEI payloads to a FragmentedMp4Extractor; every other case assumes the
     * target is a SeiReader.
     */
    override fun consume(l: Long, parsableByteArray: ParsableByteArray?) {
        when (this.a) {
            5 -> FragmentedMp4Extractor.a(this.b_3 as FragmentedMp4Extractor, l, parsableByteArray)
            else -> SeiReader.a(this.b_3 as SeiReader, l, parsableByteArray)
        }
    }

    /**
     * Lets WorkDatabase build its SQLite open helper from the stored Context plus the
     * configuration Room supplies.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(this.b_3 as Context, configuration)
    }

    /**
     * Forwards to the random track selection factory held as the target, whatever the case number.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition?): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(this.b_3 as RandomTrackSelection.Factory, definition)
    }

    /**
     * Runs as the body of a SynchronizationGuard critical section; cases 23 and the else branch
     * return null, while 24 and 25 pass the store's result back to the guard's caller.
     */
    override fun execute(): Any? {
        when (this.a) {
            23 -> {
                (this.b_3 as Uploader).i.d()
                return null
            }
            24 -> {
                return (this.b_3 as ClientHealthMetricsStore).h()
            }
            25 -> {
                return (this.b_3 as EventStore).cleanUp()
            }
            else -> {
                val initializer = this.b_3 as WorkInitializer
                // Each context returned by the initializer's store is passed in turn, with the
                // constant 1, to the initializer's scheduler field.
                for (context: TransportContext in initializer.b.z()) {
                    initializer.c.b(context, 1)
                }
                return null
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (this.a) {
            // Cases 0 and 1 deliver a preload event for a source or an exception to one
            // BasePreloadManager listener; other cases only cast the listener to
            // AnalyticsListener.
            0 -> BasePreloadManager.a(this.b_3 as MediaSource, listener as BasePreloadManager.Listener)
            1 -> BasePreloadManager.e(this.b_3 as PreloadException, listener as BasePreloadManager.Listener)
            else -> (listener as AnalyticsListener).javaClass
        }
    }

    /**
     * Converts the display refresh rate into a frame period in nanoseconds and a second value at
     * 80% of it; e.g. 60 Hz gives k = 16666666 and l = 16666666 * 80 / 100 = 13333332.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        val videoFrameReleaseHelper = this.b_3 as VideoFrameReleaseHelper
        if (display != null) {
            val unadjustedRefreshRate = display.getRefreshRate().toDouble()
            videoFrameReleaseHelper.k = (1.0E9 / unadjustedRefreshRate).toLong()
            videoFrameReleaseHelper.l = (videoFrameReleaseHelper.k * 80) / 100
            return
        }
        Log.g("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        // With no display, both fields are set to the same sentinel, -9223372036854775807.
        videoFrameReleaseHelper.k = -9223372036854775807L
        videoFrameReleaseHelper.l = -9223372036854775807L
    }

    override fun onErrorResponse(error: VolleyError?) {
        CDNAssetLoader.a(this.b_3 as CDNAssetLoader, error)
    }

    /**
     * Case 16 shows the spinner and loads raffles, case 17 reloads another user's profile, and any
     * other case reloads shop items.
     */
    override fun onRefresh() {
        when (this.a) {
            16 -> {
                val fragment = this.b_3 as LuckyGameFragment
                fragment.binding.swipeRefreshLayout.setRefreshing(true)
                val viewModel = fragment.viewModel
                viewModel.loading.postValue(true)
                // Builds a one-element batch holding a single raffles request; the response goes
                // to a callback bound to the same view model.
                val requests = ArrayList<GetRafflesRpcRequest>()
                requests.add(GetRafflesRpcRequest())
                ApiManager.makeApiCall(viewModel.apiClient().batchDifferentRequest(requests), `LuckyGameViewModel$makeApiCalls$1`(viewModel))
            }
            17 -> {
                (this.b_3 as NotMyProfileFragment).viewModel.loadData()
            }
            else -> {
                (this.b_3 as ShopFragment).viewModel.loadShopItems()
            }
        }
    }

    override fun onSuccess(webViewStartUpResult: WebViewStartUpResult) {
        WebViewCompat.c(this.b_3 as WebViewCompat.WebViewStartUpCallback, webViewStartUpResult)
    }

    /**
     * Case 4 maps time to a FLAC sample number; other cases scale timeUs by the metadata's e over
     * one million, e.g. 2,000,000 µs gives 2 * e, and pass that with bounds 0 and j - 1 to Util.k.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        when (this.a) {
            4 -> {
                return (this.b_3 as FlacStreamMetadata).getSampleNumber(timeUs)
            }
            else -> {
                val flacStreamMetadata = this.b_3 as com.google.android.exoplayer2.extractor.FlacStreamMetadata
                return Util.k((timeUs * flacStreamMetadata.e) / 1000000, 0, flacStreamMetadata.j - 1)
            }
        }
    }

    /**
     * Coil and OkHttp each call their own create overload here; both hand the stored listener and
     * the request or call to a library helper.
     */
    override fun create(request: ImageRequest): coil.EventListener {
        return ImageLoader.Builder.d(this.b_3 as coil.EventListener, request)
    }

    override fun create(call: Call): EventListener {
        return okhttp3.internal.Util.a(this.b_3 as EventListener, call)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(i: Int, trackGroup: TrackGroup, iArr: IntArray): List<Nothing> {
        // The cast only reshapes the generic type for the Nothing element parameter; the list is
        // returned unchanged from the parameters helper.
        return DefaultTrackSelector.a(this.b_3 as DefaultTrackSelector.Parameters, i, trackGroup, iArr) as List<Nothing>
    }

}
