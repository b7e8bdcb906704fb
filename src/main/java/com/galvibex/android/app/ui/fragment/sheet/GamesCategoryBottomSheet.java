/*
 * Shows a list of games in a bottom sheet, titled after a genre, a category or a fixed label, with
 * the content chosen by the GameListType stored in the arguments. The static factories write the
 * type, games, genre or category and screen name into a Bundle, and onCreateView reads them back,
 * fills the games list and sets the title. For genre, category and trending lists it also starts
 * one games request. setupAdapter then wraps the games list in the adapter, and the shared
 * callback hands any response to updateGames. updateGames refreshes the tier of games already
 * listed and appends the rest. Tapping a game opens GameActivity with the sheet's screen name.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GameBottomSheetAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest;
import com.galvibex.android.app.client.rpc.response.GetGamesRpcResponse;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GameCategory;
import com.galvibex.android.app.model.Genre;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.core.model.Pagination;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;
import com.galvibex.android.app.ui.fragment.base.RecyclerBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Bottom sheet containing the games of a {@link Genre}, a {@link GameCategory} or a given list of games.
 */
public class GamesCategoryBottomSheet extends RecyclerBottomDialogFragment {

    /**
     * Fragment tag built from this class by AppUtils.getTag, for callers that show or look up the
     * sheet.
     */
    public static final String TAG = AppUtils.getTag(GamesCategoryBottomSheet.class);

    /**
     * Stores the genre together with the games already known for it, so the list opens with them
     * while onCreateView requests that genre's games.
     */
    public static GamesCategoryBottomSheet newGenreInstance(final Genre genre, final ArrayList<NewGame> games, ScreenName screenName) {
        final GamesCategoryBottomSheet instance = new GamesCategoryBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable("extra_genre", genre);
        args.putParcelableArrayList("extra_games", games);
        args.putSerializable("extra_type", GameListType.GENRE_GAMES);
        args.putParcelable("extra_screen_name", screenName);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Used for types whose games come fully from the caller; no genre or category is stored, so
     * this must not be given GENRE_GAMES or CATEGORY_GAMES, whose branches in onCreateView read
     * those arguments.
     */
    public static GamesCategoryBottomSheet newInstance(final GameListType type, final ArrayList<NewGame> games, ScreenName screenName) {
        final GamesCategoryBottomSheet instance = new GamesCategoryBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("extra_type", type);
        args.putParcelableArrayList("extra_games", games);
        args.putParcelable("extra_screen_name", screenName);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Stores no games list: onCreateView builds the initial list from the category's own games
     * instead.
     */
    public static BaseBottomDialogFragment newCategoryInstance(GameCategory category, ScreenName screenName) {
        GamesCategoryBottomSheet instance = new GamesCategoryBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable("extra_category", category);
        args.putSerializable("extra_type", GameListType.CATEGORY_GAMES);
        args.putParcelable("extra_screen_name", screenName);
        instance.setArguments(args);
        return instance;
    }

    /** The discover screen's "see all" of its featured or latest games, shown as passed. */
    public static GamesCategoryBottomSheet newInstanceForGames(final GameListType type, final ArrayList<Game> games) {
        // Converts each Game to NewGame because the sheet and its adapter work on NewGame; the
        // screen name is always "discover".
        ArrayList<NewGame> newGames = new ArrayList<>();
        for (Game game : games) {
            newGames.add(new NewGame(game));
        }
        return newInstance(type, newGames, new ScreenName("discover", null, null));
    }

    /**
     * Selects the title, the initial data source, whether more games are fetched and the tracking
     * name.
     */
    public enum GameListType {
        GENRE_GAMES,
        CATEGORY_GAMES,
        LAST_PLAYED_GAMES,
        TRENDING_GAMES,
        FAVOURITE_GAMES,
        FEATURE_GAMES,
        LATEST_GAMES
    }

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.button_close)
    ImageView mButtonClose;

    /**
     * Created once in setupAdapter; updateGames depends on it being set.
     */
    private GameBottomSheetAdapter adapter;
    /**
     * Starts as an empty list so the CATEGORY_GAMES branch can add to it; the other branches
     * replace it with the argument list.
     */
    private List<NewGame> games = new ArrayList<>();
    private Genre genre;
    private GameListType type;
    private ScreenName screenName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_game_category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        boolean enableLoadMore = true;

        // The factories always store this key, so type is never expected to be null here; a
        // missing value would fail in the switch.
        type = (GamesCategoryBottomSheet.GameListType) getArguments().get("extra_type");
        screenName = getArguments().getParcelable("extra_screen_name");
        // Genre, category and trending keep enableLoadMore true and start a network load; last
        // played, favourite, featured and latest only show the games passed in.
        switch (type) {
            case GENRE_GAMES:
                genre = getArguments().getParcelable("extra_genre");
                games = getArguments().getParcelableArrayList("extra_games");
                mTextTitle.setText(genre.getName());
                loadGenreGames(genre.getId());
                break;
            case LAST_PLAYED_GAMES:
                games = getArguments().getParcelableArrayList("extra_games");
                mTextTitle.setText(R.string.text_last_played_games);
                enableLoadMore = false;
                break;
            case FAVOURITE_GAMES:
                games = getArguments().getParcelableArrayList("extra_games");
                mTextTitle.setText(getString(R.string.text_favorite_games));
                enableLoadMore = false;
                break;
            case FEATURE_GAMES:
            case LATEST_GAMES:
                games = getArguments().getParcelableArrayList("extra_games");
                mTextTitle.setText(type == GameListType.FEATURE_GAMES ? R.string.text_featured_games : R.string.text_latest_games);
                enableLoadMore = false;
                break;
            case CATEGORY_GAMES:
                GameCategory category = getArguments().getParcelable("extra_category");
                // Category games arrive as Game and are converted one by one into the initially
                // empty games list.
                for (Game game : category.getGames()) {
                    games.add(new NewGame(game));
                }
                mTextTitle.setText(category.getCategory().getName());
                // The category's own id is passed to the same request used for genres.
                loadGenreGames(category.getCategory().getId());
                break;
            case TRENDING_GAMES:
                games = getArguments().getParcelableArrayList("extra_games");
                mTextTitle.setText(R.string.text_trending_games);
                loadTrendingGames();
                break;
        }
        // Copies the list so the adapter never holds the list object stored in the arguments
        // Bundle.
        games = new ArrayList<>(games);
        // Runs after the load above is started, in the same call, so adapter is assigned before
        // updateGames can use it.
        setupAdapter(enableLoadMore);

        return view;
    }

    /**
     * Converts back to Game because GameActivity.start takes a Game.
     */
    private void openGame(NewGame item, int position) {
        Game game = new Game(item);
        GameActivity.start(getContext(), game, screenName);
    }

    private void setupAdapter(boolean loadMore) {
        // The last argument is true only for genre and category lists.
        adapter = new GameBottomSheetAdapter(getActivity(), this::openGame, games, loadMore, type == GameListType.GENRE_GAMES || type == GameListType.CATEGORY_GAMES);
        setAdapter(adapter);
        mButtonClose.setOnClickListener(this::onCloseClick);

        showContent();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void loadGenreGames(int genreId) {
        // Sends one request, Pagination(100, 0) with the default sort. No further pages are
        // requested from here.
        // game.getAll (GetGamesRpcRequest) in the server's default order (no sort type named).
        ApiClient.execute(apiService.getGames(new GetGamesRpcRequest(new Pagination(100, 0), genreId, null, null, false)), callback);
    }

    private void loadTrendingGames() {
        // Same single 100-item request as loadGenreGames, but with no genre id.
        ApiClient.execute(apiService.getGames(new GetGamesRpcRequest(new Pagination(100, 0), null, null, null, false)), callback);
    }

    /**
     * Example: with listed ids {1, 2} and a response with ids {2, 3}, game 2 only takes the
     * response's tier and game 3 is appended. Each new game is compared only with the games
     * already listed, so a repeat inside one response is not caught.
     */
    private void updateGames(List<NewGame> newGames) {
        // The empty state is shown only when nothing was listed before and the response is empty
        // too; with games already listed, an empty response just removes the last item and adds
        // nothing.
        if (games.isEmpty() && newGames.size() == 0) {
            showEmptyState();
            return; // There are no games at all
        }

        // Drops the adapter's last item before the new games are merged.
        adapter.removeLastItem();

        List<NewGame> newItems = new ArrayList<>();
        for (NewGame newGame : newGames) {
            boolean add = true;
            for (NewGame feedItem : games) {
                if (newGame.getId() == feedItem.getId()) {
                    add = false;
                    // update game my tier in case it exists
                    feedItem.setMyTier(newGame.getMyTier());
                    break;
                }
            }
            if (add) {
                newItems.add(newGame);
            }
        }

        // The adapter is notified only when at least one game was appended; tier changes alone
        // trigger no refresh here.
        if (!newItems.isEmpty()) {
            adapter.addItems(newItems);
            adapter.notifyDataSetChanged();
        }
    }

    private void onGamesLoaded(GetGamesRpcResponse response) {
        // Loads from the three request methods all end here through the shared callback.
        updateGames(response.getResult().getGames());
    }

    /**
     * Genre and category lists share the same name, and featured and latest fall through to the
     * empty string.
     */
    public static String getTrackingName(GameListType type) {
        switch (type) {
            case GENRE_GAMES:
                return "games category";
            case LAST_PLAYED_GAMES:
                return "games last played";
            case FAVOURITE_GAMES:
                return "games favourite";
            case TRENDING_GAMES:
                return "games trending";
            case CATEGORY_GAMES:
                return "games category";
        }

        return "";
    }

    /**
     * Response callback for loading games from sheet.
     */
    ApiClient.ResponseCallback<GetGamesRpcResponse> callback = new ApiClient.ResponseCallback<GetGamesRpcResponse>() {

        @Override
        public void onSubscribe(Disposable d) {
            addPendingRequest(d);
        }

        @Override
        public void onNext(GetGamesRpcResponse response) {
            onGamesLoaded(response);
        }

        @Override
        public void onError(Throwable e) {
            Timber.e("Unable to load games");
            showError();
        }
    };
}
