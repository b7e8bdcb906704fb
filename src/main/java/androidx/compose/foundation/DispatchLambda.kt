/*
 * Routes one call to one of 30 bodies chosen by an integer, so a single class can serve as many
 * different single-argument callbacks across UI, lifecycle, database and ad-network setup code.
 * The creator fixes the selector and three captured values at construction. Each later invoke
 * casts those values and its argument to the types its branch expects, then returns whatever that
 * branch produces. The captured values are positional and their meaning changes per branch, so the
 * creator must place them in the order the chosen branch reads them. Selectors 0 through 28 pick a
 * numbered branch, and every other value, negative ones included, falls through to the last body.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.mediation.fyber.FyberInitParams
import com.drabenex.xmediator.mediation.fyber.XMediatorFyberMediationNetwork
import com.drabenex.xmediator.mediation.draratix.DraraTixInitParams
import com.drabenex.xmediator.mediation.draratix.XMediatorDraraTixMediationNetwork
import com.drabenex.xmediator.mediation.inmobi.InMobiInitParams
import com.drabenex.xmediator.mediation.inmobi.XMediatorInmobiMediationNetwork
import com.drabenex.xmediator.mediation.levelplay.LevelPlayInitParams
import com.drabenex.xmediator.mediation.levelplay.LevelPlayInitializer
import com.drabenex.xmediator.mediation.mintegral.MintegralInitParams
import com.drabenex.xmediator.mediation.mintegral.XMediatorMintegralMediationNetwork
import com.drabenex.xmediator.mediation.moloco.XMediatorMolocoMediationNetwork
import com.drabenex.xmediator.mediation.moloco.entities.MolocoInitParams
import com.drabenex.xmediator.mediation.ogury.OguryInitParams
import com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork
import com.drabenex.xmediator.mediation.pangle.XMediatorPangleC2SNetwork
import com.drabenex.xmediator.mediation.pangle.XMediatorPangleMediationNetwork
import com.drabenex.xmediator.mediation.pangle.entities.PangleInitParams
import com.drabenex.xmediator.mediation.unity.UnityInitParams
import com.drabenex.xmediator.mediation.unity.utils.InitAction
import com.drabenex.xmediator.mediation.vungle.XMediatorVungleMediationNetwork
import com.drabenex.xmediator.mediation.vungle.entities.VungleInitParams
import com.galvibex.android.app.compose.view.profile.RatingStarsDisposable
import com.galvibex.android.app.compose.view.profile.RiveRatingObserver
import com.galvibex.android.app.compose.view.rating.RiveStarsRatingDisposable
import com.galvibex.android.app.compose.view.tasks.TaskTabContent
import com.galvibex.android.app.compose.view.tasks.TaskTabContentType
import com.galvibex.android.app.compose.view.tasks.TaskTabKey
import com.galvibex.android.app.compose.view.tasks.TaskTabTypeSelector
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.game.GameBottomDialogsView
import com.galvibex.android.app.view.game.game_dialog.ExtraRewardUnlockedDialogView
import com.galvibex.android.app.view.game.game_dialog.LoadingNextMissionGameDialogView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Single-argument function whose body is selected by [field]; the three captured values are
 * handed to the selected body together with the argument.
 */
class DispatchLambda(val first : Any?, val field: Int, val second : Any?, val third : Any?) :
    (Any?) -> Any? {
    /**
     * Casts run left to right before the call. A captured value of the wrong type, or a null in a
     * slot cast to a non-null type, throws at its cast and the callee never runs. The result is
     * whatever the chosen call or block yields, typed as Any?, so callers must cast it back to
     * what they expect.
     */
    override operator fun invoke(it: Any?): Any? = when(field){
        0 -> {
            BasicTooltipKt.c(
                first as String,
                second as CoroutineScope,
                third as BasicTooltipState,
                it as SemanticsPropertyReceiver
            )
        }
        1 -> {
            // Branches 1 and 2 call the same owner with the list and the measure context swapped.
            // Here first must be a List and second the context, while branch 2 expects the context
            // first and an ArrayList second.
            LazyStaggeredGridMeasureKt.a(
                first as List<*>,
                second as LazyStaggeredGridMeasureContext,
                third as LazyLayoutMeasureScope,
                it as Placeable.PlacementScope
            )
        }
        2 -> {
            LazyStaggeredGridMeasureKt.c(
                first as LazyStaggeredGridMeasureContext,
                second as ArrayList<*>,
                third as LazyLayoutMeasureScope,
                it as Placeable.PlacementScope
            )
        }
        3 -> {
            // Both Ref.LongRef values are mutable boxes held by this instance, so every invoke
            // hands the callee the same two boxes. Anything stored in them carries over to the
            // next call with a new Offset.
            TextFieldSelectionState.l(
                first as Ref.LongRef,
                second as TextFieldSelectionState,
                third as Ref.LongRef,
                it as Offset
            )
        }

        4 -> {
            // Two Function0 values sit in first and third with the selection state between them.
            // Swapping them at construction would pass both casts, because their erased types are
            // identical.
            TextFieldSelectionStateKt.a(
                first as Function0<*>,
                second as TextFieldSelectionState,
                third as Function0<*>,
                it as Offset
            )
        }

        5 -> {
            // The argument is a context-menu builder scope. The captured state comes first and the
            // Context last.
            TextFieldSelectionState_androidKt.d(
                first as TextFieldSelectionState,
                second as CoroutineScope,
                third as Context,
                it as TextContextMenuBuilderScope
            )
        }
        6 -> {
            // The argument is a DisposableEffectScope, so this instance fits where a disposable
            // effect body is expected. The callee's return value becomes the result of invoke
            // unchanged.
            LiveDataAdapterKt.b(
                first as LiveData<*>,
                second as LifecycleOwner,
                third as MutableState<*>,
                it as DisposableEffectScope
            )
        }
        7 -> {
            // The argument is passed without a cast, so any value, null included, reaches the
            // callee. Only the three captured values are type-checked here.
            Transformations.a(
                first as Function1<*, *>,
                second as Ref.ObjectRef<*>,
                third as MediatorLiveData<*>,
                it
            )
        }
        8 -> {
            LifecycleEffectKt.o(
                first as LifecycleOwner,
                second as Lifecycle.Event,
                third as State<*>,
                it as DisposableEffectScope
            )
        }
        9 -> {
            // Branches 9 and 10 differ only in the scope type held in second. Because Function1 is
            // erased, a lambda of the wrong shape in third passes the cast and could fail only
            // inside the callee.
            LifecycleEffectKt.p(
                first as LifecycleOwner,
                second as LifecycleStartStopEffectScope,
                third as Function1<*, *>,
                it as DisposableEffectScope
            )
        }
        10 -> {
            LifecycleEffectKt.l(
                first as LifecycleOwner,
                second as LifecycleResumePauseEffectScope,
                third as Function1<*, *>,
                it as DisposableEffectScope
            )
        }
        11 -> {
            // Both strings are cast to String, so passing them in swapped order is not caught
            // here. The Array<Any?> cast needs an object array, so a primitive array fails.
            AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g(
                first as String,
                second as String,
                third as Array<Any?>,
                it as SupportSQLiteDatabase
            )
        }
        12 -> {
            // Branches 12 through 22 and the final body all take a SafeContinuation as the
            // argument, but each orders its Context, init parameters and network object
            // differently. For example, this branch expects the Context first, while branch 13
            // expects it third.
            XMediatorFyberMediationNetwork.c(
                first as Context,
                second as FyberInitParams,
                third as XMediatorFyberMediationNetwork,
                it as SafeContinuation<*>
            )
        }
        13 -> {
            XMediatorDraraTixMediationNetwork.c(
                first as DraraTixInitParams,
                second as XMediatorDraraTixMediationNetwork,
                third as Context,
                it as SafeContinuation<*>
            )
        }
        14 -> {
            XMediatorInmobiMediationNetwork.a(
                first as Context,
                second as InMobiInitParams,
                third as XMediatorInmobiMediationNetwork,
                it as SafeContinuation<*>
            )
        }
        15 -> {
            // This branch captures a WeakReference in place of a network object. The cast checks
            // only the reference type, not whether it still holds a value.
            LevelPlayInitializer.d(
                first as LevelPlayInitParams,
                second as WeakReference<*>,
                third as Context,
                it as SafeContinuation<*>
            )
        }
        16 -> {
            XMediatorMintegralMediationNetwork.a(
                first as XMediatorMintegralMediationNetwork,
                second as MintegralInitParams,
                third as Context,
                it as SafeContinuation<*>
            )
        }
        17 -> {
            XMediatorMolocoMediationNetwork.b(
                first as MolocoInitParams,
                second as Context,
                third as XMediatorMolocoMediationNetwork,
                it as SafeContinuation<*>
            )
        }
        18 -> {
            XMediatorOguryMediationNetwork.a(
                first as Context,
                second as OguryInitParams,
                third as XMediatorOguryMediationNetwork,
                it as SafeContinuation<*>
            )
        }
        19 -> {
            XMediatorPangleC2SNetwork.a(
                first as Context,
                second as XMediatorPangleC2SNetwork,
                third as PangleInitParams,
                it as SafeContinuation<*>
            )
        }
        20 -> {
            XMediatorPangleMediationNetwork.a(
                first as Context,
                second as XMediatorPangleMediationNetwork,
                third as PangleInitParams,
                it as SafeContinuation<*>
            )
        }
        21 -> {
            InitAction.a(
                first as Context,
                second as UnityInitParams,
                third as InitAction,
                it as SafeContinuation<*>
            )
        }
        22 -> {
            XMediatorVungleMediationNetwork.b(
                first as XMediatorVungleMediationNetwork,
                second as VungleInitParams,
                third as Context,
                it as SafeContinuation<*>
            )
        }
        23 -> {
            val owner = first as LifecycleOwner
            val state = second as MutableState<*>
            val intState = third as MutableIntState
            // The observer is built with 0 here and with 1 in branch 24. That constant and the
            // type of the third value are the only differences in how the two branches construct
            // it.
            val observer = RiveRatingObserver(0, state, intState)
            // The observer is registered before the disposable is built, so it is already attached
            // to the lifecycle when invoke returns. The disposable is this branch's result.
            owner.lifecycle.addObserver(observer)
            // removes the observer again when the effect leaves the composition
            RatingStarsDisposable(owner, observer)
        }
        24 -> {
            val owner = first as LifecycleOwner
            val state = second as MutableState<*>
            // The third value must be a Ref.IntRef, not the MutableIntState branch 23 requires, so
            // captures meant for one of these branches fail in the other.
            val intRef = third as Ref.IntRef
            val observer = RiveRatingObserver(1, state, intRef)
            owner.lifecycle.addObserver(observer)
            RiveStarsRatingDisposable(owner, observer)
        }
        25 -> {
            // The item count is tabs.size, so an empty list adds no items. The key and
            // content-type objects both receive this same list.
            val tabs = first as List<*>
            // The selected index is cast as nullable, so a null selection is accepted and passed
            // on to the item content.
            val selectedTabIndex = second as Int?
            val onTabSelected = third as Function1<*, *>

            val keySelector = androidx.work.impl.model.g(26)

            (it as LazyListScope).items(
                count = tabs.size,
                key = TaskTabKey(keySelector, tabs),
                contentType = TaskTabContentType(TaskTabTypeSelector, tabs),
                itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    TaskTabContent(
                        tabs,
                        selectedTabIndex,
                        onTabSelected
                    )
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            // items returns Unit, and this explicit Unit makes Unit the value invoke returns for
            // this branch.
            Unit
        }

        26 -> {
            // Branches 26 to 28 receive the game state as the argument. Here two Ref.LongRef boxes
            // are held across calls, so values the callee stores in them persist between state
            // changes.
            GameBottomDialogsView.onGameStateChanged(
                first as GameBottomDialogsView,
                second as Ref.LongRef,
                third as Ref.LongRef,
                it as GameLiveData.State
            )
        }

        27 -> {
            // The live data and controller are cast as nullable, so either may be null without
            // failing here. The view itself must be present.
            ExtraRewardUnlockedDialogView.onStateChanged(
                first as ExtraRewardUnlockedDialogView,
                second as GameLiveData?,
                third as GameController?,
                it as GameLiveData.State
            )
        }

        28 -> {
            // This branch has the same shape as branch 27 except that the third value must be a
            // ScreenControllerInterface. Any other controller type fails the cast unless it
            // implements that interface.
            LoadingNextMissionGameDialogView.onStateChanged(
                first as LoadingNextMissionGameDialogView,
                second as GameLiveData?,
                third as ScreenControllerInterface?,
                it as GameLiveData.State
            )
        }

        else -> {
            // Every selector outside 0 through 28 reaches this body. A mistyped selector therefore
            // lands here and throws at the first cast unless first is an AppLovinSdk.
            com.drabenex.xmediator.mediation.applovin.internal.n.a(
                first as AppLovinSdk,
                second as AppLovinSdkInitializationConfiguration,
                third as com.drabenex.xmediator.mediation.applovin.a_2,
                it as SafeContinuation<*>
            )
        }
    }
}
