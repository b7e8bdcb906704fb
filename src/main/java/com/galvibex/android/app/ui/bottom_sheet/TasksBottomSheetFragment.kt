/*
 * Shows a full-screen translucent dialog that hosts a Compose tasks screen backed by a
 * TasksViewModel. The companion's show builds the fragment and attaches an optional dismiss
 * callback. It shows the fragment only when the activity is present and neither finishing nor
 * destroyed, and any exception thrown while showing is printed and swallowed. onCreate sets the
 * style and obtains the view model, onCreateView renders TasksScreen with it, and onResume asks
 * the view model to load tasks every time the dialog resumes.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.core.ui.theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment
import com.galvibex.android.app.viewModel.TasksViewModel

class TasksBottomSheetFragment: BaseDialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): TasksBottomSheetFragment {
            val fragment = TasksBottomSheetFragment()
            return fragment
        }

        /**
         * A null activity shows nothing; the callback is assigned before that check, so in that
         * case it is simply dropped with the unused dialog.
         */
        @JvmStatic
        fun show(activity: FragmentActivity?, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback? = null){
            val dialog = TasksBottomSheetFragment()
            dialog.dismissCallback = dismissCallback
            activity?.let { context ->
                try {
                    val fragmentManager = context.supportFragmentManager
                    if (fragmentManager != null && !context.isFinishing && !context.isDestroyed) {
                        dialog.show(fragmentManager, "TasksBottomSheetFragment")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDismissRequested() {}

    private lateinit var viewModel: TasksViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)

        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's store lives.
        viewModel = ViewModelProvider(this).get(TasksViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    TasksScreen(
                        viewModel = viewModel,
                        onDismiss = {
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back to the dialog reloads the list.
        viewModel.loadTasks()
    }


}
