/*
 * Lists several asset leaderboards in a transparent bottom sheet and opens the detail sheet for
 * the row that is tapped. The leaderboards arrive through newInstance as an in-memory property.
 * onViewCreated wraps each leaderboard in a LeaderboardViewType row that calls back into this
 * fragment and fills the adapter. It then shows a loading view for 300 ms before revealing the
 * list. The sheet is expanded in onStart, when the dialog already exists.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.leaderboard.LeaderboardViewType
import com.galvibex.android.app.databinding.BottomSheetAssetLeaderboardListBinding
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AssetLeaderboardListBottomSheetFragment : BaseBottomSheetDialogFragment(), LeaderboardViewType.Callback {
    lateinit var binding: BottomSheetAssetLeaderboardListBinding
    /**
     * Starts empty, so a fragment created without newInstance shows no rows rather than failing on
     * an unset property.
     */
    var assetLeaderboards: ArrayList<AssetLeaderboard> = ArrayList()
    private val adapter: ViewTypeAdapter by lazy(LazyThreadSafetyMode.NONE) { ViewTypeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAssetLeaderboardListBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // dialog is a getter, so it is copied into a local for the null check to smart-cast.
        val dialog = dialog
        if (dialog != null) {
            (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed, dragging the sheet down hides it instead of stopping at the
                // collapsed height.
                behavior.skipCollapsed = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // Each row gets this fragment as its callback, so a tap lands in openAssetLeaderboard.
        adapter.setItems(assetLeaderboards.map { LeaderboardViewType(it, this) })
        // Until the delay ends, only the loading view shows; the empty and error texts stay hidden
        // even when there are no rows.
        binding.loadingView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        // After 300 ms the loading view is swapped for the list, whatever its contents.
        binding.root.postDelayed({
            binding.loadingView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }, 300L)
    }

    override fun openAssetLeaderboard(assetLeaderboard: AssetLeaderboard) {
        // Opens the detail as a separate sheet on top of this one; a null activity means nothing
        // is shown.
        AssetLeaderboardBottomSheetFragment.show(activity, assetLeaderboard)
    }

    companion object {
        val TAG: String = "AssetLeaderboardListBottomSheetFragment"

        @JvmStatic
        fun newInstance(assetLeaderboards: ArrayList<AssetLeaderboard>): AssetLeaderboardListBottomSheetFragment {
            val fragment = AssetLeaderboardListBottomSheetFragment()
            fragment.assetLeaderboards = assetLeaderboards
            fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return fragment
        }

        /**
         * A null activity does nothing, and any exception while showing is printed and swallowed.
         */
        fun show(context: FragmentActivity?, assetLeaderboards: ArrayList<AssetLeaderboard>) {
            if (context != null) {
                try {
                    context.supportFragmentManager?.let { fragmentManager ->
                        val fragment = newInstance(assetLeaderboards)
                        fragment.show(fragmentManager, fragment.tag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
