/*
 * Click listener for TabBar that sends a click to one of eight item handlers, chosen by an action
 * code given at construction. Codes 0 to 6 map to the first through seventh items, and the last
 * handler takes everything else.
 */
package com.galvibex.android.app.view;

import android.view.View;

public final class TabBarClickListener implements View.OnClickListener {
    public final int action;
    public final TabBar tabBar;

    public TabBarClickListener(TabBar tabBar, int action) {
        this.action = action;
        this.tabBar = tabBar;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TabBar.onFirstItemClick(this.tabBar, view);
                return;
            case 1:
                TabBar.onSecondItemClick(this.tabBar, view);
                return;
            case 2:
                TabBar.onThirdItemClick(this.tabBar, view);
                return;
            case 3:
                TabBar.onFourthItemClick(this.tabBar, view);
                return;
            case 4:
                TabBar.onFifthItemClick(this.tabBar, view);
                return;
            case 5:
                TabBar.onSixthItemClick(this.tabBar, view);
                return;
            case 6:
                TabBar.onSeventhItemClick(this.tabBar, view);
                return;
            // Code 7 and any out-of-range code, for example 9 or -1, both land on the eighth item.
            default:
                TabBar.onEighthItemClick(this.tabBar, view);
                return;
        }
    }
}
