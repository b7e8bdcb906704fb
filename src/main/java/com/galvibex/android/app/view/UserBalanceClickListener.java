/*
 * Click listener for UserBalanceActionBar that routes a click to one of five bar handlers by an
 * action code fixed at construction. Codes 0 to 3 pick avatar, ticket plus, cash plus and lives in
 * that order.
 */
package com.galvibex.android.app.view;

import android.view.View;

public final class UserBalanceClickListener implements View.OnClickListener {
    public final int action;
    public final UserBalanceActionBar userBalanceActionBar;

    public UserBalanceClickListener(UserBalanceActionBar userBalanceActionBar, int i) {
        this.action = i;
        this.userBalanceActionBar = userBalanceActionBar;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UserBalanceActionBar.onAvatarClicked(this.userBalanceActionBar, view);
                return;
            case 1:
                UserBalanceActionBar.onTicketPlusClicked(this.userBalanceActionBar, view);
                return;
            case 2:
                UserBalanceActionBar.onCashPlusClicked(this.userBalanceActionBar, view);
                return;
            case 3:
                UserBalanceActionBar.onLivesClicked(this.userBalanceActionBar, view);
                return;
            // Code 4 and any unlisted code, such as 7 or -1, open the profile button handler.
            default:
                UserBalanceActionBar.onProfileButtonClicked(this.userBalanceActionBar, view);
                return;
        }
    }
}
