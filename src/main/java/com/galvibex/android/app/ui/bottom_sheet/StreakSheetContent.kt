package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.DailyCheckinClaimRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest
import com.galvibex.android.core.ui.R
import com.galvibex.android.feature.daily_checkin.ui.DailyCheckinBottomSheet
import com.galvibex.android.feature.daily_checkin.ui.UiText

/**
 * The daily check-in sheet of StreakSheetHostFragment: loads the check-in days from the backend,
 * claims today's reward (claim and a fresh information request in one batch) and tells what was
 * claimed. A failed claim shows the network error, a refresh the sheet asks for reloads it; closing
 * dismisses the host sheet. The backend is reached through the app's Retrofit unless a service is
 * given.
 */
@Composable
fun StreakSheetContent(
    service: BatchApiService = (LocalContext.current.applicationContext as AppController).let { app ->
        remember { app.appComponent.retrofit.create(BatchApiService::class.java) }
    },
) {
    val context = LocalContext.current
    val view = LocalView.current
    DailyCheckinBottomSheet(
        onClose = { FragmentManager.findFragment<DialogFragment>(view).dismissAllowingStateLoss() },
        onLoadData = { loaded ->
            ApiManager.makeApiCall(
                service.batchDifferentRequest(arrayListOf(DailyCheckinGetInformationRpcRequest())),
                DailyCheckinInfoCallback { days, streak, claimedToday, allowClaim, nextClaim, premiumUntil ->
                    loaded(days, streak, claimedToday, allowClaim, nextClaim, premiumUntil)
                },
            )
        },
        onClaim = { onClaimSuccess, onClaimed ->
            ApiManager.makeApiCall(
                service.batchDifferentRequest(arrayListOf(DailyCheckinClaimRpcRequest(), DailyCheckinGetInformationRpcRequest())),
                DailyCheckinClaimCallback(
                    successCallback = { day ->
                        onClaimSuccess()
                        day.rewardOrdinary.virtualToken?.let { token ->
                            onClaimed(UiText.Resource(R.string.text_daily_checkin_claimed, "${token.getValue()} ${token.currency.name}"))
                        }
                    },
                    errorCallback = { MessageUtils.showMessage(R.string.msg_network_error) },
                ),
            )
        },
        onError = { reload -> reload() },
        onClaimed = { text -> MessageUtils.showMessage(text.asString(context)) },
    )
}

/**
 * The how-the-streak-works sheet of HowStreakWorksBottomSheetFragment; both of its buttons close it.
 */
@Composable
fun StreakBottomSheet() {
    val view = LocalView.current
    val dismiss = { FragmentManager.findFragment<DialogFragment>(view).dismissAllowingStateLoss() }
    com.galvibex.android.feature.daily_checkin.ui.HowStreakWorksContent(onClose = dismiss, onContinue = dismiss)
}
