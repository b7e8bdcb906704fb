/*
 * Forwards a bottom sheet's dismissal to the hosting screen. The activity must be a HomeActivity,
 * or the cast throws ClassCastException when the sheet closes.
 */
package com.galvibex.android.app.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment

class ActionPanelDismissCallback2(val activity: FragmentActivity): BaseBottomSheetDialogFragment.DismissCallback {
    override fun dismissed() {
        (activity as HomeActivity).onBottomSheetDismissed()
    }
}
