/*
 * Search screen that turns text typed in the search box into a delayed search and shows the
 * results on the pages of a ViewPager. Each text change cancels any queued search and posts a new
 * one 500 ms later. When that search runs it is dropped unless its text still equals the query
 * field; otherwise it goes to the server through ApiManager, or to searchLocally when the device
 * had no network at creation. Responses are kept in searchResponse so a tab switch can redraw the
 * selected page from it, and clearing the box puts the pages back on recent items. searchType,
 * read from the intent, picks a tabbed search (0) or a single page without tabs.
 */
package com.galvibex.android.app.ui.activity;

import com.galvibex.android.app.util.AppUtils;
import timber.log.Timber;
import io.reactivex.disposables.Disposable;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvibex.android.app.ui.fragment.SearchPageFragment;
import com.galvibex.android.app.adapter.pager.SearchPagerAdapter;
import com.galvibex.android.app.ui.fragment.SearchGamesFragment;
import com.galvibex.android.app.ui.fragment.SearchPeopleFragment;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiManager;
import com.galvibex.android.app.client.rpc.request.SearchGlobalRpcRequest;
import com.galvibex.android.app.client.rpc.request.SearchUserRpcRequest;
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse.UserResult;
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.model.section.GameItem;
import com.galvibex.android.app.model.section.search.SearchFriendItem;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.ui.activity.base.NetworkActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CentralSearchActivity extends NetworkActivity {

    private static final String TAG = AppUtils.getTag(CentralSearchActivity.class);

    /**
     * Handler() binds to the looper of the thread that builds the activity, the main thread, so
     * the delayed performSearch runs on the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * The last response accepted for the current query. It is null before any search returns and
     * after the box is emptied. Tab changes and failed searches redraw from it.
     */
    private SearchGlobalRpcResponse searchResponse;
    private SearchPagerAdapter pagerAdapter;
    /**
     * The current text of the search box, set in afterTextChanged before any search is scheduled.
     * Queued searches and late responses are compared against it.
     */
    private String query = "";

    /**
     * Set when a search is scheduled. It is cleared by a response, an error, a finished local
     * search or an emptied box. onResume uses it to post again a search that onPause cancelled.
     */
    private boolean searchPending = false;
    private boolean resultsPending = false;
    /**
     * Handed to the pages as RECENT game items when offlineMode is set.
     */
    private List<NewGame> recentGames = new ArrayList<>();
    /**
     * 0 gives the tabbed global search. Any other value hides the tabs and sends user search
     * requests. It is read once from extra_type in onCreate.
     */
    private int searchType = 0;
    /**
     * Sampled once in onCreate, so a later network change does not switch between remote and local
     * search.
     */
    private boolean offlineMode = false;

    // views
    @BindView(R.id.layout_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.layout_viewPager)
    FrameLayout mViewPagerLinearLayout;
    @BindView(R.id.input_search_phase)
    EditText mSearchEditText;
    @BindView(R.id.btn_clean_search)
    ImageButton mSearchCleanButton;
    @BindView(R.id.btn_go_back)
    ImageButton mSearchBackButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_central_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // searchType must be set before setupViewPager, which passes it to SearchPagerAdapter and
        // uses it to choose tabs or a hint.
        searchType = getIntent().getIntExtra("extra_type", 0);
        // setupViewPager also calls setupSearchInput, so the text and key listeners are attached
        // once, here.
        setupViewPager();
        offlineMode = !AppUtils.isNetworkAvailable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            // Removes the pager's page-change listeners, including the one
            // TabLayout.setupWithViewPager adds.
            mViewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a queued search but leaves searchPending set, so onResume can post it again.
        cancelScheduledSearch();
        // Zero ids turn off the transition animation. When finishing, the later call sets the
        // "none" animations instead.
        overridePendingTransition(0, 0);
        if (isFinishing()) {
            overridePendingTransition(R.anim.animation_activity_none, R.anim.animation_activity_none);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: typing "cat" and leaving within 500 ms leaves searchPending true and query
        // "cat", so on return "cat" is scheduled again. scheduleSearch then skips clearResults
        // because searchPending is already true.
        if (searchPending && query.length() >= 1) {
            scheduleSearch(query);
        }
        // An empty box shows the recent items again on return.
        if (query != null && query.length() < 1) {
            refreshRecentGames();
        }
        // The box gets focus, a cursor and the keyboard on every resume, so the user can type
        // straight away.
        mSearchEditText.setCursorVisible(true);
        mSearchEditText.performClick();
        mSearchEditText.requestFocus();
        AppUtils.showKeyboard(this, mSearchEditText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(R.anim.animation_activity_none, R.anim.animation_activity_none);
    }

    private void cancelScheduledSearch() {
        // Removes every callback and message on this handler, not only the last search posted.
        handler.removeCallbacksAndMessages(null);
    }

    private void scheduleSearch(final String query) {

        // Pages switch to loading only on the first keystroke of a burst; later keystrokes while a
        // search is pending leave them as they are.
        if (!searchPending) {
            searchPending = true;
            clearResults();
        }

        // Posts with the text captured now. Example: typing "c", "ca", "cat" within 500 ms cancels
        // the first two posts in afterTextChanged, and only "cat" runs.
        handler.postDelayed(() -> performSearch(query), 500);
    }

    /**
     * Offline search: keeps the games whose names start with the query, compared case-sensitively,
     * and shows them on the current page.
     */
    private void searchLocally(final String query) {

        // Locate games by query text
        List<NewGame> resultsAsNewGames = new ArrayList<>();

        List<NewGame> foundGames = new ArrayList<>();
        for (NewGame newGame : resultsAsNewGames) {
            // The length check keeps substring in range. Example: query "Po" matches "Poker" ("Po"
            // equals "Po") but not "poker", and a name shorter than two characters is skipped.
            if (query.length() <= newGame.getName().length()) {
                String gameName = newGame.getName().substring(0, query.length());

                if (TextUtils.equals(query, gameName)) {
                    foundGames.add(newGame);
                }
            }
        }

        // The local search finishes synchronously, so the pending flag clears before the results
        // are shown.
        searchPending = false;

        // Update the UI with search results
        final List<SectionItem> resultSearchItems = toGameItems(foundGames, GameItem.Type.QUERY);
        // Only the page now shown gets the items; the other pages keep what they last showed.
        showItems(query, resultSearchItems, mViewPager.getCurrentItem());
    }

    private void searchRemote(final String query) {

        // Type 0 sends a global search and any other type sends a user search; both answer with a
        // SearchGlobalRpcResponse.
        if (searchType == 0) {

            SearchGlobalRpcRequest request = new SearchGlobalRpcRequest(query, new Pagination(20, 0));
            // The Disposable that onSubscribe receives is passed to addDisposable from
            // NetworkActivity.
            ApiManager.subscribe(
                    RpcRequestFactory.create(request),
                    new ApiManager.SimpleCallback<SearchGlobalRpcResponse>() {
                        @Override
                        public void onNext(SearchGlobalRpcResponse result) {
                            // A response for a query the user has since edited is dropped, and
                            // searchPending stays set for the newer search.
                            if (!query.equals(CentralSearchActivity.this.query)) {
                                return;
                            }
                            Timber.d("Search performed successfully");
                            searchPending = false;
                            searchResponse = result;
                            // Only the current page is drawn; in the tabbed mode other pages get
                            // this response when their tab is selected.
                            showResults(query, searchResponse, mViewPager.getCurrentItem());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("Unable to perform search");
                            // The page is redrawn from the previous searchResponse, which may
                            // belong to an earlier query; if it is null the page is cleared.
                            showResults(query, searchResponse, mViewPager.getCurrentItem());
                            searchPending = false;
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }
                    }
            );

        } else {

            // Same flow as the global branch, with a SearchUserRpcRequest.
            SearchUserRpcRequest request = new SearchUserRpcRequest(query, new Pagination(20, 0));
            ApiManager.subscribe(
                    RpcRequestFactory.create(request),
                    new ApiManager.SimpleCallback<SearchGlobalRpcResponse>() {
                        @Override
                        public void onNext(SearchGlobalRpcResponse result) {
                            if (!query.equals(CentralSearchActivity.this.query)) {
                                return;
                            }
                            Timber.d("Search performed successfully");
                            searchPending = false;
                            searchResponse = result;
                            showResults(query, searchResponse, mViewPager.getCurrentItem());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("Unable to perform search");
                            showResults(query, searchResponse, mViewPager.getCurrentItem());
                            searchPending = false;
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }
                    }
            );
        }
    }

    /**
     * Runs on the handler after the delay and reads offlineMode to choose remote or local search.
     */
    private void performSearch(final String queryPhase) {

        // The query may have changed while the search was delayed; skip stale requests.

        if (!queryPhase.equals(query)) {
            return;
        }

        Logger.d(TAG, "Search will be performed for phase: " + query);

        if (!offlineMode) {
            searchRemote(query);
        } else {
            searchLocally(query);
        }
    }

    /**
     * Wraps each game in the response as a GameItem of the given type for the games page.
     */
    private List<SectionItem> gameItemsFromResponse(SearchGlobalRpcResponse response, GameItem.Type type) {
        List<SectionItem> gameFeedItems = new ArrayList<>();
        for (NewGame newGame : response.getResult().getGames()) {
            gameFeedItems.add(new GameItem(this, newGame, type));
        }
        return gameFeedItems;
    }

    /**
     * The same wrapping for an in-memory game list, used for local results and offline recent
     * items.
     */
    private List<SectionItem> toGameItems(List<NewGame> newGames, GameItem.Type type) {
        List<SectionItem> gameItems = new ArrayList<>();
        for (NewGame newGame : newGames) {
            gameItems.add(new GameItem(this, newGame, type));
        }
        return gameItems;
    }

    private List<SectionItem> toSectionItems(SearchGlobalRpcResponse response, GameItem.Type type) {
        // The people page lists the users the search found.
        List<SectionItem> userItems = new ArrayList<>();
        for (UserResult user : response.getResult().getUsers()) {
            userItems.add(new SearchFriendItem(this, user, null));
        }
        return userItems;
    }

    private boolean onKey(View view, int keyCode, KeyEvent event) {
        // Enter on key-down calls AppUtils.hideKeyboard. Returning false lets the EditText still handle the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                AppUtils.hideKeyboard(this, mSearchEditText);
            }
        }
        return false;
    }

    /**
     * Starts the default tabbed search: extra_type is absent, so onCreate reads 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CentralSearchActivity.class);
        startWithQuery(context, intent, null);
    }

    /** Opens the search on one kind: 1 games, 2 people (the friends screens' search). */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CentralSearchActivity.class);
        intent.putExtra("extra_type", type);
        startWithQuery(context, intent, null);
    }

    public static void startWithQuery(Context context, Intent intent, String query) {
        // setFlags replaces any flags already on the intent. SINGLE_TOP reuses an instance already
        // on top of the task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_search_query", query);
        context.startActivity(intent);
    }

    private void setupSearchInput() {

        mSearchEditText.addTextChangedListener(new TextWatcher() {

            // Last text seen, so a change event that leaves the text as it was does nothing.
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.equals(s.toString(), lastText)) {
                    return;
                }
                lastText = s.toString();
                // query is updated before cancelling and scheduling, so performSearch and late
                // responses compare against the new text.
                query = String.valueOf(s);
                cancelScheduledSearch();
                // Any non-empty text searches. Example: typing "a" schedules a search, and
                // deleting it back to "" drops the cached response and shows the recent items.
                if (query.length() >= 1) {
                    scheduleSearch(String.valueOf(s));
                } else {
                    searchPending = false;
                    searchResponse = null;
                    refreshRecentGames();
                }
                // INVISIBLE keeps the clean button's space in the layout, so the box does not
                // shift as text appears.
                mSearchCleanButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });

        mSearchEditText.setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));
        mSearchEditText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));

        mSearchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchBackButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back_dark));

        mSearchBackButton.setOnClickListener(v -> onBackClicked(v));
        mSearchCleanButton.setOnClickListener(v -> onCleanClicked(v));
    }

    private void setupViewPager() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), searchType);
        mViewPager.setAdapter(pagerAdapter);
        // With the offscreen limit equal to the page count, pages stay attached once created.
        // clearResults and refreshRecentGames act only on added fragments, and this lets them
        // reach every page.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        // Type 0 links the tabs to the pager and redraws a page from the cached response when its
        // tab is selected.
        if (searchType == 0) {
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    showResults(query, searchResponse, tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            // Other types show one kind of search: tabs hidden, pager padding removed, and the
            // games hint for 1 or the friends hint for any other value.
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setPadding(0, 0, 0, 0);
            mSearchEditText.setHint(searchType == 1 ? R.string.text_query_search_games : R.string.text_query_search_friends);
        }

        // Listeners are attached after pagerAdapter exists, because the text watcher reaches the
        // pages through it.
        setupSearchInput();
    }

    /**
     * Online, each added page is told to show its own recent items; offline, pages get recentGames
     * as RECENT game items.
     */
    private void refreshRecentGames() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof SearchPageFragment && fragment.isAdded()) {

                if (!offlineMode) {
                    ((SearchPageFragment) fragment).showRecentItems();
                } else {
                    ((SearchPageFragment) fragment)
                            .setRecentItems(
                                    toGameItems(recentGames, GameItem.Type.RECENT)
                            );
                }
            }
        }
    }

    /**
     * Passing null items and a null query clears the page's results; this is used when there is
     * nothing to show.
     */
    private void clearPage(int page) {
        Fragment fragment = pagerAdapter.getItem(page);
        if (fragment instanceof SearchPageFragment) {
            ((SearchPageFragment) fragment).showResults(null, null);
        }
    }

    /**
     * Puts every added page into its loading state when a new burst of searches starts.
     */
    private void clearResults() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof SearchPageFragment && fragment.isAdded()) {
                ((SearchPageFragment) fragment).showLoading();
            }
        }
    }

    /**
     * Converts the response for the kind of page at this index: games for SearchGamesFragment,
     * users for SearchPeopleFragment. A null response clears the page instead.
     */
    private void showResults(String query, SearchGlobalRpcResponse result, int page) {
        if (result == null) {
            clearPage(page);
            return;
        }
        Fragment fragment = pagerAdapter.getItem(page);
        if (fragment instanceof SearchPageFragment) {
            // Only the games and people pages receive items; other SearchPageFragment pages stay as they are.
            if (fragment instanceof SearchGamesFragment) {
                ((SearchPageFragment) fragment).showResults(gameItemsFromResponse(result, GameItem.Type.QUERY), query);
            } else if (fragment instanceof SearchPeopleFragment) {
                ((SearchPageFragment) fragment).showResults(toSectionItems(result, GameItem.Type.QUERY), query);
            }
        }
    }


    /**
     * Like showResults but for a ready item list, which either kind of page receives unchanged.
     */
    private void showItems(String query, List<SectionItem> items, int page) {
        if (items == null) {
            clearPage(page);
            return;
        }
        Fragment fragment = pagerAdapter.getItem(page);
        if (fragment instanceof SearchPageFragment) {
            if (fragment instanceof SearchGamesFragment) {
                ((SearchPageFragment) fragment).showResults(items, query);
            } else if (fragment instanceof SearchPeopleFragment) {
                ((SearchPageFragment) fragment).showResults(items, query);
            }
        }
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // The cursor shows only while the box has focus; onResume turns it on again.
        mSearchEditText.setCursorVisible(hasFocus);
    }

    private void onBackClicked(View view) {
        // The back arrow acts like the system back press.
        onBackPressed();
    }

    private void onCleanClicked(View view) {
        // Emptying the box fires afterTextChanged, which clears the cached response and shows the
        // recent items.
        mSearchEditText.setText("");
    }
}
