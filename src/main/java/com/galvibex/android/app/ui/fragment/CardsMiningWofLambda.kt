/*
 * Holds three unrelated callbacks selected by kind, each casting its captured owner and extra to
 * concrete types on every call. Kind 0 ignores its arguments. It snapshots the card ids from the
 * cards view model, marks them all selected and sends one batched burn-all request, whose response
 * goes through BurnAllDuplicatesRequestCallback into a BurnAllDuplicatesCallback. Kinds 1 and 2
 * are composable bodies that read the Composer and changed mask from their two arguments, then
 * either emit the mining view or the lucky game content, or skip the group.
 */
package com.galvibex.android.app.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.galvibex.android.app.client.rpc.request.AvatarInventoryBurnAllRpcRequest
import com.galvibex.android.app.client.rpc.request.RpcRequest
import com.galvibex.android.app.compose.view.lucky_game.luckyGameContent
import com.galvibex.android.app.compose.view.mining.MiningCustom
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.viewModel.BurnAllDuplicatesRequestCallback

class CardsMiningWofLambda(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val vm = owner as com.galvibex.android.app.viewModel.CardsViewModel
                val isProcessing = extra as androidx.compose.runtime.MutableState<Boolean>
                // A null cards list yields an empty set here, so the success callback receives no
                // ids.
                val burnedIds = vm.cardsLiveData.value?.map { it.id }?.toSet() ?: emptySet()
                val onSuccess = BurnAllDuplicatesCallback(burnedIds, vm, isProcessing)
                val allIds = vm.cardsLiveData.value?.map { it.id }?.toSet() ?: emptySet()
                // Every loaded card id becomes selected before the request goes out; with no
                // loaded cards the selection is emptied.
                vm.selectedIds = allIds
                val requests = arrayListOf<RpcRequest?>(AvatarInventoryBurnAllRpcRequest(""))
                // The single request is batched through the app and handed to ApiManager;
                // isProcessing reaches the response only inside onSuccess.
                vm.app().batchDifferentRequest(requests)
                    .let { com.galvibex.android.app.client.ApiManager.makeApiCall(it, BurnAllDuplicatesRequestCallback(vm, onSuccess)) }
                return Unit
            }
            1 -> {
                val fragment = owner as PlayFragment
                val requests = extra as java.util.ArrayList<RpcRequest?>
                val arg1 = arg1 as Composer
                val arg2 = arg2 as Int
                // The first argument is false only when the low two bits equal 2, e.g. arg2 = 2
                // gives 2, letting the composer skip, while arg2 = 3 gives 3 and forces execution.
                if (arg1.shouldExecute(arg2 and 0x3 != 0x2, arg2 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(424427147, arg2, -1, "com.galvibex.android.app.ui.fragment.PlayFragment.setupMiningCustomView.<anonymous>.<anonymous> (PlayFragment.kt:187)")
                    }
                    MiningCustom(fragment.viewModel.miningState, fragment.miningCallback, true, fragment.viewModel.miningConfig, requests, arg1, 384)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    arg1.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so owner must be a LuckyGame and extra a
                // WofFragment.
                val currentItem = owner as com.galvibex.android.app.model.luckyGame.LuckyGame
                val fragment = extra as WofFragment
                val arg1 = arg1 as Composer
                val arg2 = arg2 as Int
                                if (arg1.shouldExecute(arg2 and 0x3 != 0x2, arg2 and 1)) {
                                    if (isTraceInProgress()) {
                                        traceEventStart(-2058261054, arg2, -1, "com.galvibex.android.app.ui.fragment.WofFragment.subscribeUi.<anonymous>.<anonymous>.<anonymous> (WofFragment.kt:228)")
                                    }
                                    // A host activity that is not a HomeActivity is passed as null
                                    // instead of failing the cast.
                                    luckyGameContent(currentItem, currentItem.freeAssets, fragment.viewModel.streak, fragment.viewModel.checkinDays, fragment.activity as? HomeActivity, arg1, 0)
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
