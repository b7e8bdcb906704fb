/*
 * Handles values sent back from the draw sheet, picked by caseIndex: index 0 enters the current
 * draw with a token count and may open the entered dialog, and any other index stores a received
 * Draw in the fragment, its view model and its observed state.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.rpc.request.EnterDrawRpcRequest
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.ui.fragment.dialog.ContestEnteredDialogFragment
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils

/**
 * A caseIndex of 0 expects value to be an Int token count to enter the draw. Any other value expects
 * a Draw, and a wrong type throws ClassCastException.
 */
class DrawSheetCallback(
    private val fragment: DrawBottomSheetFragment,
    private val caseIndex: Int
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The flag is raised before the request so the check below can open the entered
                // dialog, and it is cleared once the dialog opens so only one dialog is shown.
                fragment.isShown = true
                val viewModel = fragment.viewModel
                // tokens are counted in micro units
                val amountMicroToken = (value as Int) * 1_000_000L
                viewModel.callback = fragment
                val appContext = AppController.getAppContext()
                FirebaseAnalyticsUtils.logEvent(appContext, "draw_increased", Bundle())
                // The fragment becomes the view model's callback before the request goes out. With
                // value 3, 3_000_000 micro units are sent with the current draw's id.
                viewModel.makeApiCalls(arrayListOf(EnterDrawRpcRequest(viewModel.currentDraw().id, amountMicroToken)))
                val myInputVirtualToken = fragment.viewModel.currentDraw().myInputVirtualToken
                // The local total grows by the same amount at once, without waiting for a reply,
                // so the dialog shows the new sum.
                myInputVirtualToken.amountMicroToken = myInputVirtualToken.amountMicroToken + amountMicroToken
                // The dialog opens only while the fragment is still added, since it needs the host
                // activity's fragment manager.
                if (fragment.isShown && fragment.isAdded) {
                    fragment.isShown = false
                    ContestEnteredDialogFragment.newInstance(myInputVirtualToken)
                        .show(fragment.requireActivity().supportFragmentManager, ContestEnteredDialogFragment.TAG)
                }
            }
            else -> {
                val draw = value as Draw
                fragment.draw = draw
                fragment.viewModel.draw = draw
                // All three holders get the same Draw, so the fragment, the view model and the
                // observed state agree.
                fragment.drawState.value = draw
            }
        }
    }
}
