/*
 * Lists draws in a RecyclerView bottom sheet: a ribbon title, then each draw followed by spacing.
 * onViewCreated shows the current rows, clears the weekly draw info preference and asks
 * DrawsViewModel to load draws, and the model reports back through loaded(). With exactly one
 * draw, loaded() opens that draw's own sheet and closes this one; otherwise it rebuilds the rows
 * and refreshes the balance header. Tapping a draw row also opens DrawBottomSheetFragment, and
 * when that sheet is dismissed the draws are loaded again.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.DrawViewType
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.view_type.common.SpaceViewType
import com.galvibex.android.app.adapter.view_type.shop.RibbonsTitleViewType
import com.galvibex.android.app.databinding.BottomSheetWithListBinding
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.viewModel.DrawsViewModel
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode
import unnamed.ComposeHelpers

class DrawsBottomSheetFragment : BaseBottomSheetDialogFragment(), DrawsViewModel.Callback, DrawViewType.Callback {

    companion object {
        val TAG: String = "DrawsBottomSheetFragment"

        @JvmStatic
        fun newInstance(): DrawsBottomSheetFragment {
            val fragment = DrawsBottomSheetFragment()
            val window = fragment.dialog?.window
            if (window != null) {
                ComposeHelpers.setWindowBackgroundColor(window, Color.TRANSPARENT)
            }
            return fragment
        }

        fun show(activity: androidx.fragment.app.FragmentActivity?, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null) {
            // Returns without showing anything when the activity is null or already going away.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            val bottomSheet = newInstance()
            bottomSheet.dismissCallback = dismissCallback
            activity.supportFragmentManager?.let {
                bottomSheet.show(it, bottomSheet.tag)
            }
        }
    }

    lateinit var viewModel: DrawsViewModel
    /**
     * Created lazily without locking; it is only touched from this class's view and callback code.
     */
    private val adapter: ViewTypeAdapter by lazy(LazyThreadSafetyMode.NONE) { ViewTypeAdapter() }
    lateinit var binding: BottomSheetWithListBinding

    /**
     * Rebuilds every row from viewModel.draws each time. For example, 2 draws give 6 rows: title,
     * space 24, draw, space 16, draw, space 16. With no draws, only the title and the first space
     * remain.
     */
    fun buildList() {
        val list = ArrayList<ViewType<*>>()

        list.add(RibbonsTitleViewType(RibbonsTitleViewType.Type.DRAWS))
        list.add(SpaceViewType(24))
        for (draw in viewModel.draws) {
            list.add(DrawViewType(draw, this))
            list.add(SpaceViewType(16))
        }

        adapter.setItems(list)
    }

    override fun loaded() {
        if (isAdded) {
            // Exactly one draw skips the list; zero, or two or more, go to the else branch and are
            // listed.
            if (viewModel.draws.size == 1) {
                // With a null context the let block is skipped, so nothing is opened or dismissed.
                context?.let {
                    // Forcing to open single draw
                    val draw = viewModel.draws[0]
                    openDraw(draw)
                    // Dismissal is posted 10 ms later rather than called inline, so it runs after
                    // openDraw has issued the new sheet's show.
                    Handler().postDelayed({ dismiss() }, 10)
                    return
                }
            } else {
                buildList()
                binding.userBalanceView.refresh()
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
        bottomSheetDialog.window?.let { ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT) }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[DrawsViewModel::class.java]
        // The view is inflated without a parent, and the binding is kept for onViewCreated and
        // loaded().
        binding = BottomSheetWithListBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.userBalanceView.refresh()
        binding.userBalanceView.showCrossBtn(true, activity)

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter

        // Builds the rows from whatever the model already holds, before the load below runs.
        buildList()

        // Opening this list sets the weekly draw info flag to false.
        PrefsUtils.setBoolean("show_weekly_draw_info", false)

        // Results arrive through loaded(), which either replaces these rows or opens the single
        // draw.
        viewModel.loadDraws(this)
    }

    override fun openDraw(draw: Draw) {
        try {
            val drawBottomSheetFragment = DrawBottomSheetFragment.newInstance(draw)
            // When the draw sheet closes, the list reloads and the callback unhooks itself. If
            // this list was already dismissed on the single-draw path, the isAdded check in
            // loaded() ignores the result.
            drawBottomSheetFragment.dismissCallback = object : DismissCallback {
                override fun dismissed() {
                    viewModel.loadDraws(this@DrawsBottomSheetFragment)
                    drawBottomSheetFragment.dismissCallback = null
                }
            }
            // The sheet is shown on the activity's fragment manager, not this fragment's child
            // manager, so it stays up after this sheet is dismissed.
            drawBottomSheetFragment.show(requireActivity().supportFragmentManager, drawBottomSheetFragment.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
