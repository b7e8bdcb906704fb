/*
 * Presents one Draw in a bottom sheet whose Compose DrawScreen reads the observable drawState, so
 * any write to drawState recomposes the screen. The draw must be set through newInstance before
 * the view is created. onCreateView hands it to a DrawViewModel scoped to this fragment, registers
 * the fragment as that model's callback and logs an analytics event. User actions go to the view
 * model (buy a ticket, reload, unlock with an ad) or open UnlockEventBottomSheetFragment. Results
 * come back through loaded(), which copies viewModel.draw into drawState, and through
 * unlockedEvent(), which replaces the draw in the fragment, the view model and the state together.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.theme.GameeTheme
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.viewModel.DrawViewModel
import unnamed.ComposeHelpers

class DrawBottomSheetFragment : BaseBottomSheetDialogFragment(), DrawViewModel.Callback, UnlockEventBottomSheetFragment.Callback {

    companion object {
        val TAG: String = "DrawBottomSheetFragment"

        @JvmStatic
        fun newInstance(draw: Draw): DrawBottomSheetFragment {
            val fragment = DrawBottomSheetFragment()
            fragment.draw = draw
            // The transparent background is applied here only if a dialog already exists;
            // onCreateDialog applies it to the dialog it builds.
            val window = fragment.dialog?.window
            if (window != null) {
                ComposeHelpers.setWindowBackgroundColor(window, Color.TRANSPARENT)
            }
            return fragment
        }


        /**
         * A null activity or fragment manager shows nothing; the optional callback is set before
         * show, so it is in place whenever the sheet is dismissed.
         */
        fun show(draw: Draw, activity: androidx.fragment.app.FragmentActivity?, callback: BaseBottomSheetDialogFragment.DismissCallback? = null) {
            val bottomSheet = newInstance(draw)
            bottomSheet.dismissCallback = callback
            activity?.supportFragmentManager?.let {
                bottomSheet.show(it, TAG)
            }
        }
    }

    var isShown = false

    /**
     * This is a plain field set by newInstance; if it is still unset in onCreateView, the sheet
     * dismisses itself and returns an empty placeholder view.
     */
    lateinit var draw: Draw
    lateinit var viewModel: DrawViewModel

    /**
     * Starts as null, is set from draw in onCreateView, and is updated afterwards by loaded() and
     * unlockedEvent().
     */
    val drawState = mutableStateOf(null as Draw?)

    override fun loaded() {
        // Callbacks that arrive while the fragment is not attached are ignored, and a null
        // viewModel.draw leaves the current state in place.
        if (isAdded) {
            if (viewModel.draw != null) {
                drawState.value = viewModel.draw
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        configureDialog(bottomSheetDialog)
        // The base-class setup runs first, then the window background is made transparent so only
        // the Compose content is visible.
        bottomSheetDialog.window?.let { ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT) }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[DrawViewModel::class.java]
        // The view model's replies (a bought ticket, a reload) come back through loaded().
        viewModel.callback = this
        // A fragment created without newInstance reaches this branch, closes itself and shows
        // nothing.
        if (!::draw.isInitialized) {
            dismiss()
            return ComposeView(requireContext())
        }
        viewModel.draw = draw
        drawState.value = draw

        // The event is logged with an empty Bundle, so it carries no parameters.
        val bundle = Bundle()
        FirebaseAnalyticsUtils.logEvent(requireContext(), "draw_opened", bundle)

        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GameeTheme(isDarkTheme = false) {
                    // Ticket purchase and both reloads go to the view model, whose result arrives
                    // through loaded(); the unlock action opens a separate unlock sheet on the
                    // parent fragment manager, with this fragment as its callback.
                    DrawScreen(
                        drawState = drawState,
                        unlockDrawWithAd = { isUnlockWithAd -> viewModel.loadDraw(isUnlockWithAd = true) },
                        buyTicket = {
                            viewModel.buyTicket()
                        },
                        pressUnlockDraw = { state ->
                            UnlockEventBottomSheetFragment.newInstance(
                                event = null,
                                unlockState = state,
                                callback = this@DrawBottomSheetFragment,
                                draw = viewModel.draw
                            )?.show(parentFragmentManager, UnlockEventBottomSheetFragment.TAG)
                        },
                        changeBuyTicketState = {
                            viewModel.loadDraw()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Syncs drawState with viewModel.draw once the view exists; right after onCreateView both
        // hold the same draw.
        loaded()
    }

    /**
     * Called by the unlock sheet. A null draw leaves everything unchanged; otherwise all three
     * copies are updated so that later view-model calls work on the unlocked draw.
     */
    override fun unlockedEvent(draw: Draw?, mining: Mining?) {
        if (draw != null) {
            this.draw = draw
            viewModel.draw = draw
            drawState.value = draw
        }
    }
}
