/*
 * Shows an info dialog for one reward type, drawn with Compose inside a DialogFragment. Callers
 * use show, which builds the fragment through newInstance and stores the type's enum name in its
 * arguments. onCreateView reads the name back and hands the type and dismiss to
 * IncludedItemsDescriptionBottomSheet.
 */
package com.galvibex.android.feature.shop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class BuyShopItemInfoBottomSheetFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument falls back to ADS, but valueOf throws IllegalArgumentException for a
        // name that matches no constant.
        val type = arguments?.getString("type")?.let { RewardItem.Type.valueOf(it) } ?: RewardItem.Type.ADS

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { IncludedItemsDescriptionBottomSheet(type, ::dismiss) }
        }
    }

    companion object {
        const val TAG = "BuyShopItemInfoBottomSheetFragment"

        @JvmStatic
        fun newInstance(type: RewardItem.Type) = BuyShopItemInfoBottomSheetFragment().apply {
            arguments = Bundle().apply { putString("type", type.name) }
        }

        fun show(activity: FragmentActivity?, type: RewardItem.Type) {
            // Does nothing for a null activity or while a fragment with this tag is already found,
            // so only one such dialog is added at a time.
            if (activity == null || activity.supportFragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            newInstance(type).show(activity.supportFragmentManager, TAG)
        }
    }
}
