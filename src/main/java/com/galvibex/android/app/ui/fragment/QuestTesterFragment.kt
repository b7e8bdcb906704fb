/*
 * Shows a list of missions: the view model is asked to load them, and the list is then filled from
 * its LiveData. onCreateView creates the view model, inflates the binding, starts the load and
 * sets up the action bar and the RecyclerView with a QuestTesterAdapter. It then observes two
 * streams. The loading flag goes straight to the binding, and each missions list replaces the
 * adapter's items.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.QuestTesterAdapter
import com.galvibex.android.app.databinding.FragmentQuestTesterBinding
import com.galvibex.android.app.helper.NoAnimationAnimator
import com.galvibex.android.app.viewModel.QuestTesterViewModel

class QuestTesterFragment : Fragment() {
    lateinit var viewModel: QuestTesterViewModel
    lateinit var adapter: QuestTesterAdapter

    companion object {
        fun newInstance(): QuestTesterFragment {
            return QuestTesterFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this) scopes the view model to the fragment, so a rebuilt view gets
        // the same instance back.
        this.viewModel = ViewModelProvider(this).get(QuestTesterViewModel::class.java)
        val fragmentQuestTesterBinding = FragmentQuestTesterBinding.inflate(
            inflater,
            container, false
        )
        // With no context, the bare layout is returned with no load, no action bar and no
        // observers.
        if (context == null) return fragmentQuestTesterBinding.root
        val actionBar = fragmentQuestTesterBinding.actionBar
        val viewModel: QuestTesterViewModel = viewModel


        // This runs on every view creation, so a rebuilt view requests the data again.
        viewModel.loadData()


        actionBar.setData(requireActivity(), null, fragmentQuestTesterBinding.list)
        actionBar.setTitle("Missions")
        actionBar.setIcon(R.drawable.ic_close)


        // Assigned before the observers below, because the missions observer reads this lateinit
        // field.
        this.adapter = QuestTesterAdapter(requireContext())
        fragmentQuestTesterBinding.list.adapter = adapter
        fragmentQuestTesterBinding.list.setHasFixedSize(true)
        fragmentQuestTesterBinding.list.layoutManager = LinearLayoutManager(requireContext())
        fragmentQuestTesterBinding.list.itemAnimator = NoAnimationAnimator()


        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // rebuilt view does not get duplicate observers.
        viewModel.missionsLoading.observe(viewLifecycleOwner, fragmentQuestTesterBinding::setLoading)
        viewModel.missions.observe(viewLifecycleOwner) { missions ->
            // The adapter inflates its rows with this context.
            adapter.context = context
            adapter.setItems(missions)
        }
        return fragmentQuestTesterBinding.getRoot()
    }
}
