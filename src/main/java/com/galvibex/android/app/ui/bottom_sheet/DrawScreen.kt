package com.galvibex.android.app.ui.bottom_sheet

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.draw.DrawBottomSheetContent
import com.galvibex.android.app.compose.view.draw.DrawSheetFrame
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.view.button.ButtonView

/**
 * The draw sheet's screen (DrawBottomSheetFragment): the draw drawState holds, nothing while it
 * is null. An open draw shows its content (DrawBottomSheetContent), whose enter button buys a
 * ticket; leaving the entry's result reloads the draw (changeBuyTicketState). A locked draw shows
 * the unlock button instead, which opens the code sheet at its first state (pressUnlockDraw).
 * unlockDrawWithAd is the unlock through a rewarded ad, for a caller that shows one.
 */
@Composable
fun DrawScreen(
    drawState: MutableState<Draw?>,
    unlockDrawWithAd: (Boolean) -> Unit,
    buyTicket: () -> Unit,
    pressUnlockDraw: (Int) -> Unit,
    changeBuyTicketState: () -> Unit,
) {
    val draw = drawState.value ?: return
    val activity = LocalContext.current.findFragmentActivity()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    if (draw.locked) {
        LockedDraw(draw, onUnlock = { pressUnlockDraw(UnlockEventBottomSheetFragment.INITIAL_STATE) })
        return
    }
    DrawBottomSheetContent(
        draw = draw,
        activity = activity,
        onBack = { backDispatcher?.onBackPressed() },
        onEnter = buyTicket,
        onResult = { changeBuyTicketState() },
        onDismiss = { backDispatcher?.onBackPressed() },
        onError = null,
    )
}

@Composable
private fun LockedDraw(draw: Draw, onUnlock: () -> Unit) {
    DrawSheetFrame(draw.name ?: "") {
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.text_unlock_event),
            type = ButtonView.Type.GOLD,
            onClick = onUnlock,
        )
    }
}

private tailrec fun Context.findFragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> null
}
