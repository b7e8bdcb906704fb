/*
 * Turns a tap on the claiming sheet into one of two actions picked by caseIndex: index 0 claims
 * the daily check-in and reloads its information, and any other index opens the streak sheet with
 * a dismiss callback tied to this fragment.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinClaimRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest

class ClaimingSheetAction(
    private val fragment: ClaimingBottomSheetFragment,
    private val caseIndex: Int
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                fragment.viewModel.makeApiCalls(arrayListOf<Any>(DailyCheckinClaimRpcRequest(), DailyCheckinGetInformationRpcRequest()))
            }
            else -> {
                StreakBottomSheetFragment.show(fragment.activity, ClaimingDismissCallback(fragment))
            }
        }
    }
}
