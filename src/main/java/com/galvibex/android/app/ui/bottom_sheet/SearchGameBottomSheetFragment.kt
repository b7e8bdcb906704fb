/*
 * Shows a game search sheet, built from a view-binding layout, inside a
 * BaseBottomSheetDialogFragment subclass. onCreate applies the custom bottom-sheet theme, and
 * onCreateDialog configures the dialog and makes its window background transparent. onCreateView
 * gets a SearchGameViewModel and inflates the binding. onViewCreated wires the search button, sets
 * up a GameListAdapter on a linear list without item animations, and sends each newGame emission
 * to a BottomSheetActionHandler while the view lifecycle is active.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GameListAdapter
import com.galvibex.android.app.databinding.BottomSheetSearchGameBinding
import com.galvibex.android.app.helper.NoAnimationAnimator
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.viewModel.GameListViewModel
import com.galvibex.android.app.viewModel.SearchGameViewModel
import unnamed.setWindowBackgroundColor

class SearchGameBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {

        val TAG: String = SearchGameBottomSheetFragment::class.java.simpleName

        @JvmStatic
        private fun newInstance(): SearchGameBottomSheetFragment {
            val f = SearchGameBottomSheetFragment()
            f.dialog?.window?.run { setWindowBackgroundColor(Color.TRANSPARENT) }
            return f
        }

        /**
         * Show the search game bottom sheet in the given Activity.
         *
         * @param activity The FragmentActivity calling this method.
         */
        fun show(activity: FragmentActivity?) {
            val bs = SearchGameBottomSheetFragment.newInstance()
            val supportFragmentManager = activity?.supportFragmentManager ?: return
            // bs has not been added yet, so bs.tag is null and the sheet is added without a tag.
            bs.show(supportFragmentManager, bs.tag)
        }

    }

    /**
     * Created in onCreateView and scoped to this fragment through ViewModelProvider(this).
     */
    lateinit var viewModel: SearchGameViewModel

    lateinit var binding: BottomSheetSearchGameBinding

    lateinit var adapter: GameListAdapter

    private val selectedType = GameListViewModel.Type.MY_HIGHSCORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The base class's configureDialog is applied before the window background is made
        // transparent.
        configureDialog(dialog)
        dialog.window?.run { setWindowBackgroundColor(Color.TRANSPARENT) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewModel = ViewModelProvider(this).get(SearchGameViewModel::class.java)

        // Inflated without a parent, and the binding's root becomes the fragment's view.
        binding = BottomSheetSearchGameBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBtn.setOnClickListener(BottomSheetClickListener(this, 9))

        adapter = GameListAdapter(requireContext(), ScreenName("highscores", null, null), activity as? HomeActivity?)

        binding.list.adapter = adapter
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout.
        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.itemAnimator = NoAnimationAnimator()

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // registered again when a new view is created.
        viewModel.newGame.observe(viewLifecycleOwner, BottomSheetActionHandler(this, 8))
    }


}
