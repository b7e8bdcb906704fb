/*
 * Implements one no-argument callback that holds three captured values and a selector, and on
 * invoke casts them to the types that one of thirty bodies expects. Most bodies forward straight
 * to a static function in list layout, lifecycle, database, work-scheduling or ad-event code.
 * Branches 11 to 13 run inline: one chooses a payment callback from a Compose state, and two start
 * a task check through TasksViewModel, one of them clearing its task state afterwards. Selectors 0
 * to 28 match exactly, and every other value takes the last branch.
 */
package androidx.compose.foundation.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.fragment.app.FragmentActivity
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.g
import com.galvibex.android.app.compose.view.PaymentMethod
import com.galvibex.android.app.compose.view.tasks.ClaimRewardHandler
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.viewModel.TasksViewModel

/** Merged no-argument lambda; [selector] picks the body that runs. */
class j_2(
    val first: Any?,
    val selector: Int,
    val second: Any?,
    val third: Any?
) : Function0<Any?> {

    /**
     * No branch checks types first, so a mismatched field throws ClassCastException and a null
     * field fails any non-null cast, both only when the callback is invoked.
     */
    override fun invoke(): Any? {
        // Every branch except 11 to 13 returns the forwarded call's result unchanged.
        return when (selector) {
            0 -> androidx.compose.foundation.lazy.b(
                first as androidx.compose.runtime.State<*>,
                second as androidx.compose.foundation.lazy.LazyListState,
                third as androidx.compose.foundation.lazy.LazyItemScopeImpl
            )
            1 -> androidx.compose.foundation.pager.e(
                first as androidx.compose.runtime.State<*>,
                second as androidx.compose.runtime.State<*>,
                third as kotlin.jvm.functions.Function0<*>
            )
            2 -> androidx.compose.foundation.relocation.BringIntoViewResponderNode.a(
                first as androidx.compose.foundation.relocation.BringIntoViewResponderNode,
                second as androidx.compose.ui.layout.LayoutCoordinates,
                third as kotlin.jvm.functions.Function0<*>
            )
            3 -> androidx.compose.runtime.changelist.a(
                first as androidx.compose.runtime.Anchor,
                second as androidx.compose.runtime.SlotWriter,
                third as androidx.compose.runtime.changelist.OperationErrorContext
            )
            // The IntRef is shared by reference, so any change the called function makes to it is
            // seen by every holder of the same IntRef.
            4 -> androidx.compose.runtime.internal.AwaiterQueue.a(
                first as AwaiterQueue.Awaiter,
                second as AwaiterQueue,
                third as kotlin.jvm.internal.Ref.IntRef
            )
            5 -> androidx.lifecycle.compose.a(
                first as androidx.lifecycle.LifecycleOwner,
                second as androidx.lifecycle.Lifecycle.State,
                third as kotlin.jvm.functions.Function0<*>
            )
            6 -> androidx.room.BaseRoomConnectionManager.DriverWrapper.a(
                first as androidx.room.BaseRoomConnectionManager,
                second as androidx.room.BaseRoomConnectionManager.DriverWrapper,
                third as String
            )
            // Argument order differs here: third is passed first, so the WorkRequest must be
            // stored in third.
            7 -> androidx.work.impl.WorkerUpdater.a(
                third as androidx.work.WorkRequest,
                first as androidx.work.impl.WorkManagerImpl,
                second as String
            )
            8 -> androidx.work.impl.utils.WorkProgressUpdater.a(
                first as androidx.work.impl.utils.WorkProgressUpdater,
                second as java.util.UUID,
                third as androidx.work.Data
            )
            // Branches 9 and 10 differ only in whether second holds a load error or a show error.
            9 -> com.drabenex.xmediator.mediation.unity.`UnityFullscreenAdapter$unityLoadListener$1`.a(
                first as String,
                second as com.unity3d.ads.UnityAds.UnityAdsLoadError,
                third as String
            )
            10 -> com.drabenex.xmediator.mediation.unity.`UnityFullscreenAdapter$unityShowListener$1`.a(
                first as String,
                second as com.unity3d.ads.UnityAds.UnityAdsShowError,
                third as String
            )
            11 -> {
                val paymentMethodState = first as MutableState<*>
                val onPaypal = second as Function1<Any?, Any?>
                val onUpiOrPaytm = third as Function1<Any?, Any?>
                // A null value skips dispatch and the branch returns Unit; the results of both
                // callbacks are discarded.
                val paymentMethod = paymentMethodState.value as PaymentMethod?
                if (paymentMethod != null) {
                    when (paymentMethod) {
                        PaymentMethod.PAYPAL -> onPaypal.invoke(paymentMethod)
                        // Two constants share the second callback, which receives the constant so
                        // it can still tell them apart.
                        PaymentMethod.UPI, PaymentMethod.PAYTM -> onUpiOrPaytm.invoke(paymentMethod)
                        else -> {
                            // Any other PaymentMethod constant makes invoke return null rather
                            // than Unit, after calling k.
                            androidx.window.layout.util.a_2.k()
                            return null
                        }
                    }
                }
                Unit
            }
            12 -> {
                val viewModel = first as TasksViewModel
                val taskState = second as MutableState<Task?>
                val activity = third as FragmentActivity
                // The !! throws NullPointerException if no task is set. The task is read before
                // the state is cleared, because clearing it first would make this read fail.
                viewModel.checkTask(taskState.value!!, null, ClaimRewardHandler(activity, viewModel, 1))
                // Because the state is cleared after the task is handed off, a later invoke with
                // no new task set also throws.
                taskState.value = null
                Unit
            }
            13 -> {
                val viewModel = first as TasksViewModel
                val task = second as Task
                val activity = third as FragmentActivity
                // Makes the same call as branch 12, but with the task captured directly, nothing
                // cleared, and 0 instead of 1 passed to ClaimRewardHandler.
                viewModel.checkTask(task, null, ClaimRewardHandler(activity, viewModel, 0))
                Unit
            }
            14 -> com.moloco.sdk.internal.ilrd.e.a(
                first as List<*>,
                second as android.content.Context,
                third as com.moloco.sdk.internal.ilrd.e
            )
            // Branches 15 to 19 rely on overloads: the declared type of third (impression data,
            // load result or show error) picks which function named a runs.
            15 -> com.weldedor.android.xmediator.core.banner.BannerEventNotifier.a(
                first as com.weldedor.android.xmediator.core.banner.BannerEventNotifier,
                second as String,
                third as com.drabenex.xmediator.core.api.entities.ImpressionData
            )
            16 -> com.weldedor.android.xmediator.core.banner.BannerEventNotifier.a(
                first as com.weldedor.android.xmediator.core.banner.BannerEventNotifier,
                second as String,
                third as com.drabenex.xmediator.core.api.entities.LoadResult
            )
            17 -> com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier.a(
                first as com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier,
                second as String,
                third as com.drabenex.xmediator.core.api.entities.ImpressionData
            )
            18 -> com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier.a(
                first as com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier,
                second as String,
                third as com.drabenex.xmediator.core.api.entities.ShowError
            )
            19 -> com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier.a(
                first as com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier,
                second as String,
                third as com.drabenex.xmediator.core.api.entities.LoadResult
            )
            // first and second are both cast to g, so their order must match the called function's
            // parameters.
            20 -> com.drabenex.xmediator.core.domain.adprovider.adrepository.S.a(
                first as g,
                second as g,
                third as com.drabenex.xmediator.core.domain.adprovider.adrepository.S
            )
            21 -> com.drabenex.xmediator.mediation.applovin.internal.f.a(
                first as String,
                second as String,
                third as kotlin.jvm.internal.Ref.ObjectRef<*>
            )
            22 -> com.drabenex.xmediator.mediation.applovin.internal.g.a(
                first as String,
                second as String,
                third as com.drabenex.xmediator.mediation.applovin.internal.p
            )
            23 -> com.drabenex.xmediator.core.domain.tracking.adopportunity.i.a(
                first as AdType,
                second as String,
                third as String
            )
            24 -> com.drabenex.xmediator.core.domain.capping.infrastructure.g.b(
                first as com.drabenex.xmediator.core.domain.capping.domain.entities.k_2,
                second as AdType,
                third as String
            )
            25 -> com.drabenex.xmediator.core.domain.waterfall.actions.m.a(
                first as com.drabenex.xmediator.core.domain.waterfall.actions.m,
                second as com.drabenex.xmediator.core.domain.waterfall.actions.z,
                third as kotlin.jvm.functions.Function0<*>
            )
            // Branch 26 accepts any List, while 27 requires an ArrayList; the other casts are the
            // same.
            26 -> com.drabenex.xmediator.core.domain.capping.infrastructure.engine.a_2.a(
                first as AdType,
                second as String,
                third as List<*>
            )
            27 -> com.drabenex.xmediator.core.domain.capping.infrastructure.engine.a_2.b(
                first as AdType,
                second as String,
                third as java.util.ArrayList<*>
            )
            // Branch 28 receives an Either.Success, and any selector above 28 or below 0 receives
            // an InstanceError for the same two objects.
            28 -> com.drabenex.xmediator.core.domain.waterfall.actions.prebid.c.b(
                first as com.drabenex.xmediator.core.domain.waterfall.actions.prebid.c,
                second as com.drabenex.xmediator.core.domain.initialization.entities.i,
                third as Either.Success<*>
            )
            else -> com.drabenex.xmediator.core.domain.waterfall.actions.prebid.c.a(
                first as com.drabenex.xmediator.core.domain.waterfall.actions.prebid.c,
                second as com.drabenex.xmediator.core.domain.initialization.entities.i,
                third as com.drabenex.xmediator.core.api.entities.InstanceError
            )
        }
    }
}
