/*
 * Click listener for the mining sheet whose action code picks one of two flows for the stored
 * mining item. Code 0 opens the upgrade-rate dialog for the speed upgrade type and passes it a
 * callback object holding the fragment and that type. Any other code shows the team sheet for the
 * same mining item from the fragment's activity.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.galvibex.android.app.client.rpc.request.UpgradeMiningRpcRequest;
import com.galvibex.android.app.model.mining.Mining;
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.UpgradeMiningRateDialogFragment;

public final class MiningActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final MiningBottomSheetFragment fragment;
    public final Mining mining;

    public MiningActionClickListener(MiningBottomSheetFragment miningBottomSheetFragment, Mining mining, int i) {
        this.action = i;
        this.fragment = miningBottomSheetFragment;
        this.mining = mining;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        Mining mining = this.mining;
        MiningBottomSheetFragment miningBottomSheetFragment = this.fragment;
        switch (i2) {
            case 0:
                MiningBottomSheetFragment.Companion companion = MiningBottomSheetFragment.Companion;
                // The upgrade type is read before the attachment check, but it is only used when
                // the dialog is actually shown.
                String upgrade_type_speed = UpgradeMiningRpcRequest.Companion.getUPGRADE_TYPE_SPEED();
                // A fragment that is not attached is skipped, because requireActivity() below
                // throws IllegalStateException when there is no host activity.
                if (miningBottomSheetFragment.isAdded()) {
                    UpgradeMiningRateDialogFragment.Companion companion2 = UpgradeMiningRateDialogFragment.Companion;
                    BaseDialogFragment newInstance = companion2.newInstance(mining, new MiningBottomSheetFragment$showUpgradeMiningRateDialogFragment$1(miningBottomSheetFragment, upgrade_type_speed));
                    FragmentManager supportFragmentManager = miningBottomSheetFragment.requireActivity().getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    // The dialog is shown on the activity's fragment manager rather than this
                    // fragment's child manager, under the dialog companion's tag.
                    newInstance.show(supportFragmentManager, companion2.getTAG());
                    return;
                }
                return;
            default:
                MiningBottomSheetFragment.Companion companion3 = MiningBottomSheetFragment.Companion;
                MiningTeamBottomSheetFragment.Companion companion4 = MiningTeamBottomSheetFragment.Companion;
                // This path has no attachment check, so getActivity() can return null here, and
                // the companion's show receives that value as it is.
                companion4.show(miningBottomSheetFragment.getActivity(), mining);
                return;
        }
    }
}
