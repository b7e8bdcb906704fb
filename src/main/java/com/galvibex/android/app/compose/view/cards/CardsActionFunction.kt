/*
 * Dispatches small deferred actions through a single Function0 type. The integer id picks a
 * branch, and target and argument are cast to the types that branch needs. Cases 0 to 12 act on
 * app view models, fragments, contexts and callbacks and return Unit. Cases 13 onward, and any
 * other id, forward target and argument to a static helper and return its result. A mismatch
 * between the id and the values fails with a ClassCastException only when the action is invoked,
 * not when it is created.
 */
package com.galvibex.android.app.compose.view.cards

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.drabenex.xmediator.core.api.Banner
import com.galvibex.android.app.compose.view.mining.MiningOnboardingStep
import com.galvibex.android.app.compose.view.progress.UnlockedFeature
import com.galvibex.android.app.compose.view.shop.RewardItem
import com.galvibex.android.app.compose.view.tasks.TasksBottomSheetContentLambda
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.ClaimingBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.DrawBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.ClaimRewardRunnable
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.app.view.game.dialogs.PausedDialogFragment
import com.galvibex.android.app.view.play.showBuyShopItemSheet
import com.galvibex.android.app.viewModel.CardsViewModel
import com.galvibex.android.app.viewModel.TasksViewModel
import com.moloco.sdk.internal.B
import com.moloco.sdk.internal.publisher.w
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.S
import com.weldedor.android.xmediator.core.api.BannerAds
import com.weldedor.android.xmediator.core.banner.BannerAd
import com.weldedor.android.xmediator.core.banner.BannerEventNotifier
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation.ViewerEventUI
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation.adapter.ViewerEventView
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.LoomitDebuggingSuiteActivity
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.ForcedABTestUI
import com.weldedor.android.xmediator.core.fullscreen.AutoLoadingFullscreen
import kotlin.jvm.internal.Ref

/**
 * Holds no state beyond its three constructor values, so one instance can be invoked many times;
 * each call reads the current state of its target again.
 */
class CardsActionFunction(val id: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(): Any? {
		when (id) {
			0 -> {
				val viewModel = target as CardsViewModel
				val cardId = (argument as AvatarPart).id
				// Locking on the view model keeps the seenIds update, the count check and the
				// clear together as one step, even when completion callbacks arrive from different
				// threads.
				synchronized(viewModel) {
					Log.d("BurnAll", "onCardBurnAnimationComplete: card $cardId")
					// A null LiveData value counts as an empty set of burning ids.
					val burningIds = viewModel.selectedIdsLiveData.value ?: emptySet()
					viewModel.seenIds.add(cardId)
					Log.d("BurnAll", "Completed animations: ${viewModel.seenIds.size}/${burningIds.size}")
					val updatedIds = burningIds + cardId
					viewModel.selectedIdsLiveData.postValue(updatedIds)
					// Removal happens only when the number of completed animations equals the
					// number of burning ids, for example 3 of 3. An empty burning set never
					// triggers removal.
					if (viewModel.seenIds.size == burningIds.size && !burningIds.isEmpty()) {
						Log.d("BurnAll", "All burn animations complete, removing burned cards from inventory")
						val cards = viewModel.cardsLiveData.value ?: emptyList()
						// Keeps every card whose id is not in the burning set, so 10 cards with 3
						// burning ids post a list of 7.
						val remaining = cards.filter { !burningIds.contains(it.id) }
						Log.d("BurnAll", "Removing ${burningIds.size} cards from inventory. Before: ${cards.size}, After: ${remaining.size}")
						viewModel.cardsLiveData.postValue(remaining)
						// Clearing seenIds resets the completion count for the next batch.
						viewModel.seenIds.clear()
					}
				}
			}
			1 -> {
				val feature = target as UnlockedFeature
				val shown = argument as MutableState<Boolean>
				// A feature that was just unlocked only sets the shared flag to true; its click
				// handler runs only in the other case.
				if (feature.justUnlocked) {
					shown.value = true
				} else {
					feature.onClick()
				}
			}
			2 -> {
				val token = target as VirtualToken?
				val onToken = argument as (VirtualToken) -> Unit
				// A null token does nothing, so the callback only ever receives a non-null
				// VirtualToken.
				if (token != null) {
					onToken.invoke(token)
				}
			}
			3 -> {
				val context = target as Context
				// A draw without a URL passes an empty string to the opener.
				Utility.openUrl(context, (argument as Draw).url ?: "")
			}
			4 -> {
				val manager = target as FragmentManager?
				val draw = argument as Draw
				// When there is no fragment manager, no sheet is shown and nothing is reported.
				if (manager != null) {
					val fragment = DrawBottomSheetFragment.newInstance(draw)
					fragment.show(manager, fragment.tag)
				}
			}
			5 -> {
				val mining = target as Mining?
				val callback = argument as MiningCustomBottomSheetFragment.Callback?
				if (mining?.miningUser != null && mining.canBoost() && callback != null) {
					callback.boost()
				}
			}
			// Reports the Completed onboarding step first and then runs the follow-up callback.
			6 -> {
				(target as (MiningOnboardingStep) -> Unit).invoke(MiningOnboardingStep.Completed)
				(argument as () -> Unit).invoke()
			}
			// The IntRef is read at invocation time, so the callback gets the latest value written
			// to it, not the value it held at construction.
			7 -> {
				(target as (Int) -> Unit).invoke((argument as Ref.IntRef).element)
			}
			// Only the reward's type is passed on, not the whole item.
			8 -> {
				(target as (Any?) -> Unit).invoke((argument as RewardItem).type)
			}
			9 -> {
				val context = target as Context
				Utility.openUrl(context, (argument as Task).typeParameters?.url)
			}
			10 -> {
				val context = target as Context
				val message = argument as String
				// The clip holds the logged-in user's share URL, which is null when no user is
				// logged in. The toast shows the given message, and 0 selects the short display
				// length.
				val manager = context.getSystemService("clipboard") as ClipboardManager
				val loggedInUser = Profile.getLoggedInUser()
				val shareUrl = loggedInUser?.shareUrl
				val clipData = ClipData.newPlainText("Referral Link", shareUrl)
				manager.setPrimaryClip(clipData)
				val makeText = Toast.makeText(context, message, 0)
				makeText.show()
			}
			11 -> {
				// The sheet's content object wraps the given tasks view model.
				ClaimingBottomSheetFragment.show(target as FragmentActivity, TasksBottomSheetContentLambda(argument as TasksViewModel))
			}
			12 -> {
				val fragment = target as ClaimRewardDialogFragment
				val rewards = argument as Ref.ObjectRef<*>
				val callback = fragment.callback
				// The callback, when set, receives the captured reward list before the delayed
				// runnable is scheduled.
				if (callback != null) {
					callback.onClaimRewardDialogDismissed((rewards.element as ArrayList<*>).uncheckedCast())
				}
				// The Handler binds to the calling thread's looper, and the runnable runs 400 ms
				// later with the fragment and 0 as its arguments.
				Handler().postDelayed(ClaimRewardRunnable(fragment, 0), 400L)
			}
			13 -> {
				// From this branch on, each case returns the helper's value directly instead of
				// falling through to Unit.
				return PausedDialogFragment.handleControllerAction(target as PausedDialogFragment, argument as ScreenControllerInterface)
			}
			14 -> {
				return showBuyShopItemSheet(target as HomeActivity, argument as ShopItem)
			}
			15 -> {
				return B.a(target as View, argument as B)
			}
			16 -> {
				return w.b(target as MolocoInitializationListener, argument as MolocoInitStatus)
			}
			17 -> {
				return S.d.a(target as View, argument as S.d.a)
			}
			18 -> {
				return S.f.a(target as Lifecycle, argument as androidx.savedstate.internal.a_2)
			}
			19 -> {
				return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2.a(
					target as String, argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
				)
			}
			20 -> {
				return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.a(target as Function1<*, *>, argument as String)
			}
			21 -> {
				return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e.a(
					target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e,
					argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e.a_2
				)
			}
			22 -> {
				return BannerAds.a(target as String, argument as Banner.Size)
			}
			23 -> {
				return BannerAd.b(target as BannerAd, argument as com.drabenex.xmediator.core.domain.banner.impressiontracking.k_2.a_2)
			}
			24 -> {
				return BannerAd.a(target as com.drabenex.xmediator.core.domain.waterfall.entities.result.l, argument as BannerAd)
			}
			25 -> {
				return BannerEventNotifier.a(target as BannerEventNotifier, argument as String)
			}
			26 -> {
				return ViewerEventView.a(target as ViewerEventView, argument as ViewerEventUI)
			}
			27 -> {
				return LoomitDebuggingSuiteActivity.a(target as LoomitDebuggingSuiteActivity, argument as ForcedABTestUI)
			}
			28 -> {
				return AutoLoadingFullscreen.a(target as AutoLoadingFullscreen, argument as String)
			}
			else -> {
				// Any id other than 0 to 28 lands here, so it needs a function target and a
				// Throwable argument, or the casts fail.
				return com.drabenex.xmediator.core.domain.b.a(target as Function1<*, *>, argument as Throwable)
			}
		}
		// Reached only from cases 0 to 12, which all yield Unit.
		return Unit
	}
}

// Passes the captured list on with the element type the callback declares
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
