/*
 * Lists games in a bottom sheet, reports the chosen one over EventBus, then dismisses. On creation
 * it loads games with an empty term. The search field reloads with the typed term 500 ms after
 * typing stops, but only while search mode is active. Each loaded list gets a placeholder at index
 * 0 that picks a random real game when tapped. The event type depends on the host:
 * GameSelectedInGameEvent inside GameActivity, GameSelectedEvent elsewhere. A newer request
 * disposes the older one, so only the latest response fills the list.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.PickBattleGameAdapter;
import com.galvibex.android.app.exception.ApiException;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.rpc.request.GamesSearchRequest;
import com.galvibex.android.app.client.rpc.response.GamesSearchResponse;
import com.galvibex.android.app.event.game.GameSelectedEvent;
import com.galvibex.android.app.event.game.GameSelectedInGameEvent;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.SimpleTextWatcher;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Random;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class PickBattleGameBottomSheet extends RecyclerBottomDialogFragment {

    public final static String TAG = AppUtils.getTag(PickBattleGameBottomSheet.class);

    private PickBattleGameAdapter adapter;
    /**
     * Bound to the creating thread's Looper. Pending searches are removed on every text change,
     * which gives the 500 ms debounce.
     */
    private final Handler searchHandler = new Handler();
    /**
     * Last text seen by the watcher; performSearch compares it with the field to skip stale runs.
     */
    private String searchQuery;
    /**
     * True between onSearchGameClick and onCloseSearchClick; text changes outside that window
     * schedule no search.
     */
    private boolean searchActive = false;
    private boolean fullscreen = false;
    /**
     * Subscription of the latest loadGames call, disposed when a newer one subscribes.
     */
    private Disposable gamesRequest;

   
    @BindView(R.id.layout_search_passive)
    View mLayoutSearchPassive;
    @BindView(R.id.layout_search_active)
    View mLayoutSearchActive;
    @BindView(R.id.input_search)
    EditText mInputSeach;

    // The search and close buttons its ViewBinding keeps
    View mBtnSearchGame;
    View mBtnCloseSearch;
   

    /**
     * The flag travels in the arguments Bundle so it survives the fragment being recreated;
     * onCreateView reads it back.
     */
    public static PickBattleGameBottomSheet newInstance(boolean fullscreen) {
        PickBattleGameBottomSheet sheet = new PickBattleGameBottomSheet();
        Bundle args = new Bundle();

        args.putBoolean("fullscreen", fullscreen);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Precondition: the sheet came from newInstance. Without arguments, getArguments() returns
        // null and this line throws.
        fullscreen = getArguments().getBoolean("fullscreen");
        setupSearchInput();
        setupRecycler();
        showLoadingState();
        // The first load uses an empty term; performSearch later passes the typed text.
        loadGames("");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so fullscreen is already read; FLAG_FULLSCREEN hides the status
        // bar over the dialog.
        if (fullscreen) {
            Dialog dialog = getDialog();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the search field and list
        // stay above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog frame, leaving the look to BottomSheetDialogStyle.
        this.setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_pick_battle_game;
    }

    @OnClick
    void onSearchGameClick() {
        Timber.d("onSearchGameClick");

        AppUtils.showViews(mLayoutSearchActive);
        AppUtils.hideViews(mLayoutSearchPassive);
        searchActive = true;
    }

    @OnClick
    void onCloseSearchClick() {
        Timber.d("onCloseSearchClick");

        AppUtils.showViews(mLayoutSearchPassive);
        AppUtils.hideViews(mLayoutSearchActive);
        // Clearing the text fires the watcher while searchActive is still true. That schedules a
        // search for the empty term, which reloads the full list 500 ms later.
        mInputSeach.setText("");
        searchActive = false;
    }

    private void setupSearchInput() {
        mInputSeach.setHint(getString(R.string.text_query_search_games));
        mInputSeach.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchQuery = s.toString();
                // Dropping all pending callbacks first means only the last change within 500 ms
                // leads to a search. Typing "ch" and then "che" 200 ms apart runs one search, for
                // "che".
                searchHandler.removeCallbacksAndMessages(null);
                if (searchActive) {
                    scheduleSearch();
                }
            }
        });
    }

    private void setupRecycler() {
        adapter = new PickBattleGameAdapter(getActivity(), (item, pos) -> onItemClick(item, pos));
        setAdapter(adapter);
    }

    private void onItemClick(NewGame item, int position) {
        Timber.d("onItemClick");
        if (item.isRandomPlaceholder()) {
            // With only the placeholder in the list there is nothing to pick, so the tap does
            // nothing and the sheet stays open.
            if(adapter.getItemCount() == 1) {
                return;
            }
            // index 0 holds the random placeholder itself, so one of the games after it is picked;
            // at least one follows, so nextInt gets a positive bound.
            int randomIndex = new Random().nextInt(adapter.getItemCount() - 1) + 1;
            // With 4 items, nextInt(3) yields 0 to 2, so randomIndex is 1, 2 or 3.
            NewGame random = adapter.getItems().get(randomIndex);
            // instanceof is false for a null activity, so a detached sheet posts
            // GameSelectedEvent.
            if (getActivity() instanceof GameActivity) {
                EventBus.getDefault().post(new GameSelectedInGameEvent(random));
            } else {
                EventBus.getDefault().post(new GameSelectedEvent(random));
            }
        } else {
            if (getActivity() instanceof GameActivity) {
                EventBus.getDefault().post(new GameSelectedInGameEvent(item));
            } else {
                EventBus.getDefault().post(new GameSelectedEvent(item));
            }
        }
        dismiss();
    }

    private void scheduleSearch() {
        searchHandler.postDelayed(() -> performSearch(), 500L);
    }

    private void performSearch() {
        // The delayed Runnable can fire after unbind has nulled the field; then no search runs.
        if (mInputSeach == null) {
            return;
        }
        Timber.d("Search control thread called");
        // only search if the input did not change during the delay
        if (searchQuery.equals(mInputSeach.getText().toString())) {
            loadGames(searchQuery);
        }
    }

    private void loadGames(String term) {
        GamesSearchRequest request = new GamesSearchRequest(term,new Pagination(100,0));
        ApiClient.execute(apiService.searchGames(request), new ApiClient.ResponseCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Disposing the earlier subscription stops an older, slower response from
                // overwriting a newer one. The disposable is also passed to addPendingRequest.
                if (gamesRequest != null) {
                    gamesRequest.dispose();
                }
                gamesRequest = disposable;
                addPendingRequest(disposable);
            }

            @Override public void onNext(Object o) {
                // The cast throws ClassCastException if searchGames emits anything but a
                // GamesSearchResponse.
                onGamesLoaded((GamesSearchResponse) o);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Available games failure");
                if (e instanceof ApiException) {
                    Timber.e(e.toString());
                }
                // Any failure shows the error state; ApiException details are only logged.
                showError();
            }

            protected void onGamesLoaded(GamesSearchResponse response) {
                Timber.d("Available games obtained");
                List<NewGame> games = response.getGames();
                NewGame placeholder = new NewGame();
                placeholder.setRandomPlaceholder(true);
                // The placeholder goes into the response's own list at index 0, the position the
                // random pick in onItemClick skips.
                games.add(0, placeholder);
                adapter.setItems(games);
                showContent();
            }
        });
    }
}
