/*
 * Shows a user's rankings across games and opens the game rankings screen for the ranking tapped.
 * onCreate reads the user name and id from the Intent and sets up the adapter. When online, it
 * requests that user's rankings, and the result fills the list or shows the empty or error state.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.UserRankingsAdapter;
import com.galvibex.android.app.client.request.GetRankingsRequest;
import com.galvibex.android.app.client.response.GetRankingsResponse;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.helper.callback.SectionItemListener;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

public class UserRankingsActivity extends BaseToolbarActivity {
    public static final String TAG = AppUtils.createTag(UserRankingsActivity.class);

    /**
     * Filled once by loadRankings; its item listener builds the navigation Intent.
     */
    private UserRankingsAdapter rankingsAdapter;

    // --------------------
    // Activity LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.ic_ab_back);
        setToolbarTitle(getIntent().getStringExtra("extra_user_name"));

        setupAdapter();
        if (AppUtils.isOnline()) {
            // -1 marks a missing id extra, which loadRankings turns into the error state instead
            // of a request.
            loadRankings(getIntent().getIntExtra("extra_user_id", -1));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_rankings;
    }

    // --------------------
    // Adapter

    private void setupAdapter() {
        rankingsAdapter = new UserRankingsAdapter(this, new SectionItemListener<Ranking>() {
            @Override
            public void onItemClick(Ranking item, int position) {
                // The target is named by a class-name string rather than a class literal, so
                // renaming GameRankingsActivity is not caught at compile time.
                Intent i = new Intent().setClassName(UserRankingsActivity.this, "com.galvibex.android.app.ui.activity.GameRankingsActivity");
                i.putExtra("extra_game_id", item.getGame().getId());
                i.putExtra("extra_game_name", item.getGame().getName());
                i.putExtra("extra_is_game_locked", AppUtils.isGameLocked(item.getGame()));
                // The game is also sent whole; the cast throws ClassCastException if the game
                // object does not implement Parcelable.
                i.putExtra("extra_game", (Parcelable) item.getGame());
                startActivity(i);
            }
        });
        setListAdapter(rankingsAdapter);
    }

    // --------------------
    // Rankings

    private void loadRankings(int userId) {
        // Guards against the default from onCreate: without an id there is nothing to ask the
        // server for.
        if (userId == -1) {
            showError();
        } else {
            getApi().execute(new GetRankingsRequest(userId), new ApiCallback<GetRankingsResponse>(this) {
                @Override
                public void onRequestFailure(SpiceException error) {
                    Logger.error(TAG, "Unable to obtain rankings from Server");
                    showError();
                }

                @Override
                public void onRequestSuccess(GetRankingsResponse response) {
                    super.onRequestSuccess(response);
                    Logger.debug(TAG, "Rankings obtained successfully");

                    List<Ranking> rankings = response.getRankings();

                    // An empty result shows the empty state instead of an empty list.
                    if (rankings.size() == 0) {
                        showEmpty();
                    } else {
                        rankingsAdapter.setItems(rankings);
                        showContent();
                    }
                }
            });
        }
    }
}
