/*
 * Lets the user pick followers to challenge and returns the choice to the caller. createIntent
 * packs the incoming state, and onCreate reads it back and, when online, loads the logged-in
 * user's followers. The loaded list gets a select-all placeholder at index 0, and the earlier
 * selection is re-checked. Checks from the adapter feed the selectedIds set, which drives the
 * bottom button's text and slide animation. Tapping that button returns the ids and the
 * all-followers flag with RESULT_OK, and search filters the adapter while hiding the placeholder.
 */
package com.galvibex.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SelectFollowersAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.client.request.GetFollowersRequest;
import com.galvibex.android.app.client.response.GetFollowersResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class SelectFollowersActivity extends RecyclerActivity {

    /**
     * Carries the caller's previous selection, the all-followers flag and the chosen ids, under
     * the same extra keys that the result intent uses.
     */
    public static Intent createIntent(Context context,
                                      boolean allFollowersChecked,
                                      int[] followers) {
        Intent intent = new Intent(context, SelectFollowersActivity.class);
        intent.putExtra("extra_all_followers", allFollowersChecked);
        intent.putExtra("extra_followers_ids", followers);
        return intent;
    }

    @BindView(R.id.layout_challenge_followers)
    FrameLayout mLayoutChallengeFollowers;
    @BindView(R.id.text_challenge_followers)
    TextView mTextChallengeFollowers;

    private SelectFollowersAdapter adapter;
    /**
     * Selected follower ids used as a set: each id is stored as both key and value, so checking
     * the same profile twice keeps a single entry, and the size is the selection count.
     */
    private SparseIntArray selectedIds = new SparseIntArray();
    /**
     * Ids handed in by the caller, used only to restore checks after the followers load when
     * all-followers is off.
     */
    private int[] selectedFollowers;
    private boolean allFollowersChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.SelectFollowersActivity");
        super.onCreate(savedInstanceState);
        setActionBarLayout(R.layout.ab_custom_view_black);

        allFollowersChecked = getIntent().getBooleanExtra("extra_all_followers", false);
        selectedFollowers = getIntent().getIntArrayExtra("extra_followers_ids");

        setupAdapter();
        if (AppUtils.isOnline()) {
            // 0 stands for no logged-in user and makes loadFollowers show the error state without
            // sending a request.
            int userId = 0;
            Profile userProfile = Profile.getLoggedInUser();
            if (userProfile != null) {
                userId = userProfile.getId();
            }
            loadFollowers(userId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_followers;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_challenge_followers, menu);
        setupSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Consumed here; the action view's expand listener does the work.
            case R.id.action_search:
                result = true;
                break;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void setupAdapter() {
        adapter = new SelectFollowersAdapter(this, new SelectFollowersAdapter.SelectionListener() {

            @Override
            public void onProfileChecked(boolean checked, Profile profile) {
                // The count text follows the set size; passing false means single checks never
                // show the all-followers title.
                if (checked) {
                    selectedIds.put(profile.getId(), profile.getId());
                } else {
                    selectedIds.delete(profile.getId());
                }
                updateSelectionCount(selectedIds.size(), false);
            }

            @Override
            public void onAllProfilesChecked(boolean checked, List<Profile> profileList, boolean clearItems) {
                // Unchecking all keeps the existing set unless clearItems is true. Example: with
                // three ids selected, an uncheck with clearItems false leaves the count at 3 and
                // the button visible.
                allFollowersChecked = checked;
                if (checked) {
                    for (Profile profile : profileList) {
                        selectedIds.put(profile.getId(), profile.getId());
                    }
                } else if (clearItems) {
                    selectedIds.clear();
                }
                updateSelectionCount(selectedIds.size(), checked);
            }
        });
        adapter.setHasFooter(true);
        setRecyclerAdapter(adapter);

        // Listeners
        mLayoutChallengeFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the ids from the set together with the flag; ids picked individually are
                // returned even when the flag is true.
                Intent intent = new Intent();
                intent.putExtra("extra_followers_ids", AppUtils.getIds(selectedIds));
                intent.putExtra("extra_all_followers", allFollowersChecked);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setupSearchView(Menu menu) {
        // get search menu item
        MenuItem menuSearch = menu.findItem(R.id.action_search);
        if (menuSearch == null) {
            return;
        }

        // After the null checks below, the query text colour, hint colour and close icon are
        // restyled through the appcompat SearchView's own child view ids.
        SearchView searchView = (SearchView) menuSearch.getActionView();
        if (searchView == null) {
            return;
        }

        // DESIGN
        searchView.setQueryHint(AppUtils.getString(R.string.text_query_search_hint));
        ((EditText) (searchView.findViewById(R.id.search_src_text))).setTextColor(getResources().getColor(R.color.grey_dark));
        ((EditText) (searchView.findViewById(R.id.search_src_text))).setHintTextColor(getResources().getColor(R.color.cool_grey));
        ((AppCompatImageView) searchView.findViewById(R.id.search_close_btn)).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_close_dark));

        // LISTENERS
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submit is ignored, because filtering already runs on every text change.
            @Override
            public boolean onQueryTextSubmit(String query) {
                // do nothing
                return false;
            }

            @Override
            public boolean onQueryTextChange(String filter) {
                // Filters the adapter's list on every change, including when the text is cleared.
                adapter.getFilter().filter(filter);
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(menuSearch, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Expanding hides the footer and removes the row at index 0, the select-all
                // placeholder that loadFollowers inserted, so it cannot be picked while filtering;
                // collapsing puts both back.
                adapter.setHasFooter(false);
                adapter.removeProfile(0);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                adapter.setHasFooter(true);
                adapter.addProfile(0, Profile.createEmptyProfile(AppUtils.getString(R.string.text_select_all)));
                return true;
            }
        });
    }

    /**
     * Sets the button title, then slides the button to translation 0 (shown) when anything is
     * selected, or down by its own height (hidden) when the set is empty. Example: 2 selected
     * gives the plural text for 2 and translation 0, while 0 selected moves it down by its height
     * over 300 ms.
     */
    private void updateSelectionCount(int selectedCount, boolean onAllFollowersChecked) {
        String title;
        if (onAllFollowersChecked) {
            title = AppUtils.getString(R.string.text_challenge_all_followers);
        } else {
            title = AppUtils.getQuantityString(R.plurals.text_challenge_followers_count, selectedCount, selectedCount);
        }
        mTextChallengeFollowers.setText(title);

        // slide the button in when something is selected, out otherwise
        float translation = selectedCount > 0 ? 0 : mLayoutChallengeFollowers.getHeight();
        mLayoutChallengeFollowers.animate()
                .translationY(translation)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    private void loadFollowers(int userId) {
        if (userId == 0) {
            showError();
        } else {
            getSpiceManager().execute(new GetFollowersRequest(userId, false), new ActivityRequestListener<GetFollowersResponse>(this) {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    Timber.e("Unable to obtain followers from Server");
                    showError();
                }

                @Override
                public void onRequestSuccess(GetFollowersResponse getFollowersResponse) {
                    super.onRequestSuccess(getFollowersResponse);
                    Timber.d("Followers obtained successfully");
                    List<Profile> profileList = getFollowersResponse.getResult().getFollowers();
                    // The placeholder goes in at index 0 before the list reaches the adapter, and
                    // the search expand and collapse handlers rely on that index. A null or empty
                    // list shows the content state with no rows set.
                    if (profileList != null && profileList.size() != 0) {
                        profileList.add(0, Profile.createEmptyProfile(AppUtils.getString(R.string.text_select_all)));
                        adapter.setProfiles(profileList);

                        // With all-followers on, every real follower id goes into the set, and
                        // isEmptyProfile skips the placeholder. Otherwise the caller's ids are put
                        // into the set and passed to the adapter to re-check, whether or not they
                        // appear in the loaded list.
                        if (allFollowersChecked) {
                            adapter.setAllChecked(true);
                            for (Profile profile : profileList) {
                                if (!profile.isEmptyProfile()) {
                                    selectedIds.put(profile.getId(), profile.getId());
                                }
                            }
                            updateSelectionCount(selectedIds.size(), true);
                        } else {
                            ArrayList<Integer> selectedIdsList = new ArrayList<>(selectedFollowers.length);
                            for (int i = 0; i < selectedFollowers.length; i++) {
                                selectedIdsList.add(selectedFollowers[i]);
                                selectedIds.put(selectedFollowers[i], selectedFollowers[i]);
                            }
                            adapter.restoreCheckedIds(selectedIdsList);
                            updateSelectionCount(selectedIds.size(), false);
                        }

                        showContent();
                    } else {
                        showContent();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.SelectFollowersActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.SelectFollowersActivity");
        super.onStart();
    }
}
