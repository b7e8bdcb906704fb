package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.seasonProgress.SeasonProgressBottomSheetContent
import com.galvibex.android.app.viewModel.SeasonProgressViewModel

/**
 * The season progress sheet's content as SeasonProgressBottomSheetFragment shows it: the season
 * the view model loads, in the activity that hosts the sheet; onDismiss closes the sheet.
 */
@Composable
fun SeasonProgressSheet(viewModel: SeasonProgressViewModel, onDismiss: () -> Unit) {
    val activity = LocalContext.current as FragmentActivity
    SeasonProgressBottomSheetContent(viewModel, activity, onDismiss)
}
