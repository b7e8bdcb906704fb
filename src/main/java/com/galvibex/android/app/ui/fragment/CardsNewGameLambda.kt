/*
 * Packs two callbacks chosen by kind. Kind 0 handles a tap on an avatar card: premium-only cards
 * for non-premium users open the premium pass shop sheet, and any other card is activated through
 * the cards view model, with a callback that gets the shared selected-part state. Any other kind
 * is a composable body that draws the progress dialog of a game fragment, reading mini-mission
 * data, the captured streak reference and the in-app review flag each time it composes.
 */
package com.galvibex.android.app.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.galvibex.android.app.compose.view.progress.ProgressDialog
import com.galvibex.android.app.utility.Utility
import kotlin.jvm.internal.Ref

class CardsNewGameLambda(
    private val owner: Any?,
    private val kind: Int,
    private val target: Any?,
    private val state: Any?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = owner as androidx.fragment.app.FragmentActivity
                val vm = target as com.galvibex.android.app.viewModel.CardsViewModel
                val state = state as androidx.compose.runtime.MutableState<com.galvibex.android.app.model.AvatarPart?>
                val part = arg1 as com.galvibex.android.app.model.AvatarPart
                val act = part.activation
                // Premium-only cards need a premium pass, so the shop is offered instead
                if (act?.premiumOnly == true && !Utility.isPremiumUser()) {
                    // Outside a HomeActivity nothing happens at all: no sheet is shown and the
                    // card is not activated.
                    if (activity is com.galvibex.android.app.ui.activity.HomeActivity) {
                        com.galvibex.android.app.ui.bottom_sheet.ShopBottomSheetFragment.Companion
                            .newInstance(ArrayList(), activity, com.galvibex.android.app.ui.bottom_sheet.ShopBottomSheetFragment.Companion.Type.PREMIUM_PASS)
                            .apply { closeCallback = CardsMovableContentAction(vm) }
                            .show(activity.supportFragmentManager, com.galvibex.android.app.ui.bottom_sheet.ShopBottomSheetFragment.TAG)
                    }
                } else {
                    // Also reached for cards with no activation data, since a null activation
                    // fails the premium check.
                    vm.activateCard(part, CardsMovableContentLambda(vm, state))
                }
                return Unit
            }
            else -> {
                val fragment = owner as NewGameFragment
                val selectedCardPoints = target as Ref.ObjectRef<com.galvibex.android.app.model.Streak?>
                val isInAppReviewRequired = state as Ref.BooleanRef
                val arg1 = arg1 as Composer
                val arg2 = arg2 as Int
                if (arg1.shouldExecute(arg2 and 0x3 != 0x2, arg2 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(546928645, arg2, -1, "com.galvibex.android.app.ui.fragment.NewGameFragment.showProgressDialog.<anonymous>.<anonymous> (NewGameFragment.kt:284)")
                    }
                    ProgressDialog(
                        0,
                        0,
                        null,
                        fragment.progressDialogCallback,
                        false,
                        fragment.viewModel.drawFlow,
                        fragment.viewModel.leaderboardFlow,
                        if (fragment.viewModel.gameLiveData.questGameObjects.isMiniMission()) selectedCardPoints.element else null,
                        !isInAppReviewRequired.element,
                        fragment.rewards,
                        false,
                        fragment.viewModel.gameLiveData.questGameObjects.miniMission.reward?.expsCount ?: 0,
                        arg1,
                        25014,
                        0,
                        1024
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    arg1.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
