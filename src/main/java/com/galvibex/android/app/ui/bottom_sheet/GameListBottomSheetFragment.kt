/*
 * Shows a paged list of game highscores in a bottom-sheet dialog and fetches further pages through
 * GameListViewModel as the user scrolls. Control runs from show through newInstance's arguments
 * into onCreate. Then onViewCreated pushes type and userId into the view model, wires the list and
 * asks for the first page. Each highScores emission clears the list's loading state and replaces
 * the adapter's items, while a type change empties the adapter and drops its scroll listeners.
 * viewModel is assigned in onCreateView and first used in onViewCreated, so that call order must
 * hold.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GameListAdapter
import com.galvibex.android.app.databinding.BottomSheetGameListBinding
import com.galvibex.android.app.helper.NoAnimationAnimator
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.view.EndlessRecyclerView
import com.galvibex.android.app.viewModel.GameListViewModel

/**
 * Bottom sheet with a paged list of game highscores. newInstance puts the type and userId in the
 * arguments, which onCreate reads back, so a sheet the system recreates keeps them.
 */
class GameListBottomSheetFragment : BaseBottomSheetDialogFragment() {
    private lateinit var viewModel: GameListViewModel
    private var autoLoad: Boolean = true
    private lateinit var adapter: GameListAdapter
    private lateinit var binding: BottomSheetGameListBinding
    /**
     * Stays MY_HIGHSCORE when there are no arguments or they carry no "type" key.
     */
    private var type = GameListViewModel.Type.MY_HIGHSCORE
    private var userId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.let {
            // The stored name falls back to the current type's name; valueOf throws
            // IllegalArgumentException if the string matches no Type constant.
            type = GameListViewModel.Type.valueOf(it.getString("type", type.name))
            // getInt would return 0 for a missing key, so the containsKey check keeps an absent
            // userId as null instead of turning it into user 0.
            userId = if (it.containsKey("userId")) it.getInt("userId") else null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setupBottomSheet(dialog)
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to this fragment keeps one view model for the fragment, so it outlives a
        // recreated view.
        viewModel = ViewModelProvider(this).get(GameListViewModel::class.java)

        binding = BottomSheetGameListBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Type and userId must be set before the loadNextPage call at the end of this method, so
        // the first request already uses them.
        viewModel.updateType(type)
        viewModel.userId = userId

        binding.userBalanceView.showCrossBtn(true, activity)

        // The cast throws ClassCastException if the sheet is hosted by any activity other than
        // HomeActivity.
        adapter = GameListAdapter(requireContext(), ScreenName("highscores", null, null), activity as HomeActivity)
        binding.list.setAdapter(adapter)
        binding.list.setHasFixedSize(true)
        binding.list.setLayoutManager(LinearLayoutManager(context))
        binding.list.setItemAnimator(NoAnimationAnimator())
        binding.list.setLoadingEnabled(true)
        // The list calls this when more rows are needed; loading is marked first so the list shows
        // its loading state until highScores or loading clears it.
        binding.list.setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            override fun onLoadMore() {
                binding.list.setLoading(true)
                viewModel.loadNextPage()
            }
        })
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // a recreated view registers fresh ones.
        viewModel.highScores.observe(viewLifecycleOwner, {
            binding.list.setLoading(false)

            // This view model's types (my highscores, a user's highscores, suggested games) keep the
            // layout's title: it has no daily or weekly list, whose titles the sheet once set here.

            adapter.setItems(it)
        })
        // A new type invalidates the shown rows, so the adapter is emptied before the next page
        // for that type arrives.
        viewModel.typeLiveData.observe(viewLifecycleOwner, {
            autoLoad = true
            adapter.setItems(ArrayList())
            binding.list.clearOnScrollListeners()
        })

        // Clears the loading state when a load ends without a highScores emission, such as an
        // empty or failed page.
        viewModel.loading.observe(viewLifecycleOwner, {
            if (!it) {
                binding.list.setLoading(false)
            }
        })
        // Requests the first page; every later page comes from onLoadMore.
        viewModel.loadNextPage()
    }

    companion object {
        val TAG = "GameListBottomSheetFragment"

        @JvmStatic
        private fun newInstance(type: GameListViewModel.Type, userId: Int? = null): GameListBottomSheetFragment {
            val fragment = GameListBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putString("type", type.name)
                // The key is only written for a non-null userId, which is what the containsKey
                // check in onCreate relies on.
                userId?.let { putInt("userId", it) }
            }
            fragment.apply {
                fragment.dialog?.window?.setWindowBackgroundColor(Color.TRANSPARENT)
            }

            return fragment
        }

        /**
         * With a null activity or fragment manager, nothing is shown.
         */
        fun show(activity: FragmentActivity?, type: GameListViewModel.Type, userId: Int? = null) {
            activity?.let {
                activity.supportFragmentManager?.let { fm ->
                    val fragment = newInstance(type, userId)

                    fragment.show(fm, fragment.tag)
                }
            }
        }
    }
}
