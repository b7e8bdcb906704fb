/*
 * Packs many unrelated one-argument callbacks into one Function1 class. The constructor fixes a
 * stored target and a case number, and each invoke call uses that number to pick a branch, casts
 * the target and the incoming argument to that branch's types, and runs it. Most branches pass
 * both values to a static helper on a Compose, Room, WorkManager or ad-adapter class and return
 * its result. The rest work inline, for example by building a looping video view or writing a
 * state value. A caller must pair each case number with a target and argument of the matching
 * types, or that branch throws ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.unit.Density
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import coil.disk.DiskLruCache
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.mediation.draratix.DraraTixBannerAdapter
import com.drabenex.xmediator.mediation.moloco.XMediatorMolocoMediationNetwork
import com.drabenex.xmediator.mediation.moloco.`XMediatorMolocoMediationNetwork$createServerBidderAdapter$1`
import com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleBannerC2SAdapter
import com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleInterstitialC2SAdapter
import com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleRewardedC2SAdapter
import com.drabenex.xmediator.mediation.vungle.`XMediatorVungleMediationNetwork$createServerBidderAdapter$1`
import com.galvibex.android.app.compose.view.cards.AvatarVideoPlayerListener
import com.galvibex.android.app.compose.view.cards.AvatarVideoSurfaceListener
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.Rarity
import com.galvibex.android.feature.cards.ui.VideoCache
import com.galvibex.android.app.viewModel.CardsViewModel
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/** Runs one of several single-argument callbacks, chosen by [caseIndex], against [target]. */
class ComposeCallbackDispatcher(val target: Any?, val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Casts to generic types such as List<String> and State<Float> cannot be checked at runtime,
     * so a wrong element type fails only later, where an element is used. Any caseIndex not
     * listed, including negative values, falls through to the final scale branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        // Cases 0 through 15 hand target and arg unchanged to a static helper and return whatever
        // it returns, so the result type differs from case to case.
        0 -> ReceiveContentNode.a(target as ReceiveContentNode, arg as DragAndDropEvent)
        1 -> ContextMenuGesturesKt.a(target as ContextMenuState, arg as Offset)
        2 -> LazyStaggeredGridIntervalContent.f(target as StaggeredGridItemSpan, arg as Int)
        3 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, arg as Float)
        4 -> BasicTextContextMenuProviderKt.c(target as BasicTextContextMenuProvider, arg as DisposableEffectScope)
        5 -> SnapshotStateObserver.c(target as SnapshotStateObserver, arg)
        6 -> PlatformFontVariationSettings_androidKt.a(target as Density, arg as FontVariation.Setting)
        7 -> ComposeViewAdapter.b(target as ComposeViewAdapter, arg as Group)
        // In this case and the next several, the target is a captured value, such as a Ref, a
        // Callable or a Locale, rather than an instance of the class that owns the helper.
        8 -> AmbiguousColumnResolver.c(target as Ref.ObjectRef<*>, arg as List<*>)
        9 -> CoroutinesRoom.Companion.a(target as Callable<*>, arg as SQLiteConnection)
        10 -> RoomConnectionManager.a(target as RoomConnectionManager, arg as SupportSQLiteDatabase)
        11 -> RoomSQLiteQuery.a(target as RoomSQLiteQuery, arg as SQLiteStatement)
        12 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(target as Locale, arg as SupportSQLiteDatabase)
        // Cases 13 to 15 all take a WorkDatabase argument and differ only in the captured key: a
        // UUID, a WorkQuery or a list of strings.
        13 -> StatusRunnable.f(target as UUID, arg as WorkDatabase)
        14 -> StatusRunnable.c(target as WorkQuery, arg as WorkDatabase)
        15 -> StatusRunnable.d(target as List<String>, arg as WorkDatabase)
        16 -> {
            val cache = target as DiskLruCache
            val error = arg as IOException
            cache.k = true
            Unit
        }
        17 -> DraraTixBannerAdapter.b(target as DraraTixBannerAdapter, arg as Boolean)
        18 -> `XMediatorMolocoMediationNetwork$createServerBidderAdapter$1`.b(
            target as XMediatorMolocoMediationNetwork,
            arg as SafeContinuation<*>
        )
        // Cases 18 to 22 each take a star-projected SafeContinuation, so the type of the value it
        // resumes with is not checked here.
        19 -> PangleBannerC2SAdapter.a(target as PangleBannerC2SAdapter, arg as SafeContinuation<*>)
        20 -> PangleInterstitialC2SAdapter.a(target as PangleInterstitialC2SAdapter, arg as SafeContinuation<*>)
        21 -> PangleRewardedC2SAdapter.a(target as PangleRewardedC2SAdapter, arg as SafeContinuation<*>)
        22 -> `XMediatorVungleMediationNetwork$createServerBidderAdapter$1`.a(
            target as Context,
            arg as SafeContinuation<*>
        )
        // Delegates to the view model's rarity selection and returns Unit whatever that call
        // produces.
        23 -> {
            (target as CardsViewModel).selectRarity(arg as Rarity.Type)
            Unit
        }
        // The arg must be a Context, because both the new view and the player are obtained from
        // it.
        24 -> {
            val part = target as AvatarPart
            val context = arg as Context
            val videoDrawView = TextureView(context)
            // MATCH_PARENT in both directions makes the view fill whatever parent it is later
            // added to.
            videoDrawView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // setMediaItem replaces any media the returned player held before, so the same player
            // can be reused for a different part.
            val player = VideoCache.getPlayer(context)
            player.setMediaItem(MediaItem.fromUri(part.getVideo()))
            // REPEAT_MODE_ONE loops the single item without end, and prepare followed by
            // setPlayWhenReady(true) starts playback as soon as enough media is buffered.
            player.setRepeatMode(Player.REPEAT_MODE_ONE)
            player.prepare()
            player.setPlayWhenReady(true)
            // Both listeners receive the same view and player pair, and the view itself becomes
            // the branch result.
            player.addListener(AvatarVideoPlayerListener(videoDrawView, player))
            videoDrawView.surfaceTextureListener = AvatarVideoSurfaceListener(player, videoDrawView)
            videoDrawView
        }
        // Returns the stored TextureView and ignores arg, so every call yields the same view
        // instance.
        25 -> target as TextureView
        // A non-Int arg fails the cast, and a null arg fails the non-null Int cast, before any
        // write happens.
        26 -> {
            (target as MutableIntState).intValue = arg as Int
            Unit
        }
        27 -> {
            (target as Ref.IntRef).element = arg as Int
            Unit
        }
        else -> {
            // Copies one float state into scaleX, scaleY and alpha, so a value of 0.5 draws the
            // content at half size and half opacity. The state is read on each call, so the layer
            // picks up the current value.
            val scaleState = target as State<Float>
            val scope = arg as GraphicsLayerScope
            scope.scaleX = scaleState.value
            scope.scaleY = scaleState.value
            scope.alpha = scaleState.value
            Unit
        }
    }
}
