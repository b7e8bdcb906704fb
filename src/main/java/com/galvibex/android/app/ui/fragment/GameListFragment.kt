/*
 * Builds the adapter and the list, passes the arguments' user id and type to a fragment-scoped
 * view model, and asks for the first page. Each page the view model publishes is appended to the
 * adapter, not swapped in. The order matters: the observer, userId and the type are all set before
 * the first loadNextPage, so the first request uses them and its result is received.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GameListAdapter
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.viewModel.GameListViewModel

/**
 * The game list screen's page (GameListActivity): the games of a GameListViewModel
 * list type (the user's or another user's highscores, suggested games), a page
 * at a time; the next page loads when the list is scrolled to its end.
 */
class GameListFragment : Fragment() {

    companion object {
        /**
         * onViewCreated reads both values with requireArguments, so a fragment created without
         * this method throws there.
         */
        fun newInstance(type: GameListViewModel.Type, userId: Int): GameListFragment = GameListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg_type", type)
                putInt("arg_user_id", userId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_game_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this).get(GameListViewModel::class.java)
        val adapter = GameListAdapter(requireActivity(), ScreenName("profile", "game list", null), null)
        val list = view.findViewById<RecyclerView>(R.id.list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) is false once the end
                // is reached; this can fire on each such scroll event while the list sits at its
                // end.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadNextPage()
            }
        })
        viewModel.userId = requireArguments().getInt("arg_user_id")
        // Each emission is appended; the observer lives only as long as the fragment's view.
        viewModel.highScores.observe(viewLifecycleOwner) { adapter.addItems(it) }
        viewModel.updateType(requireArguments().getSerializable("arg_type") as GameListViewModel.Type)
        viewModel.loadNextPage()
    }
}
