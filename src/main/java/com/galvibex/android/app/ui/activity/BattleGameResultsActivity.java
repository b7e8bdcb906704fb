/*
 * Shows a paged leaderboard of player rankings for one game in a battle, and lets the user invite
 * followers into that battle. start packs the ids and names into the intent. onCreate reads them,
 * titles the custom action bar, wires up the adapter and the refresh and load-more callbacks, and
 * asks for the first page when the network is up. Pages of 100 rankings are fetched through the
 * spice manager, with the offset field marking where the next page begins. The invite flow begins
 * in onActivityResult when a result with request code 24028 comes back OK.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BattleGameResultsAdapter;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.BattleGameResultsRequest;
import com.galvibex.android.app.client.request.InvitePlayersToBattleRequest;
import com.galvibex.android.app.client.response.BattleGameResultsResponse;
import com.galvibex.android.app.client.response.InvitePlayersToBattleResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.BattleRanking;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity;
import com.galvibex.android.app.view.EndlessRecyclerView;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

import timber.log.Timber;

public class BattleGameResultsActivity extends EndlessRecyclerActivity {

    /**
     * Both ids come from the intent and default to 0 when the extra is absent; that 0 is sent
     * unchanged in requests.
     */
    private int battleId;
    private int gameId;
    private BattleGameResultsAdapter adapter;
    /**
     * The index of the first ranking in the next request. At 0 the next accepted reply replaces
     * the list; above 0 it appends. Pull-to-refresh resets it to 0, and each accepted success adds
     * 100.
     */
    private int offset = 0;

    /**
     * The extra keys written here must match the keys onCreate reads. The ids are int extras, so
     * callers pass plain ints.
     */
    public static void start(Context context, int battleId, String battleName, String gameName, int gameId, boolean canInvite) {
        Intent i = new Intent(context, BattleGameResultsActivity.class);
        i.putExtra("extra_battle_id", battleId);
        i.putExtra("extra_battle_name", battleName);
        i.putExtra("extra_game_name", gameName);
        i.putExtra("extra_game_id", gameId);
        i.putExtra("extra_can_invite", canInvite);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        battleId = getIntent().getIntExtra("extra_battle_id", 0);
        gameId = getIntent().getIntExtra("extra_game_id", 0);

        // The custom action bar layout provides title and subtitle views: the game name goes into
        // the title and the battle name into the subtitle.
        android.view.View actionBar = setActionBarLayout(R.layout.ab_custom_view_black_subtitle);
        ((android.widget.TextView) actionBar.findViewById(R.id.title)).setText(getIntent().getStringExtra("extra_game_name"));
        ((android.widget.TextView) actionBar.findViewById(R.id.subtitle)).setText(getIntent().getStringExtra("extra_battle_name"));

        setupAdapter();

        // With no network, no first page is requested here; a later pull-to-refresh tries again.
        if (AppUtils.isNetworkAvailable()) {
            loadResults(battleId, gameId, offset, 100);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_battle_game_results;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Followers picked for an invitation into the battle
        if (requestCode == 24028 && resultCode == RESULT_OK) {
            // The picked user ids come as an int array. Its length is later logged as the number
            // of players invited.
            int[] users = data.getIntArrayExtra("extra_followers_ids");
            showLoading();
            inviteUsers(battleId, users);
        }
    }

    private void setupAdapter() {
        // 0 stands for no logged-in user. The adapter is given this id once, at creation.
        int myId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        adapter = new BattleGameResultsAdapter(this, myId, new ItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // The id is read again at click time, so the "me" flag reflects the user logged in
                // when the row is tapped rather than when the adapter was built.
                int myId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
                int id = ((BattleRanking) item).getPlayer().getId();
                boolean me = id == myId;
                ProfileActivity.start(BattleGameResultsActivity.this, me, id);
            }
        });
        setAdapter(adapter);
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable()) {
                    // The offset is reset before the request, so the reply replaces the list. A
                    // reply still in flight for an older offset then fails the offset check in
                    // loadResults and is ignored.
                    offset = 0;
                    loadResults(battleId, gameId, offset, 100);
                }
            }
        });
        setEndlessCallback(new EndlessRecyclerView.EndlessCallback() {
            @Override
            public void onLoadMore() {
                // Requests the page starting at the current offset. The offset moves on only when
                // that page's success is accepted, so a failed load-more asks for the same page
                // again.
                loadResults(battleId, gameId, offset, 100);
            }
        });
    }

    private void inviteUsers(int battleId, final int[] users) {
        getSpiceManager().execute(new InvitePlayersToBattleRequest(battleId, users), new ActivityRequestListener<InvitePlayersToBattleResponse>(this) {
            @Override
            public void onFailure(SpiceException spiceException) {
                Timber.e("Unable to add people to battle");
                // The loading indicator shown in onActivityResult is hidden on both outcomes.
                hideLoading();
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onSuccess(InvitePlayersToBattleResponse invitePlayersToBattleResponse) {
                super.onSuccess(invitePlayersToBattleResponse);
                Timber.d("People added into battle successfully");
                hideLoading();
                Toaster.show(AppUtils.getString(R.string.msg_people_added_into_battle));
                Analytics.logPlayersInvited(users.length);
            }
        });
    }

    /**
     * The offset parameter shapes the request. A success for an offset the activity's field no
     * longer holds (a refresh reset it meanwhile) is dropped.
     */
    private void loadResults(int battleId, int gameId, final int offset, int limit) {
        getSpiceManager().execute(new BattleGameResultsRequest(battleId, gameId, offset, limit), new ActivityRequestListener<BattleGameResultsResponse>(this) {

            @Override
            public void onFailure(SpiceException spiceException) {
                Timber.e("Unable to obtain battle game results");
                // On failure the error view is shown and both the refresh spinner and the
                // load-more state are ended. The offset is left as it was.
                showErrorView();
                stopRefreshing();
                finishLoading();
            }

            @Override
            public void onSuccess(BattleGameResultsResponse battleGameResultsResponse) {
                super.onSuccess(battleGameResultsResponse);
                Timber.e("Battle game results obtained successfully");
                // For example, suppose the page at offset 100 is in flight and the user refreshes,
                // setting the field to 0. The late reply carries 100, does not match, and is
                // skipped, while the refresh's own reply carries 0 and is handled.
                if (offset != BattleGameResultsActivity.this.offset) {
                    return;
                }

                stopRefreshing();

                List<BattleRanking> rankings = battleGameResultsResponse.getBattle().getRankings();
                // An empty reply counts as an empty screen only on the first page. An empty later
                // page takes the else branch: it adds nothing but still advances the offset by
                // 100.
                if (rankings.size() == 0 && BattleGameResultsActivity.this.offset <= 0) {
                    showEmptyView();
                } else {
                    if (BattleGameResultsActivity.this.offset == 0) {
                        adapter.setItems(rankings);
                    } else {
                        adapter.addItems(rankings);
                    }
                    showContentView();
                    // The step equals the limit of 100: the first accepted page moves the offset
                    // from 0 to 100, and the second moves it to 200.
                    BattleGameResultsActivity.this.offset += 100;
                    finishLoading();
                }

            }

        });
    }
}
