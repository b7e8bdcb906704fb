/*
 * Shows a paged list of games, each paired by position with a download state kept in a separate
 * list, plus an optional loader row held as a null item. The add methods append games through
 * addItems and push one matching state per game. onBindViewHolder reads the state to choose the
 * status text, icon colour and which progress bar shows. A tap on the row plays the game, and a
 * tap on the status button runs an action that depends on the row's state: queue, cancel, a
 * play/delete menu, or a retry menu. Each state change here or from the mark methods rewrites the
 * state entry and asks for that row to be redrawn, and the listener is told of downloads, cancels
 * and game choices.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GamePad;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.activity.OfflineGamesActivity.GameListType;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.CoverAnimations;
import com.galvibex.android.app.util.GameDataCache;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import static com.galvibex.android.app.ui.activity.OfflineGamesActivity.GameListType.DOWNLOADED_GAME;
import static com.galvibex.android.app.ui.activity.OfflineGamesActivity.GameListType.DOWNLOADING_ERROR;
import static com.galvibex.android.app.ui.activity.OfflineGamesActivity.GameListType.DOWNLOADING_GAME;
import static com.galvibex.android.app.ui.activity.OfflineGamesActivity.GameListType.DOWNLOADING_PENDING_GAME;
import static com.galvibex.android.app.ui.activity.OfflineGamesActivity.GameListType.ONLINE_GAMES;

public class OfflineGamesAdapter extends RecyclerAdapter<Game> {

    /**
     * One entry per game position, read by the same index as items; a position past its end is
     * bound as ONLINE_GAMES.
     */
    private List<GameListType> states = new ArrayList<>();
    private final GameActionListener<Game> listener;

    public OfflineGamesAdapter(Context context, GameActionListener<Game> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is the loader row (type 0), and any game gets type 1.
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_offline_game_item, parent, false));
        } else {
            return new LoaderViewHolder(contextRef.get(), parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        // The loader row has no data to bind.
        if (type == 0) { // Load more
            return;
        }

        final ViewHolder holder = ((ViewHolder) viewHolder);

        final Game game = items.get(position);
        holder.setGame(game);
        // The holder keeps this position, and its button handler uses it, so the value is the one
        // from the latest bind.
        holder.setPosition(viewHolder.getAdapterPosition());
        if (position >= states.size()) {
            holder.setState(ONLINE_GAMES);
        } else {
            holder.setState(states.get(position));
        }

        ImageLoader.loadImage(holder.gameImg, game.getImage());
        holder.name.setText(game.getName());
        Timber.d("Release size = %s", game.getReleaseSize());
        holder.size.setText(AppUtils.formatSize(game.getReleaseSize()));

        // When position is past the end of states (e.g. 3 states, position 4), this switch is
        // skipped and the state text, icon and bars keep whatever they last showed.
        if (states.size() > position) {
            switch (states.get(position)) {
                case ONLINE_GAMES:
                    holder.state.setVisibility(View.INVISIBLE);
                    holder.state.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.cool_grey));
                    holder.btnState.setImageResource(R.drawable.ic_download);
                    holder.btnState.setColorFilter(ContextCompat.getColor(contextRef.get(), R.color.primary), PorterDuff.Mode.SRC_IN);
                    holder.downloadProgress.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    break;
                case DOWNLOADED_GAME:
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.cool_grey));
                    holder.btnState.setImageResource(R.drawable.ic_offline_games);
                    holder.btnState.setColorFilter(ContextCompat.getColor(contextRef.get(), R.color.primary), PorterDuff.Mode.SRC_IN);
                    holder.state.setText(R.string.text_downloaded);
                    holder.downloadProgress.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    break;
                case DOWNLOADING_GAME:
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.primary));
                    holder.btnState.setImageResource(R.drawable.ic_downloading);
                    holder.btnState.setColorFilter(ContextCompat.getColor(contextRef.get(), R.color.primary), PorterDuff.Mode.SRC_IN);
                    // The same progress value fills the text and the horizontal bar.
                    holder.state.setText(AppUtils.getString(R.string.text_downloading, game.getDownloadProgress()));
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                    holder.downloadProgress.setProgress(game.getDownloadProgress());
                    break;
                case DOWNLOADING_PENDING_GAME:
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.primary));
                    holder.btnState.setImageResource(R.drawable.ic_downloading);
                    holder.btnState.setColorFilter(ContextCompat.getColor(contextRef.get(), R.color.primary), PorterDuff.Mode.SRC_IN);
                    // A pending row shows 0 in the text and shows progressBar in place of the
                    // download bar.
                    holder.state.setText(AppUtils.getString(R.string.text_downloading, 0));
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadProgress.setVisibility(View.GONE);
                    break;
                case DOWNLOADING_ERROR:
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.ranking_tier));
                    holder.btnState.setImageResource(R.drawable.ic_error_download);
                    holder.btnState.setColorFilter(ContextCompat.getColor(contextRef.get(), R.color.ranking_tier), PorterDuff.Mode.SRC_IN);
                    // The colour filter on the icon and the text colour both use the ranking_tier
                    // colour to mark the failure.
                    holder.state.setText(AppUtils.getString(R.string.download_failed, 0));
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadProgress.setVisibility(View.GONE);
                    break;
            }
        }

        // The position is read at click time, so it follows any moves made since this bind; play
        // runs only when a listener was given.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    playGame(game, viewHolder.getAdapterPosition());
                }
            }
        });
        // One shared listener per holder; it acts on the state set on the holder above.
        holder.btnState.setOnClickListener(holder.clickListener);
    }

    /**
     * Sets the state to pending and redraws before telling the listener, so the row changes at
     * once. The position must already have an entry in states, because set does not grow the list.
     */
    private void queueDownload(Game game, int position) {
        states.set(position, DOWNLOADING_PENDING_GAME);
        notifyItemChanged(position);
        listener.onDownloadRequested(game, position);
    }

    /**
     * Used for both a running and a pending download; the row goes back to the plain download
     * button.
     */
    private void cancelDownload(Game game, int position) {
        states.set(position, ONLINE_GAMES);
        notifyItemChanged(position);
        listener.onDownloadCancelled(game, position);
    }

    private void showDownloadedMenu(final Game game, ImageView view, final int position) {
        // The popup is themed through this wrapper so the menu takes the PopupMenuAges style.
        ContextThemeWrapper ctw = new ContextThemeWrapper(contextRef.get(), R.style.PopupMenuAges);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.getMenu().add(R.string.text_play_now);
        popup.getMenu().add(R.string.text_delete);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Items are matched by title text; any item other than "play now" is taken as
                // delete.
                if (TextUtils.equals(menuItem.getTitle(), contextRef.get().getString(R.string.text_play_now))) {
                    playGame(game, position);
                } else {
                    // Clears local data for the game, then shows the row as downloadable again.
                    deleteGame(game);
                    states.set(position, ONLINE_GAMES);
                    notifyItemChanged(position);
                }
                return true;
            }
        });
        popup.show();
    }

    private void showErrorMenu(final Game game, ImageView view, final int position) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(contextRef.get(), R.style.PopupMenuAges);
        PopupMenu popup = new PopupMenu(ctw, view);
        // The only item is "try again", so any click re-queues the download.
        popup.getMenu().add(contextRef.get().getResources().getString(R.string.text_try_again));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                queueDownload(game, position);
                return true;
            }
        });
        popup.show();
    }

    /**
     * Removes the game's cover animations and cached data by id and logs the delete.
     */
    private void deleteGame(Game game) {
        CoverAnimations.deleteGame(game.getId());
        GameDataCache.remove(game.getId());
        Analytics.logOfflineGameAction("delete");
    }

    /**
     * Checks in order: gamepad support, then a non-empty package string; either failure shows a
     * toast and stops. On success the listener is told first, then a sound plays and the game
     * screen opens with a screen name that carries the position.
     */
    private void playGame(Game game, int position) {
        if (!GamePad.isGamePadSupported(game.getGamePadId())) {
            Toaster.show(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
            return;
        }

        if (!TextUtils.isEmpty(game.getPackageString())) {
            listener.onGameSelected(game, position);
            AppUtils.playSound(R.raw.sound_new_game_opening);
            GameActivity.start(contextRef.get(), game, new ScreenName("games section offline", null, null, position));
        } else {
            Toaster.show(AppUtils.getString(R.string.msg_cannot_play_game));
        }
    }

    /**
     * Copies only the progress value into the stored game; the row's state is unchanged, so the
     * bar shows only once markDownloading has set DOWNLOADING_GAME.
     */
    public void updateDownloadProgress(Game game, int position) {
        items.get(position).setDownloadProgress(game.getDownloadProgress());
        notifyItemChanged(position);
    }

    /**
     * Each add method appends games and then the same number of states, so states grow in step
     * with the games added.
     */
    public void addDownloadedGames(List<Game> items) {
        addItems(items);
        for (int i = 0; i < items.size(); i++) {
            states.add(DOWNLOADED_GAME);
        }
    }

    public void addPendingGames(List<Game> items) {
        addItems(items);
        for (int i = 0; i < items.size(); i++) {
            states.add(DOWNLOADING_PENDING_GAME);
        }
    }

    public void addOnlineGames(List<Game> items) {
        addItems(items);
        for (int i = 0; i < items.size(); i++) {
            states.add(ONLINE_GAMES);
        }
    }

    /**
     * Each mark method overwrites the state at idx and redraws that row; idx must already be in
     * range, and a null idx fails when it is unboxed.
     */
    public void markDownloaded(Integer idx) {
        states.set(idx, DOWNLOADED_GAME);
        notifyItemChanged(idx);
    }

    public void markDownloading(Integer idx) {
        states.set(idx, DOWNLOADING_GAME);
        notifyItemChanged(idx);
    }

    public void markError(Integer idx) {
        states.set(idx, DOWNLOADING_ERROR);
        notifyItemChanged(idx);
    }

    /** The "loading more" row (a null item) below the last game while the next page loads. */
    public void showLoading() {
        // Adds a loader only if the list is empty or the last item is a game, so repeated calls
        // leave at most one loader at the end.
        if (items.isEmpty() || items.get(items.size() - 1) != null) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void hideLoading() {
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            // After removal the size equals the removed index: with 5 items and the loader at
            // index 4, the size drops to 4 and row 4 is reported removed.
            notifyItemRemoved(items.size());
        }
    }

    /**
     * An inner, non-static class, so its click listener can call the adapter's private actions and
     * read its states.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_game_item)
        BezelImageView gameImg;
        @BindView(R.id.text_name)
        TextView name;
        @BindView(R.id.text_size)
        TextView size;
        @BindView(R.id.text_state)
        TextView state;
        @BindView(R.id.btn_state)
        ImageView btnState;
        @BindView(R.id.download_progress_bar)
        ProgressBar downloadProgress;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        /**
         * Set on each bind and read by clickListener when the status button is tapped.
         */
        private Game game;
        private int position;
        private GameListType listType;

        public void setGame(Game game) {
            this.game = game;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public GameListType getState() {
            return listType;
        }

        public void setState(GameListType listType) {
            this.listType = listType;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Created once per holder; both downloading states cancel, a downloaded game opens the
         * play/delete menu, and an error opens the retry menu.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (getState()) {
                    case ONLINE_GAMES:
                        queueDownload(game, position);
                        break;
                    case DOWNLOADED_GAME:
                        showDownloadedMenu(game, btnState, position);
                        break;
                    case DOWNLOADING_GAME:
                        cancelDownload(game, position);
                        break;
                    case DOWNLOADING_PENDING_GAME:
                        cancelDownload(game, position);
                        break;
                    case DOWNLOADING_ERROR:
                        showErrorMenu(game, btnState, position);
                        break;
                }
            }
        };
    }
}
