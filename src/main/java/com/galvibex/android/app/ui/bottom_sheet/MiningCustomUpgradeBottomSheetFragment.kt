/*
 * Shows a bottom sheet that lists the upgrades for one Mining object. Each tap on a row either
 * buys the upgrade or opens the screen that unlocks it. The companion's show builds the fragment,
 * stores mining in a field, attaches the dismiss callback and shows the fragment through the
 * activity's fragment manager. onCreateView gets the view model and inflates the binding.
 * onViewCreated then sets up the list, observes loading and upgrades, and asks the view model to
 * load data for mining. Each row holds this fragment as its Callback, so row actions come back to
 * buyUpgrade and showInfo.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.mining.MiningUpgradeViewType
import com.galvibex.android.app.databinding.BottomSheetMiningUpgradeBinding
import com.galvibex.android.app.exceptions.lazyFast
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockCondition
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.ShopFragment
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.MiningCustomUpgradeViewModel

class MiningCustomUpgradeBottomSheetFragment : BaseBottomSheetDialogFragment(), MiningUpgradeViewType.Callback {

    companion object {

        val TAG = Utility.tag(MiningCustomUpgradeBottomSheetFragment::class.java)

        @JvmStatic
        fun newInstance(mining: Mining): MiningCustomUpgradeBottomSheetFragment {
            val fragment = MiningCustomUpgradeBottomSheetFragment()
            // mining is kept only in a field, not in arguments, so a fragment the system recreates
            // has it uninitialized; onViewCreated checks for that and dismisses.
            fragment.mining = mining
            return fragment
        }

        fun show(
            mining: Mining,
            activity: FragmentActivity?,
            dismissCallback: BaseBottomSheetDialogFragment.DismissCallback?
        ) {
            val fragment = newInstance(mining)
            fragment.dismissCallback = dismissCallback
            // When activity is null the fragment is built but never shown.
            activity?.supportFragmentManager?.let { fragment.show(it, fragment.tag) }
        }
    }

    lateinit var mining: Mining
    lateinit var viewModel: MiningCustomUpgradeViewModel
    lateinit var binding: BottomSheetMiningUpgradeBinding

    /**
     * The adapter is created on first use in onViewCreated, and that one instance feeds every
     * later list update.
     */
    val adapter: ViewTypeAdapter by lazyFast { ViewTypeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is already in place when onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the sheet layout draw its own background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment.
        viewModel = ViewModelProvider(this).get(MiningCustomUpgradeViewModel::class.java)
        // Inflated with no parent and without attaching; the dialog attaches the returned root.
        binding =
            BottomSheetMiningUpgradeBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment was recreated without its arguments, nothing to show
        if (!::mining.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        binding.userBalanceView.refresh()
        binding.userBalanceView.showCrossBtn(true, activity)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Only an explicit true shows the loading view; false or null hides it.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingView.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // Each emission replaces the whole list with new row wrappers, and each wrapper passes
        // this fragment as its Callback.
        viewModel.upgrades.observe(viewLifecycleOwner) { upgrades ->
            adapter.submitItems(upgrades.map { MiningUpgradeViewType(it, this) })
        }

        // Runs last, after the list and the observers are set up, and again each time the view is
        // created.
        viewModel.loadData(mining)
    }

    override fun buyUpgrade(upgrade: MiningUpgrade) {
        // Only an explicit false counts as locked. A null unlockCondition or a null unlocked value
        // goes to the purchase branch; for example, an upgrade with no condition is bought
        // straight away.
        if (upgrade.unlockCondition?.unlocked == false) {
            // A locked upgrade opens the screen that matches its condition type; a locked upgrade
            // of any other type does nothing.
            when(upgrade.unlockCondition?.type) {
                MiningUpgradeUnlockCondition.Type.PREMIUM_USER -> (activity as HomeActivity).openShop(ShopFragment.ScrollTo.PREMIUM_PASS)
                // The invite sheet is shown with no dismiss callback, so this list is not told
                // when it closes.
                MiningUpgradeUnlockCondition.Type.MINIMAL_FRIENDS_COUNT -> MiningUpgradeInviteFriendsBottomSheetFragment.show(upgrade, activity, null)
                else -> return
            }
        } else {
            // Only upgrades that are not explicitly locked reach the view model purchase.
            viewModel.buyUpgrade(upgrade)
        }
    }

    override fun showInfo(upgrade: MiningUpgrade) {
        // Opens the info sheet for this upgrade, with no dismiss callback.
        MiningCustomUpgradeInfoBottomSheetFragment.show(upgrade, activity, null)
    }
}
