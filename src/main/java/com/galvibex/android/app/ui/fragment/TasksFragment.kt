/*
 * Shows a fragment whose whole UI is Compose content from TasksFragmentContent, backed by a
 * TasksViewModel scoped to the fragment. Tasks reload on every resume and whenever the legacy
 * visible hint turns true while attached, so one appearance can trigger two loads.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.viewModel.TasksViewModel

class TasksFragment : Fragment() {
    lateinit var viewModel: TasksViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, so the view model already exists when onCreateView builds the
        // content.
        viewModel = ViewModelProvider(this)[TasksViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When the cards onboarding flag is set, the tasks info flag is cleared before the content
        // is built.
        if (PrefsUtils.shouldShowCardsOnboarding) {
            PrefsUtils.setBoolean("show_tasks_info", false)
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it is released when
            // the fragment view is destroyed and not merely when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TasksFragmentContent(this@TasksFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadTasks()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // The hint can arrive before attachment; in that case loading is left to onResume.
            if (activity != null) {
                viewModel.loadTasks()
            }
        }
    }

    companion object {
        fun newInstance() = TasksFragment()
    }
}
