/*
 * Click listener for the piggy bank sheet whose action code picks what a click does: 0 dismisses
 * the sheet, 1 starts a rewarded video for piggy tickets, and any other value advances the
 * fragment to its next step. The rewarded path uses the rewarded-video helper held statically on
 * AppController, and does nothing when no ad is ready.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import com.galvibex.android.app.AppController;
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest;
import com.galvibex.android.app.helper.RewardedVideoHelper;
import com.galvibex.android.app.model.PiggyBankSettings;

public final class PiggyBankClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final PiggyBankBottomSheetFragment fragment;

    public PiggyBankClickListener(PiggyBankBottomSheetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PiggyBankBottomSheetFragment piggyBankBottomSheetFragment = this.fragment;
        switch (this.action) {
            case 0:
                // State loss is allowed, so dismissing after the host has saved its state does not
                // throw.
                piggyBankBottomSheetFragment.dismissAllowingStateLoss();
                break;
            case 1:
                RewardedVideoHelper rewardedVideoHelper = AppController.rewardedVideoHelper;
                rewardedVideoHelper.getClass();
                // When no ad is ready, the click is dropped: no observer is added and no ad is
                // requested.
                if (rewardedVideoHelper.isReady2()) {
                    RewardedVideoHelper rewardedVideoHelper2 = AppController.rewardedVideoHelper;
                    rewardedVideoHelper2.getClass();
                    // The observer is attached before the ad is shown, so no state change caused
                    // by showAd is missed. observeForever keeps it attached until it is
                    // removed explicitly.
                    rewardedVideoHelper2.getState().observeForever(piggyBankBottomSheetFragment.getAdObserver());
                    RewardedVideoHelper rewardedVideoHelper3 = AppController.rewardedVideoHelper;
                    rewardedVideoHelper3.getClass();
                    // The piggy bank capacity from the view model's settings goes into the ad
                    // request; getClass() throws NullPointerException if no settings are present.
                    PiggyBankSettings piggyBankSettings = piggyBankBottomSheetFragment.getViewModel().getSettings();
                    piggyBankSettings.getClass();
                    // Besides the fixed action, type, placement and network constants, the request
                    // carries the capacity and 1.0f, and leaves the remaining fields null or
                    // false.
                    rewardedVideoHelper3.showAd(new AdSaveActionRpcRequest.Companion.DataModel(null, AdSaveActionRpcRequest.AD_GET_PIGGY_TICKETS, AdSaveActionRpcRequest.AD_TYPE_REWARDED, AdSaveActionRpcRequest.AD_PLACE_PIGGY_BANK, AdSaveActionRpcRequest.AD_NETWORK_IRON_SOURCE, piggyBankSettings.getPiggyBankCapacity(), 1.0f, false, null, null, null, null, null, null, false));
                    break;
                }
                break;
            default:
                // Every code other than 0 and 1 advances the fragment's step.
                piggyBankBottomSheetFragment.advanceStep();
                break;
        }
    }
}
