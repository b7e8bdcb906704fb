/*
 * Lists the user's squad members, loading more pages as the user scrolls. The view model is
 * created in onCreateView, and onViewCreated wires the list, observes the loading flag, then calls
 * loadSquad. Each time loading turns false, the adapter is refilled from the view model's whole
 * member list. Reaching the bottom of the list asks the view model for more members.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.viewholder.FriendViewType
import com.galvibex.android.app.view.LoadingView
import com.galvibex.android.app.view.UserBalanceActionBar
import com.galvibex.android.app.viewModel.SquadViewModel

/**
 * All members of the user's squad, a page at a time as the list is scrolled to its end.
 * SquadMembersActivity's content.
 */
class SquadMembersFragment : Fragment() {

    lateinit var viewModel: SquadViewModel
    private val adapter = ViewTypeAdapter()

    /**
     * Initialization is checked first so callers get false instead of an exception before
     * onCreateView has run.
     */
    val isLoading: Boolean
        get() = ::viewModel.isInitialized && viewModel.loading.value == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment, so the loaded members survive a configuration
        // change.
        viewModel = ViewModelProvider(this).get(SquadViewModel::class.java)
        return inflater.inflate(R.layout.fragment_squad_members, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<UserBalanceActionBar>(R.id.userBalanceView)!!.showBackBtn(true, activity)
        val list = view.findViewById<RecyclerView>(R.id.membersList)!!
        val loadingView = view.findViewById<LoadingView>(R.id.loadingView)!!
        val emptyText = view.findViewById<TextView>(R.id.emptyText)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This is true once no further downward scroll is possible; several scroll events
                // at the bottom each call loadMoreMembers.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadMoreMembers()
            }
        })

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            loadingView.visibility = if (loading) View.VISIBLE else View.GONE
            if (!loading) {
                // Items are replaced with the full list rather than appended, so each page load
                // redraws all members.
                adapter.setItems(viewModel.members.map { FriendViewType(it) })
                emptyText.visibility = if (viewModel.members.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.loadSquad()
    }

    companion object {
        fun newInstance(): SquadMembersFragment = SquadMembersFragment()
    }
}
