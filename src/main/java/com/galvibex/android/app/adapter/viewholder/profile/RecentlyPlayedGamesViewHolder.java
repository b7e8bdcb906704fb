/*
 * Builds the profile's recently-played section by hand rather than through a nested adapter.
 * setData stores the results and a source tag. bindViewHolder inflates one row per result into a
 * LinearLayout and fills in the name, last-played date, last score and icon. Tapping the play
 * button or the row plays a sound and opens the game, tagging the launch with its screen and feed
 * position.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.LastResult;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class RecentlyPlayedGamesViewHolder extends FeedViewHolder {

    private List<LastResult> results;
    private String source;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_row_recently_played_games, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        ViewHolder vh = (ViewHolder) holder;

        // Old rows must be removed first because the holder may be recycled; without this, each
        // rebind would append a second copy of every result.
        vh.list.removeAllViews();

        for (LastResult lastResult : results) {
            // Inflating with no parent drops the row root's layout attributes, and addView then
            // gives the row the LinearLayout's default params.
            View v = View.inflate(context, R.layout.adapter_row_recently_played, null);

            View mBtnPlay = v.findViewById(R.id.btn_play);
            BezelImageView mIcon = v.findViewById(R.id.icon);
            TextView mName = v.findViewById(R.id.text_name);
            TextView mScore = v.findViewById(R.id.text_score);
            TextView mDate = v.findViewById(R.id.text_time);

            mName.setText(lastResult.getGame().getName());
            mDate.setText(DateFormatter.format(lastResult.getLastPlayed()));

            // Each lambda captures its own lastResult, so a tap always opens that row's game.
            mBtnPlay.setOnClickListener(view -> onPlayClicked(context, lastResult, holder, view));
            v.setOnClickListener(view -> onRowClicked(context, lastResult, holder, view));

            ImageLoader.load(context, mIcon, lastResult.getGame().getImage(), R.drawable.ic_game_placeholder);
            mScore.setText(String.valueOf(lastResult.getLastScore()));
            vh.list.addView(v);
        }
    }

    private void onPlayClicked(Context context, LastResult lastResult, RecyclerView.ViewHolder holder, View view) {
        AppUtils.playSound(R.raw.sound_new_game_opening);
        // getAdapterPosition is zero-based, so the +1 makes the reported position one-based: a
        // holder at adapter position 2 reports 3. The position is read when the tap happens, not
        // at bind time.
        GameActivity.start(context, lastResult.getGame(), new ScreenName("profile", "carousel recently played", source, holder.getAdapterPosition() + 1), null);
    }

    private void onRowClicked(Context context, LastResult lastResult, RecyclerView.ViewHolder holder, View view) {
        AppUtils.playSound(R.raw.sound_new_game_opening);
        // Plays the same sound and starts the same launch as the play button, so tapping anywhere
        // on the row behaves like pressing play.
        GameActivity.start(context, lastResult.getGame(), new ScreenName("profile", "carousel recently played", source, holder.getAdapterPosition() + 1), null);
    }

    public final void setData(List<LastResult> results, String source) {
        this.results = results;
        this.source = source;
    }

    @Override
    public int getViewType() {
        return 63;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list) LinearLayout list;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
