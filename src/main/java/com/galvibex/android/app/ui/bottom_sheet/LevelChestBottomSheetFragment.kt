/*
 * Shows a level-chest sheet drawn by a Material 3 ModalBottomSheet inside a plain DialogFragment.
 * newInstance copies three mission counts and an optional chest URL into fields.
 * onSaveInstanceState and onCreate carry those fields across recreation. onCreateView passes them
 * to LevelChestBottomSheet. The sheet is dismissed either through the modal's own dismiss request
 * or through onClose, which hides the sheet with animation first. show builds the fragment and
 * adds it only while the activity is neither finishing nor destroyed.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.game.LevelChestBottomSheet
import kotlinx.coroutines.launch

class LevelChestBottomSheetFragment : DialogFragment() {

    /**
     * These are filled by newInstance and kept in the saved state, so a recreated sheet shows them
     * again. A fragment built another way keeps 0 and null.
     */
    var overallMissionOrder: Int = 0
    var totalMissionsCount: Int = 0
    var completedMissionsCount: Int = 0
    var chestUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is non-null only when the fragment is recreated, and on a fresh show the
        // values from newInstance stay as they are. Each default is the field's current value, so
        // a missing key leaves that field unchanged. For example, after newInstance(3, 10, 4, url)
        // and a rotation, the fields read back as 3, 10, 4 and url.
        savedInstanceState?.let { state ->
            overallMissionOrder = state.getInt(KEY_OVERALL_MISSION_ORDER, overallMissionOrder)
            totalMissionsCount = state.getInt(KEY_TOTAL_MISSIONS_COUNT, totalMissionsCount)
            completedMissionsCount = state.getInt(KEY_COMPLETED_MISSIONS_COUNT, completedMissionsCount)
            // Bundle.getString returns the default when the key is absent or mapped to null, so a
            // saved null URL keeps the current field value.
            chestUrl = state.getString(KEY_CHEST_URL, chestUrl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // All four values are written on every save, including a null chest URL.
        outState.putInt(KEY_OVERALL_MISSION_ORDER, overallMissionOrder)
        outState.putInt(KEY_TOTAL_MISSIONS_COUNT, totalMissionsCount)
        outState.putInt(KEY_COMPLETED_MISSIONS_COUNT, completedMissionsCount)
        outState.putString(KEY_CHEST_URL, chestUrl)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released with the fragment's view lifecycle rather than when the
            // view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LuckBondTheme(dynamicColor = false) {
                    val scope = rememberCoroutineScope()
                    // With skipPartiallyExpanded set, the sheet has no half-open state and opens
                    // straight to fully expanded.
                    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                    ModalBottomSheet(
                        onDismissRequest = { dismissAllowingStateLoss() },
                        sheetState = sheetState,
                        containerColor = Color.Transparent,
                        dragHandle = null,
                    ) {
                        LevelChestBottomSheet(
                            overallMissionOrder,
                            totalMissionsCount,
                            completedMissionsCount,
                            chestUrl,
                            onClose = {
                                scope.launch {
                                    // hide suspends until the closing animation ends, so the
                                    // dialog is removed only afterward; reversing these two lines
                                    // would tear the view down mid-animation.
                                    sheetState.hide()
                                    dismissAllowingStateLoss()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * These keys are used only within this fragment's own saved-state bundle.
         */
        private const val KEY_OVERALL_MISSION_ORDER = "overall_mission_order"
        private const val KEY_TOTAL_MISSIONS_COUNT = "total_missions_count"
        private const val KEY_COMPLETED_MISSIONS_COUNT = "completed_missions_count"
        private const val KEY_CHEST_URL = "chest_url"

        fun newInstance(
            overallMissionOrder: Int,
            totalMissionsCount: Int,
            completedMissionsCount: Int,
            chestUrl: String? = null
        ): LevelChestBottomSheetFragment {
            return LevelChestBottomSheetFragment().also { fragment ->
                fragment.overallMissionOrder = overallMissionOrder
                fragment.totalMissionsCount = totalMissionsCount
                fragment.completedMissionsCount = completedMissionsCount
                fragment.chestUrl = chestUrl
            }
        }

        fun show(
            activity: FragmentActivity?,
            overallMissionOrder: Int,
            totalMissionsCount: Int,
            completedMissionsCount: Int,
            chestUrl: String? = null,
        ) {
            activity?.supportFragmentManager?.let { manager ->
                val fragment = newInstance(
                    overallMissionOrder,
                    totalMissionsCount,
                    completedMissionsCount,
                    chestUrl,
                )

                // The fragment is built even while the activity is finishing, but it is shown only
                // while the activity is still alive, under the tag
                // "LevelChestBottomSheetFragment".
                if (!activity.isFinishing && !activity.isDestroyed) {
                    fragment.show(
                        manager,
                        LevelChestBottomSheetFragment::class.java.simpleName
                    )
                }
            }
        }
    }
}
