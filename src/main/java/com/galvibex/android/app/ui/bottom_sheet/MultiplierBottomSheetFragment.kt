/*
 * Shows a bottom sheet that lists levels and scrolls to the logged-in user's current level. The
 * companion's show() builds an instance and hands it to the activity's fragment manager.
 * onCreateView gets the view model and inflates the binding, and onViewCreated wires the list and
 * calls loadData(). Each list posted to actionLiveData then goes through onActionObserve, which
 * swaps the loading view for the list.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.LevelsRecyclerAdapter
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.databinding.BottomSheetMultiplierBinding
import com.galvibex.android.app.helper.NoAnimationAnimator
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.viewModel.MultiplierViewModel
import unnamed.setWindowBackgroundColor
import kotlin.math.max

class MultiplierBottomSheetFragment : BaseBottomSheetDialogFragment() {
    companion object {
        @JvmStatic
        private fun newInstance(): MultiplierBottomSheetFragment {
            val fragment =
                MultiplierBottomSheetFragment()
            fragment.dialog?.window?.setWindowBackgroundColor(Color.TRANSPARENT)
            return fragment
        }

        /**
         * Does nothing when the activity or its fragment manager is null; otherwise the new sheet
         * is shown with the fragment's tag property as its tag.
         */
        fun show(activity: FragmentActivity?) {
            activity?.supportFragmentManager?.let {
                with(newInstance()) {
                    this.show(
                        it,
                        tag
                    )
                }
            }
        }

    }

    lateinit var binding: BottomSheetMultiplierBinding
    lateinit var viewModel: MultiplierViewModel
    lateinit var adapter: LevelsRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, or the custom theme
        // would not reach it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The base class's configureDialog is applied first, and then the window background is
        // made transparent.
        configureDialog(dialog)
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes of the fragment's view.
        viewModel =
            ViewModelProvider(this)
                .get(MultiplierViewModel::class.java)
        binding = BottomSheetMultiplierBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userBalanceBar.showCrossBtn(true, activity)
        binding.userBalanceBar.showPlusBtn()
        val context = requireContext()
        // Falls back to level 0 when nobody is logged in; onActionObserve later replaces this
        // starting value with viewModel.currentLevel.
        val level: Int = Profile.loggedInUser?.level ?: 0
        adapter = LevelsRecyclerAdapter(context)
        adapter.loggedInLevel = level
        adapter.context = context
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = NoAnimationAnimator()
        viewModel.isLoading.observe(
            viewLifecycleOwner
        ) { }
        // The observers are attached before loadData() is called, so a list it posts reaches
        // onActionObserve while the view is alive.
        viewModel.actionLiveData.observe(
            viewLifecycleOwner
        ) { action -> onActionObserve(action) }
        viewModel.loadData()
    }

    /** Shows the levels once they are loaded (the loading view while the list is null), scrolled to the user's level. */
    private fun onActionObserve(items: ArrayList<Level>?) {
        if (items != null) {
            binding.loadingView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.loggedInLevel = viewModel.currentLevel
            adapter.setItems(items)
            // A full refresh follows setItems, which also covers the loggedInLevel that may have
            // changed just above.
            adapter.notifyDataSetChanged()
            // The position is currentLevel minus one: level 5 scrolls to row 4, and level 0 is
            // clamped to row 0 instead of -1.
            binding.recyclerView.scrollToPosition(max(viewModel.currentLevel - 1, 0))
        } else {
            binding.loadingView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }
}
