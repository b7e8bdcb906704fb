package com.galvibex.android.app.persistence.event;

import com.galvibex.android.app.model.NewBattleRanking;

/**
 * Posted by the battle ranking tabs while their list scrolls: whether the user's own row is out of
 * view above (top) or below (bottom), the user's ranking, and which tab (following or overall)
 * posted it. The battle results screen pins the user's row accordingly.
 */
public class BattleRankingScrollEvent {

    private final boolean topResult;
    private final boolean bottomResult;
    private final NewBattleRanking ranking;
    private final boolean following;

    public BattleRankingScrollEvent(boolean topResult, boolean bottomResult, NewBattleRanking ranking, boolean following) {
        this.topResult = topResult;
        this.bottomResult = bottomResult;
        this.ranking = ranking;
        this.following = following;
    }

    public boolean isTopResult() {
        return topResult;
    }

    public boolean isBottomResult() {
        return bottomResult;
    }

    public NewBattleRanking getRanking() {
        return ranking;
    }

    public boolean isFollowing() {
        return following;
    }
}
