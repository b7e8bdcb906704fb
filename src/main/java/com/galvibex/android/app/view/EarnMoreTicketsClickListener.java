/*
 * Click listener for EarnMoreTicketsView that routes a click to one of eight handlers on the view,
 * chosen by an action code set at construction. Codes 0 to 6 pick mission, check, invite, spin,
 * play game, level up and play quests in that order.
 */
package com.galvibex.android.app.view;

import android.view.View;

public final class EarnMoreTicketsClickListener implements View.OnClickListener {
    public final int action;
    public final EarnMoreTicketsView earnMoreTicketsView;

    public EarnMoreTicketsClickListener(EarnMoreTicketsView earnMoreTicketsView, int i) {
        this.action = i;
        this.earnMoreTicketsView = earnMoreTicketsView;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EarnMoreTicketsView.onMissionClick(this.earnMoreTicketsView, view);
                return;
            case 1:
                EarnMoreTicketsView.onCheckClick(this.earnMoreTicketsView, view);
                return;
            case 2:
                EarnMoreTicketsView.onInviteClick(this.earnMoreTicketsView, view);
                return;
            case 3:
                EarnMoreTicketsView.onSpinClick(this.earnMoreTicketsView, view);
                return;
            case 4:
                EarnMoreTicketsView.onPlayGameClick(this.earnMoreTicketsView, view);
                return;
            case 5:
                EarnMoreTicketsView.onLevelUpClick(this.earnMoreTicketsView, view);
                return;
            case 6:
                EarnMoreTicketsView.onPlayQuestsClick(this.earnMoreTicketsView, view);
                return;
            // The fallback catches code 7 and any other value, so a code such as 12 or -1 also
            // runs the cash card handler.
            default:
                EarnMoreTicketsView.onCashCardClick(this.earnMoreTicketsView, view);
                return;
        }
    }
}
