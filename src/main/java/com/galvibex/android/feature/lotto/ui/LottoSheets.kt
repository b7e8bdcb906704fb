package com.galvibex.android.feature.lotto.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.LottoClaimedReward

/**
 * The lotto sheet as the list fragment shows it: the list, with the rules and a lotto's detail
 * opening over it (see LottoScreen).
 */
@Composable
fun LottoListRoute(
    listViewModel: LottoListViewModel,
    lottoViewModel: LottoViewModel,
    onOpenLotto: (Int) -> Unit,
    onClose: () -> Unit
) {
    LottoScreen(listViewModel = listViewModel, viewModel = lottoViewModel, onDismiss = onClose)
}

/**
 * The list sheet: a lotto's row opens its detail (the lotto goes first in the detail row), the
 * question mark opens the rules.
 */
@Composable
fun LottoListSheetContent(
    listViewModel: LottoListViewModel,
    onClose: () -> Unit,
    viewModel: LottoViewModel,
    setInfo: (Boolean) -> Unit,
    setDetail: (ArrayList<Any>?) -> Unit
) {
    LottoListScreen(
        viewModel = listViewModel,
        onBackClick = onClose,
        onLottoClick = { lotto ->
            viewModel.openLotto(lotto.id)
            setDetail(arrayListOf(lotto))
        },
        onInfoClick = { setInfo(true) }
    )
}

/**
 * The rules sheet, with the prizes of the first lotto; its button opens that lotto's detail.
 */
@Composable
fun LottoInfoSheetContent(
    viewModel: LottoViewModel,
    onClose: () -> Unit,
    listViewModel: LottoListViewModel,
    loadDetail: (ArrayList<Any>?) -> Unit
) {
    val lotto = listViewModel.lottoList.value?.firstOrNull() ?: return
    howLottoWorksScreen(
        list = lotto.prizes,
        onClick = {
            onClose()
            viewModel.openLotto(lotto.id)
            loadDetail(arrayListOf(lotto))
        }
    )
}

/**
 * The detail sheet of the lotto in the row: picking numbers and entering, through the sheet's
 * lotto view model; the list reloads once an entry went through.
 */
@Composable
fun LottoDetailSheetContent(row: ArrayList<Any>, onClose: () -> Unit) {
    val lottoViewModel: LottoViewModel = viewModel()
    val listViewModel: LottoListViewModel = viewModel()
    val lotto = row.firstOrNull() as? Lotto
    LaunchedEffect(lotto?.id) {
        if (lotto != null && lottoViewModel.lotto.value?.id != lotto.id) lottoViewModel.openLotto(lotto.id)
    }
    LottoDetailScreen(
        viewModel = lottoViewModel,
        onClose = onClose,
        onInfoClick = {},
        onEntered = { listViewModel.loadData() }
    )
}

/**
 * The claim dialog's content: the drawn numbers against the user's, with the dialog's slots.
 */
@Composable
fun ClaimLottoContent(
    lotto: Lotto,
    claimedReward: LottoClaimedReward,
    chosenNumbers: ArrayList<Int>,
    chosenBonusNumber: Int,
    onClose: () -> Unit,
    topBarSlot: @Composable () -> Unit,
    rewardedVideoButtonsSlot: @Composable (Int) -> Unit,
    confettiOverlaySlot: @Composable () -> Unit,
    lottieOverlaySlot: @Composable () -> Unit
) {
    ClaimLottoScreen(
        lotto = lotto,
        reward = claimedReward,
        drawnNumbers = chosenNumbers,
        drawnBonusNumber = chosenBonusNumber,
        onClaim = onClose,
        header = topBarSlot,
        ticketsContent = rewardedVideoButtonsSlot,
        footer = confettiOverlaySlot,
        content = lottieOverlaySlot
    )
}
