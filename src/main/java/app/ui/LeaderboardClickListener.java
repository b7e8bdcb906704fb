/*
 * Turns a click into a request to open the asset leaderboard held by the given
 * LeaderboardViewType, sent through that object's callback.
 */
package app.ui;

import android.view.View;

import com.galvibex.android.app.adapter.view_type.leaderboard.LeaderboardViewType;

public final class LeaderboardClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final LeaderboardViewType leaderboardType;

    public LeaderboardClickListener(LeaderboardViewType leaderboardType, int caseIndex) {
        this.caseIndex = caseIndex;
        this.leaderboardType = leaderboardType;
    }

    @Override
    public final void onClick(View view) {
        // callback and assetLeaderboard are read from leaderboardType at click time, not at
        // construction. The clicked view itself is not used.
        switch (caseIndex) {
            case 0:
                leaderboardType.callback.openAssetLeaderboard(leaderboardType.assetLeaderboard);
                return;
            default:
                leaderboardType.callback.openAssetLeaderboard(leaderboardType.assetLeaderboard);
                return;
        }
    }
}
