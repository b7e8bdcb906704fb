/*
 * Handles two buttons on the lotto number-picking sheet: caseIndex 0 sends a back press, and any
 * other value advances a small state machine held in stateLiveData. The current state is
 * translated through the generated WhenMappings table, with null mapped to -1, and each mapped
 * position chooses a step: auto-fill the numbers and draw a lucky number, draw only the lucky
 * number, move to the confirm-or-change step, or enter the lotto. selectedNumbers, pickCount and
 * the adapter all belong to the fragment and are changed here directly.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;

import com.galvibex.android.app.adapter.LottoAdapter;

import java.util.Random;

public final class LottoBottomSheetClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final LottoBottomSheetFragment fragment;

    public LottoBottomSheetClickListener(LottoBottomSheetFragment lottoBottomSheetFragment, int i) {
        this.caseIndex = i;
        this.fragment = lottoBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        LottoBottomSheetFragment lottoBottomSheetFragment = this.fragment;
        switch (i) {
            case 0:
                LottoBottomSheetFragment.Companion companion = LottoBottomSheetFragment.companion;
                // A detached fragment has no activity, so the click then does nothing.
                ComponentActivity activity = lottoBottomSheetFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                MutableLiveData<LottoBottomSheetFragment.State> mutableLiveData = lottoBottomSheetFragment.stateLiveData;
                LottoBottomSheetFragment.State value = mutableLiveData.getValue();
                // Position 1 falls through to the fill loop below; a null state or any unmapped
                // position does nothing.
                if ((value == null ? -1 : LottoBottomSheetFragment.WhenMappings.$EnumSwitchMapping$0[value.ordinal()]) != 1) {
                    if (value != null) {
                        int i2 = LottoBottomSheetFragment.WhenMappings.$EnumSwitchMapping$0[value.ordinal()];
                        if (i2 == 2) {
                            // The lucky number is drawn from 0 to 59 and stored on the adapter
                            // before the list is rebuilt.
                            lottoBottomSheetFragment.getAdapter().selectedNumber = new Random().nextInt(60);
                            // postValue delivers the new state to observers on a later main-thread
                            // pass, while the adapter refresh below runs at once.
                            mutableLiveData.postValue(LottoBottomSheetFragment.State.CONFIRM_LUCKY_NUMBER);
                            LottoAdapter adapter = lottoBottomSheetFragment.getAdapter();
                            Context requireContext = lottoBottomSheetFragment.requireContext();
                            adapter.setItems(requireContext, lottoBottomSheetFragment.selectedNumbers);
                            lottoBottomSheetFragment.refreshNumbers();
                            return;
                        }
                        if (i2 == 3) {
                            mutableLiveData.postValue(LottoBottomSheetFragment.State.CONFIRM_OR_CANGE_ALL_NUMBER);
                            return;
                        } else if (i2 == 4) {
                            lottoBottomSheetFragment.enterLotto();
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                // Fill the remaining picks with distinct random numbers
                while (lottoBottomSheetFragment.selectedNumbers.size() < lottoBottomSheetFragment.pickCount) {
                    // Draws from 0 to 59 and discards repeats, so pickCount must not exceed 60.
                    // Example: pickCount 6 with [3, 17] chosen keeps drawing until four new
                    // distinct numbers are added, skipping a second 17.
                    int nextInt = new Random().nextInt(60);
                    if (!lottoBottomSheetFragment.selectedNumbers.contains(Integer.valueOf(nextInt))) {
                        lottoBottomSheetFragment.selectedNumbers.add(Integer.valueOf(nextInt));
                    }
                }
                lottoBottomSheetFragment.getAdapter().selectedNumber = new Random().nextInt(60);
                mutableLiveData.postValue(LottoBottomSheetFragment.State.CONFIRM_LUCKY_NUMBER);
                LottoAdapter adapter2 = lottoBottomSheetFragment.getAdapter();
                Context requireContext2 = lottoBottomSheetFragment.requireContext();
                adapter2.setItems(requireContext2, lottoBottomSheetFragment.selectedNumbers);
                lottoBottomSheetFragment.refreshNumbers();
                return;
        }
    }
}
