/*
 * Shows a bottom sheet listing games the user can attach to a post: it loads a trending list when
 * it opens and a filtered list as the user types. Typing is debounced. Each edit stores the text
 * in searchQuery and clears pending handler work. Only while the search bar is open does it post a
 * check 500 ms later, which sends a request only if the field still holds that same text. Both
 * request kinds feed one shared callback that fills the adapter or shows an error. Tapping a game
 * hands it to the registered listener and closes the sheet, and every stop hands null and 0 to the
 * same listener.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.PickGameAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.FindGamesRequest;
import com.galvibex.android.app.client.request.GetGamesRequest;
import com.galvibex.android.app.client.response.FindGamesResponse;
import com.galvibex.android.app.exception.ApiException;
import com.galvibex.android.app.helper.listener.GameSelectListener;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.helper.listener.SimpleTextWatcher;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment;
import com.galvibex.android.app.util.AppUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Bottom sheet letting the user pick a game for a post, with optional search
 */
public class PickGameForPostBottomSheet extends RecyclerBottomDialogFragment {

    public static final String TAG = AppUtils.getTag(PickGameForPostBottomSheet.class);

    /**
     * Search text field; the watcher added in initViews turns its edits into delayed search
     * requests.
     */
    @BindView(R.id.input_search)
    EditText mInputSeach;

    /**
     * Shown while search is open; the two click handlers swap it with mLayoutSearchPassive.
     */
    @BindView(R.id.layout_search_active)
    View mLayoutSearchActive;

    @BindView(R.id.layout_search_passive)
    View mLayoutSearchPassive;

    private PickGameAdapter adapter;
    /**
     * One callback serves both request kinds in searchGames; it is created in initViews, so
     * initViews must run before the first search.
     */
    private ApiClient.RpcCallback<FindGamesResponse> gamesCallback;

    /**
     * Bound to the looper of the thread that constructs the fragment and used only to delay
     * searches; clearing it on each edit is what debounces typing.
     */
    private final Handler handler = new Handler();
    private GameSelectListener<Game> gameSelectListener;
    /**
     * Latest text seen by the watcher, compared with the field when a delayed search fires.
     */
    private String searchQuery;
    /**
     * Searches are scheduled only while this is true; the open and close handlers set it.
     */
    private boolean searchActive = false;

    public static PickGameForPostBottomSheet newInstance() {
        PickGameForPostBottomSheet f = new PickGameForPostBottomSheet();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initViews creates the adapter and gamesCallback, so it must come before the first
        // searchGames call, whose empty query requests the trending list.
        initViews();
        initRecyclerView();
        searchGames("");

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogStyle);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens instead of letting the
        // keyboard cover the list while the user types a query.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Bound to btn_search_game in PickGameForPostBottomSheet_ViewBinding; it opens the search bar
     * and lets edits schedule searches.
     */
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
        // Clearing the text fires the watcher while searchActive is still true, so an empty-query
        // search is scheduled and reloads the trending list 500 ms later.
        mInputSeach.setText("");

        searchActive = false;
    }

    /**
     * Method to initialize basic UI views and their actions
     */
    private void initViews() {
        mInputSeach.setHint(getString(R.string.text_query_search_games));
        mInputSeach.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchQuery = s.toString();
                // Drops every search queued by an earlier keystroke, so only an edit followed by
                // 500 ms of quiet leads to a request.
                handler.removeCallbacksAndMessages(null);

                if (searchActive) {
                    scheduleSearch();
                }
            }
        });

        adapter = new PickGameAdapter(getActivity(), new ItemClickListener2<Game>() {
            @Override
            public void onItemClick(Game item, int pos) {
                Timber.d("onItemClick");
                // The listener is optional; the sheet closes whether or not one is set.
                if (gameSelectListener != null) {
                    gameSelectListener.onSelect(item, pos);
                }
                dismiss();
            }
        });

        setAdapter(adapter);

        gamesCallback = new ApiClient.ResponseCallback<FindGamesResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Hands each request's Disposable to the base class through addPendingRequest.
                addPendingRequest(d);
            }

            @Override
            public void onNext(FindGamesResponse response) {
                Timber.d("Available games obtained");
                List<Game> games = response.getGames();
                adapter.setItems(games);
                showContent();
                FrameLayout bottomSheet = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Available games failure");
                // Details are logged only for ApiException; every failure shows the error state.
                if (e instanceof ApiException) {
                    Timber.e(e.toString());
                }

                showError();
            }
        };
    }

    /**
     * Method for scheduling sending request to get games
     */
    private void scheduleSearch() {
        // Example: typing "a" then "b" within 500 ms clears the run queued for "a", so one run
        // fires for "ab" and sends only if the field still reads "ab".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.d("Search control thread called");
                if (searchQuery.equals(mInputSeach.getText().toString())) {
                    searchGames(searchQuery);
                }
            }
        }, 500L);
    }

    /**
     * Method for sending request to get games
     */
    private void searchGames(String query) {
        // A null or empty query asks findGames for "trending"; any other text goes to getGames.
        // Both pass the same 200 and 0 arguments and report to the same callback.
        if (TextUtils.isEmpty(query)) {
            ApiClient.send(api.findGames(
                    new FindGamesRequest("trending", 200, 0)), gamesCallback);
        } else {
            ApiClient.send(api.getGames(
                    new GetGamesRequest(query, 200, 0)), gamesCallback);
        }
    }

    /**
     * Must be set before the user taps a game or the sheet stops, or the selection is not
     * delivered.
     */
    public void setGameSelectListener(GameSelectListener<Game> gameSelectListener) {
        this.gameSelectListener = gameSelectListener;
    }

    @Override
    public void onStop() {
        // Runs on every stop, so after a tap the listener receives the chosen game and then null
        // with 0 when dismissal stops the fragment; listeners must accept null.
        if (gameSelectListener != null) {
            gameSelectListener.onSelect(null, 0);
        }

        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_pick_post_game;
    }
}
