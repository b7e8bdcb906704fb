package com.galvibex.android.app.ui.bottom_sheet

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.draw.DrawBottomSheetContent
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
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.nav_bg_top_bar),
                        colorResource(R.color.nav_bg_center_color),
                        colorResource(R.color.nav_bg_tab_bar),
                    ),
                ),
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            )
            .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = draw.name ?: "",
            color = colorResource(R.color.primary),
            style = getTextHeadline1(),
            textAlign = TextAlign.Center,
        )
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
