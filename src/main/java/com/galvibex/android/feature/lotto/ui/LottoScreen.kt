/*
 * Shows the lotto UI as up to three modal bottom sheets: the list sheet is always present, while
 * the info and detail sheets exist only while showInfo is true or detail is non-null. Child
 * contents set those two values through their setInfo, setDetail and loadDetail callbacks. Each
 * close action runs the sheet's hide animation on one shared coroutine scope and only then clears
 * its flag or calls onDismiss. A separate balance bar shows ticket and USD amounts.
 */
package com.galvibex.android.feature.lotto.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getStoredMicroToken
import com.galvibex.android.core.model.getTicketsInstance
import com.galvibex.android.core.model.getUsdInstance
import com.galvibex.android.core.ui.compose.BarAsset
import com.galvibex.android.core.ui.compose.BarBackBtn
import com.galvibex.android.core.ui.compose.BarColor
import com.galvibex.android.core.ui.compose.UserBalanceBarState
import com.galvibex.android.core.ui.compose.UserBalanceBarContent
import com.galvibex.android.core.utils.withLocalPicture
import kotlinx.coroutines.launch

@Composable
fun LottoBalanceBar(onClick: () -> Unit) {
    // The back button is built once inside remember, so reading through this state makes it call
    // the latest onClick rather than the one from the first composition.
    val onClickState = rememberUpdatedState(onClick)
    // With no keys this state is created once, so the stored balances are read only at that
    // moment.
    val bal = remember {
        UserBalanceBarState().apply {
            color = BarColor.PRIMARY
            visible = false
            backButton = BarBackBtn(true) { onClickState.value() }
            // The zero-amount instance supplies only the currency; the amount shown comes from
            // getStoredMicroToken.
            val usd = VirtualToken.getUsdInstance(0)
            val usdToken = VirtualToken(usd.currency, usd.getStoredMicroToken()).withLocalPicture()
            val tickets = VirtualToken.getTicketsInstance(0)
            // Tickets are shown before the USD balance
            items = listOf(
                BarAsset(
                    VirtualToken(tickets.currency, tickets.getStoredMicroToken())
                ),
                BarAsset(usdToken)
            )
        }
    }
    UserBalanceBarContent(bal)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LottoScreen(
    listViewModel: LottoListViewModel,
    viewModel: LottoViewModel,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    var showInfo by remember { mutableStateOf(false) }
    var detail by remember { mutableStateOf<ArrayList<Any>?>(null) }


    // ALL sheet
    val listSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on onDismiss so that a new callback rebuilds the lambda. invokeOnCompletion fires when
    // the hide job ends, even if it is cancelled, so onDismiss still runs.
    val closeAll = remember(scope, listSheetState, onDismiss) {
        {
            scope.launch { listSheetState.hide() }.invokeOnCompletion { onDismiss() }
            // Without this line the lambda would return the invokeOnCompletion handle, and its
            // type would not match the () -> Unit that onClose expects.
            Unit
        }
    }

    // A swipe or a scrim tap has already hidden the sheet, so onDismissRequest calls onDismiss
    // without another hide.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = listSheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null
    ) {
        LottoListSheetContent(
            listViewModel = listViewModel,
            onClose = closeAll,
            viewModel = viewModel,
            setInfo = { showInfo = it },
            setDetail = { detail = it }
        )
    }

    // Info sheet
    if (showInfo) {
        // This state is created inside the if, so it is dropped when showInfo turns false and
        // starts fresh on the next opening.
        val infoSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val closeInfo = remember(scope, infoSheetState) {
            {
                scope.launch { infoSheetState.hide() }.invokeOnCompletion { showInfo = false }
                Unit
            }
        }
        ModalBottomSheet(
            onDismissRequest = { showInfo = false },
            sheetState = infoSheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = 0.5f),
            dragHandle = null
        ) {
            LottoInfoSheetContent(
                viewModel = viewModel,
                onClose = closeInfo,
                listViewModel = listViewModel,
                loadDetail = { detail = it }
            )
        }

    }

    // DETAIL sheet
    detail?.let { d ->
        val detailSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The delegated detail setter is captured through the remembered state, so detail need not
        // be a key here.
        val closeDetail = remember(scope, detailSheetState) {
            {
                scope.launch { detailSheetState.hide() }.invokeOnCompletion { detail = null }
                Unit
            }
        }
        ModalBottomSheet(
            onDismissRequest = { detail = null },
            sheetState = detailSheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = 0.5f),
            dragHandle = null
        ) {
            // d is the non-null snapshot taken by let, so the content never receives null while
            // the sheet closes.
            LottoDetailSheetContent(
                row = d,
                onClose = closeDetail
            )
        }
    }
}
