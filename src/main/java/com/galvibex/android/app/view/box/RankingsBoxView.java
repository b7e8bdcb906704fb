/*
 * Custom FrameLayout that shows a horizontal list of game rankings with loading, failed and loaded
 * states, plus buttons to share the game or open the full rankings screen. setData must run first,
 * because it stores the activity and game and builds the adapter that updateRankings and
 * removeAllRankings use. The host then drives the state with showLoadFailed or showLoadSuccess and
 * feeds scores through updateRankings. Clicks from the list, the see-all text and the buttons all
 * go through the stored activity and game.
 */
package com.galvibex.android.app.view.box;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GameDetailRankingsAdapter;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.activity.GameRankingsActivity;
import com.galvibex.android.app.util.AppUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class RankingsBoxView extends FrameLayout {

    @BindView(R.id.box_rankings_root)
    FrameLayout mBox;

    @BindView(R.id.list_rankings)
    RecyclerView mListRankings;

    @BindView(R.id.progress_bar_rankings)
    ProgressWheel mLoadingRankings;

    @BindView(R.id.layout_reload_rankings)
    View mLayoutReloadRankings;

    @BindView(R.id.layout_rankings_reload_failed)
    View mLayoutReloadRankingsFailed;

    /**
     * Created only in setRecyclerView, so updateRankings and removeAllRankings throw
     * NullPointerException if setData has not run.
     */
    private GameDetailRankingsAdapter mRankingsAdapter;

    @BindView(R.id.btn_challenge_friends)
    View mBtnChallengeFriends;

    /**
     * Read at click time rather than captured, so a later setGame changes which game the list and
     * see-all clicks open.
     */
    Game mGame;
    GameActivity mActivity;

    public RankingsBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_ranking_box, this);
        ButterKnife.bind(view);
    }

    public void setData(GameActivity activity, Game game, RecyclerView.OnScrollListener listener) {
        mActivity = activity;
        mGame = game;

        // The listener is set in code rather than bound by ButterKnife, and it does nothing until
        // an activity has been stored.
        mBtnChallengeFriends.setOnClickListener(v -> {
            if (mActivity != null) {
                mActivity.shareGame("leaderboard_card");
            }
        });

        setRecyclerView(listener);
    }

    public void setGame(Game game) {
        mGame = game;
    }

    private void setRecyclerView(RecyclerView.OnScrollListener listener) {
        // Horizontal, non-reversed layout. updateRankings later casts the layout manager back to
        // LinearLayoutManager, which holds because it is set here.
        mListRankings.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mListRankings.setHasFixedSize(true);
        mListRankings.addOnScrollListener(listener);
        mListRankings.setItemAnimator(new CustomItemAnimator());

        // Tapping any score opens the rankings screen with the last flag true. The see-all text
        // opens it with false.
        mRankingsAdapter = new GameDetailRankingsAdapter(mActivity, score -> GameRankingsActivity.startWithOptions(mActivity, true, mGame, true));
        mListRankings.setAdapter(mRankingsAdapter);

        // Fills the list with placeholder rows so the box has content before real scores arrive.
        mRankingsAdapter.setItems(getLoadingRankingsPlaceholders());

        // An empty listener still makes the layout consume taps, so they do not reach views
        // beneath it.
        mLayoutReloadRankings.setOnClickListener(v -> {
        });
    }

    @OnClick
    public void onLoadingRankingsClicked() {
        // Swaps the failed message for the spinner but leaves the reload layout visible.
        // showLoadSuccess or showLoadFailed hides it later.
        AppUtils.show(mLoadingRankings);
        AppUtils.hide(mLayoutReloadRankingsFailed);
        mActivity.showAdCloseButton();
    }

    @OnClick
    public void onChallengeFriendsClicked() {
        mActivity.shareGame("leaderboard_card");
    }

    @OnClick
    public void onSeeAllClicked() {
        if (mActivity != null && mGame != null) {
            GameRankingsActivity.startWithOptions(mActivity, true, mGame, false);
        }
    }

    public void showLoadFailed() {
        AppUtils.show(mLayoutReloadRankings, mLayoutReloadRankingsFailed);
        AppUtils.hide(mListRankings, mLoadingRankings);
    }

    public void showLoadSuccess() {
        AppUtils.show(mListRankings);
        AppUtils.hide(mLayoutReloadRankings, mLayoutReloadRankingsFailed, mLoadingRankings);
    }

    protected List<Score> getLoadingRankingsPlaceholders() {
        List<Score> scores = new ArrayList<>();

        // Always eight entries. Score(true) is the same constructor used for every placeholder
        // row.
        for (int i = 0; i < 8; i++) {
            Score score = new Score(true);
            scores.add(score);
        }

        return scores;
    }

    public void updateRankings(List<Score> scoreList, int position) {
        mRankingsAdapter.setItems(scoreList);
        // NO_POSITION (-1) means keep the current scroll. For position 5, item 5 is aligned flush
        // with the list's start edge at offset 0.
        if (position != RecyclerView.NO_POSITION) {
            ((LinearLayoutManager)mListRankings.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    public void removeAllRankings() {
        // Clears the list through the adapter without changing which state views are shown.
        mRankingsAdapter.setItems(new ArrayList<>());
    }
}
