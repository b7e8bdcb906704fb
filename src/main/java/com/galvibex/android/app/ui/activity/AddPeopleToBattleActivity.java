/*
 * Lets the user pick people to add to a battle and hands the picks back to the caller as an
 * activity result. onCreate builds the adapter and click handlers. If battles are enabled, it then
 * loads either the users available for the given battle or, when no battle id was passed or that
 * request fails, the logged-in user's followers; either list gets a select-all placeholder row at
 * index 0. Checkbox callbacks keep the chosen ids in selectedIds and refresh a count banner, and
 * tapping that banner packs the ids and the select-all flag into the result and finishes. The
 * search field filters the adapter on every keystroke.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.AddPeopleToBattleAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.client.request.BattleAvailableUsersRequest;
import com.galvibex.android.app.client.response.BattleAvailableUsersResponse;
import com.galvibex.android.app.client.request.GetFollowersRequest;
import com.galvibex.android.app.client.response.GetFollowersResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

import java.util.ArrayList;

import timber.log.Timber;

public class AddPeopleToBattleActivity extends RecyclerActivity {

    /**
     * Read in onCreate with default 0; a missing extra or 0 makes loadAvailableUsers list the
     * followers instead of battle users.
     */
    public static final String EXTRA_BATTLE_ID = "extra_battle_id";

    /**
     * Result extras: an int array of the chosen profile ids, and a boolean telling whether
     * select-all was last left checked.
     */
    public static final String EXTRA_FOLLOWERS_IDS = "extra_followers_ids";
    public static final String EXTRA_ALL_FOLLOWERS = "extra_all_followers";

    /**
     * Filled in by the generated binding class; this banner confirms the choice and is shown only
     * while at least one profile is chosen.
     */
    @BindView(R.id.layout_challenge_followers)
    FrameLayout mLayoutChallengeFollowers;
    @BindView(R.id.text_challenge_followers)
    TextView mTextChallengeFollowers;

    private AddPeopleToBattleAdapter adapter;
    /**
     * Used as a set whose keys and values are both the profile id, so checking the same profile
     * twice still stores it once.
     */
    private SparseIntArray selectedIds = new SparseIntArray();
    /**
     * Only tracks the last select-all toggle; unchecking single rows afterwards leaves it true.
     */
    private boolean allFollowersSelected = false;

    /**
     * Create an Intent Activity
     *
     * @param context   - context from which Activity is created
     * @param battleId  - id of the battle to add people to
     * @return The new Intent of this Activity.
     */
    public static Intent createIntent(Context context, int battleId) {
        // Passing battleId 0 makes the screen list the logged-in user's followers.
        Intent i = new Intent(context, AddPeopleToBattleActivity.class);
        i.putExtra(EXTRA_BATTLE_ID, battleId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarLayout(R.layout.ab_custom_view_black);
        setupViews();

        // With battles disabled no request is made at all.
        if (AppUtils.isBattleEnabled()) {
            int selectedBattleId = getIntent().getIntExtra(EXTRA_BATTLE_ID, 0);
            loadAvailableUsers(selectedBattleId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_people_to_battle;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_people_to_battle, menu);
        setupSearch(menu);
        // The menu is inflated first so setupSearch can find the search item in it.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Returning true keeps the superclass from handling the search item.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupViews() {
        // Created in onCreate, before the options menu exists, because the search listener calls
        // adapter.getFilter().
        adapter = new AddPeopleToBattleAdapter(this, new AddPeopleToBattleAdapter.Listener() {
            @Override
            public void onProfileChecked(boolean checked, Profile item) {
                if (checked) {
                    // Example: checking profiles 5 and 9 gives size 2 and a banner reading the
                    // plural for 2; unchecking 5 drops it to 1.
                    selectedIds.put(item.getId(), item.getId());
                } else {
                    selectedIds.delete(item.getId());
                }
                updateSelectionCount(selectedIds.size());
            }

            @Override
            public void onSelectAllChanged(boolean checked, List<Profile> items) {
                allFollowersSelected = checked;
                // Select-all adds every id in the passed list; unchecking it clears everything,
                // including rows that were checked one by one.
                if (checked) {
                    for (Profile item : items) {
                        selectedIds.put(item.getId(), item.getId());
                    }
                } else {
                    selectedIds.clear();
                }
                updateSelectionCount(selectedIds.size());
            }
        });
        setAdapter(adapter);

        mLayoutChallengeFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The banner is only visible when the count is above 0, so a tap always returns at
                // least one id.
                int[] ids = AppUtils.getIds(selectedIds);
                data.putExtra(EXTRA_FOLLOWERS_IDS, ids);
                data.putExtra(EXTRA_ALL_FOLLOWERS, allFollowersSelected);
                // Finishing right after setResult delivers RESULT_OK and the data to the calling
                // activity.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void setupSearch(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            ((EditText) searchView.findViewById(R.id.search_src_text))
                    .setTextColor(getResources().getColor(R.color.grey_dark));
            ((EditText) searchView.findViewById(R.id.search_src_text))
                    .setHintTextColor(getResources().getColor(R.color.cool_grey));
            // Recolours the query text, hint and close icon by looking up the SearchView's inner
            // child views by their ids.
            AppCompatImageView closeButton = (AppCompatImageView) searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_dark));
            if (searchView != null) {
                searchView.setQueryHint(AppUtils.getString(R.string.text_query_search_hint));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Each change re-filters the adapter; returning false leaves the
                        // SearchView's default handling in place.
                        adapter.getFilter().filter(newText);
                        return false;
                    }
                });
            }
        }
    }

    private void updateSelectionCount(int count) {
        // The count is both the plural selector and the format argument, e.g. 3 picks the plural
        // form for 3 and prints 3; at 0 the banner is hidden.
        mTextChallengeFollowers.setText(AppUtils.getQuantityString(R.plurals.text_challenge_followers_count, count, count));
        mLayoutChallengeFollowers.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** The user's own followers (the old REST get-followers-and-following), with the select-all row first. */
    private void loadFollowers() {
        // With no logged-in user, id 0 is sent.
        Profile me = Profile.getLoggedInUser();
        getSpiceManager().execute(new GetFollowersRequest(me != null ? me.getId() : 0, false), new ActivityRequestListener<GetFollowersResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Timber.e("Unable to obtain followers from Server");
                showError();
            }

            @Override
            public void onRequestSuccess(GetFollowersResponse response) {
                // Copied into a new ArrayList so the select-all placeholder can be inserted
                // without touching the response's own list.
                List<Profile> items = response.getResult() != null ? new ArrayList<>(response.getResult().getFollowers()) : null;
                if (items == null || items.size() == 0) {
                    showEmpty();
                } else {
                    // The placeholder is added only when real profiles exist, so an empty result
                    // shows the empty state rather than a lone select-all row.
                    items.add(0, Profile.createEmptyProfile(AppUtils.getString(R.string.text_select_all)));
                    adapter.setItems(0, items);
                    showContent();
                }
            }
        });
    }

    private void loadAvailableUsers(int battleId) {
        // no battle id given, fall back to the followers
        if (battleId == 0) {
            loadFollowers();
            return;
        }

        // get all available followers for the battle
        BattleAvailableUsersRequest request = new BattleAvailableUsersRequest(battleId);
        getSpiceManager().execute(request, new ActivityRequestListener<BattleAvailableUsersResponse>(this) {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Timber.e("Unable to obtain battle available users from Server");
                // A failed battle request falls back to the followers list; only a failure there
                // reaches showError.
                loadFollowers();
            }

            @Override
            public void onRequestSuccess(BattleAvailableUsersResponse response) {
                super.onRequestSuccess(response);

                Timber.d("Battle available users obtained successfully");

                // if no available followers, show empty state
                List<Profile> items = response.getUsers();
                if (items == null || items.size() == 0) {
                    showEmpty();
                } else {
                    // Here the placeholder is inserted straight into the list the response
                    // returned.
                    items.add(0, Profile.createEmptyProfile(AppUtils.getString(R.string.text_select_all)));
                    adapter.setItems(0, items);
                    showContent();
                }
            }
        });
    }
}
