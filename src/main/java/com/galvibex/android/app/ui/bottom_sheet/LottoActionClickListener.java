/*
 * Handles three clicks around a lotto, selected by caseIndex: entering the lotto from its sheet,
 * opening the how-it-works sheet with the lotto's prizes, and, from the lotto list, opening that
 * lotto's own sheet. The fragment field is typed as the shared base class and cast per branch, so
 * cases 0 and 1 need a LottoBottomSheetFragment and any other case a LottoListBottomSheetFragment.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvibex.android.app.common.Enums;
import com.galvibex.android.app.model.Lotto;

public final class LottoActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Lotto lotto;
    public final BaseBottomSheetDialogFragment fragment;

    public LottoActionClickListener(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment, Lotto lotto, int i) {
        this.caseIndex = i;
        this.fragment = baseBottomSheetDialogFragment;
        this.lotto = lotto;
    }

    /**
     * Shortcut for the entry action that fixes caseIndex to 0.
     */
    public LottoActionClickListener(Lotto lotto, LottoBottomSheetFragment lottoBottomSheetFragment) {
        this.caseIndex = 0;
        this.lotto = lotto;
        this.fragment = lottoBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        Lotto lotto = this.lotto;
        BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = this.fragment;
        switch (i) {
            case 0:
                LottoBottomSheetFragment lottoBottomSheetFragment = (LottoBottomSheetFragment) baseBottomSheetDialogFragment;
                LottoBottomSheetFragment.Companion companion = LottoBottomSheetFragment.companion;
                // The lotto's entrance type is mapped to a buy method: FREE and TICKETS enter
                // directly, and each ad-bearing method, the two ADS_DISABLE variants included,
                // goes through enterLottoWithAd. A null buy method throws NullPointerException at
                // the switch.
                switch (Enums.instance.getBuyMethod(lotto.getEntranceType())) {
                    case FREE:
                        lottoBottomSheetFragment.enterLotto();
                        return;
                    case ADS:
                        lottoBottomSheetFragment.enterLottoWithAd();
                        return;
                    case ADS_DISABLE:
                        lottoBottomSheetFragment.enterLottoWithAd();
                        return;
                    case TICKETS:
                        lottoBottomSheetFragment.enterLotto();
                        return;
                    case TICKETS_AND_ADS:
                        lottoBottomSheetFragment.enterLottoWithAd();
                        return;
                    case TICKETS_AND_ADS_DISABLE:
                        lottoBottomSheetFragment.enterLottoWithAd();
                        return;
                    default:
                        // Reached only by an enum constant not listed above.
                        androidx.window.layout.util.a_2.k();
                        return;
                }
            case 1:
                Fragment lottoBottomSheetFragment2 = (LottoBottomSheetFragment) baseBottomSheetDialogFragment;
                LottoBottomSheetFragment.Companion companion2 = LottoBottomSheetFragment.companion;
                // requireActivity throws IllegalStateException if the sheet is no longer attached
                // when the click lands.
                HowLottoWorksBottomSheetFragment.companion.show(lottoBottomSheetFragment2.requireActivity(), lotto.getPrizes());
                return;
            default:
                LottoListBottomSheetFragment lottoListBottomSheetFragment = (LottoListBottomSheetFragment) baseBottomSheetDialogFragment;
                LottoListBottomSheetFragment.Companion companion4 = LottoListBottomSheetFragment.companion;
                // The new sheet gets the lotto id and a callback object bound to the list
                // fragment.
                LottoBottomSheetFragment.companion.show(lottoListBottomSheetFragment.requireActivity(), lotto.getId(),
                        new LottoListBottomSheetFragment$openLotto$1(lottoListBottomSheetFragment));
                return;
        }
    }
}
