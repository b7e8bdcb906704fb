package com.galvibex.android.app.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.compose.view.lucky_game.ClaimRaffleScreen
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.viewModel.ClaimRaffleViewModel
import com.galvibex.android.core.ui.theme.AppTheme
import com.google.gson.Gson

/**
 * The result of an ended raffle the user holds stamps in (opened from the claiming sheet): the
 * winning number rolls while the reward is claimed, then the winning stamp shows against the
 * user's; Continue closes it and tells the opener.
 */
class ClaimRaffleFragment : DialogFragment() {

    lateinit var raffle: Raffle
    var callback: BaseBottomSheetDialogFragment.DismissCallback? = null
    lateinit var viewModel: ClaimRaffleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("raffle")?.let { raffle = Gson().fromJson(it, Raffle::class.java) }
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        viewModel = ViewModelProvider(this)[ClaimRaffleViewModel::class.java]
        if (savedInstanceState == null) {
            viewModel.loadData(raffle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The result screen reads the core's model of the same raffle.
        val gson = Gson()
        val shown = gson.fromJson(gson.toJson(raffle), com.galvibex.android.core.model.Raffle::class.java)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val state = viewModel.state.observeAsState()
                    ClaimRaffleScreen(raffle = shown, state = state.value, onClick = { dismissAllowingStateLoss() })
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("raffle", Gson().toJson(raffle))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.dismissed()
    }
}
