package com.galvibex.android.app.event.ui;

import com.galvibex.android.app.model.Ranking;

/**
 * Posted on the default EventBus by a game rankings tab while its list scrolls: whether the user's
 * own row is out of view above (top) or below (bottom), the user's ranking, and whether the tab
 * that posted it is the first rankings page. The game rankings screen pins the user's row on the
 * page it shows.
 */
public class RankingScrollEvent {

    private final boolean showTopResult;
    private final boolean showBottomResult;
    private final Ranking ranking;
    private final boolean forFirstRankingPage;

    public RankingScrollEvent(boolean showTopResult, boolean showBottomResult, Ranking ranking, boolean forFirstRankingPage) {
        this.showTopResult = showTopResult;
        this.showBottomResult = showBottomResult;
        this.ranking = ranking;
        this.forFirstRankingPage = forFirstRankingPage;
    }

    public boolean isShowTopResult() {
        return showTopResult;
    }

    public boolean isShowBottomResult() {
        return showBottomResult;
    }

    public Ranking getRanking() {
        return ranking;
    }

    public boolean isForFirstRankingPage() {
        return forFirstRankingPage;
    }
}
