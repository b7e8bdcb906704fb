/*
 * Binds a horizontal RecyclerView of games, one row per entry in items with no offset. Each row
 * shows either the game's loaded image or, for placeholder games, a flat gray fill with the name
 * hidden, plus a pluralised play count. Taps go to the listener, split by whether the game is
 * locked.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.GameActionListener2;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.util.List;

public class GamesHorizontalAdapter extends RecyclerAdapter<Game> {

    /**
     * May be null; then rows ignore taps.
     */
    private GameActionListener2<Game> listener;


    public GamesHorizontalAdapter(Context context, List<Game> items, GameActionListener2<Game> listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_game_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder source, int position) {
        final ViewHolder holder = (ViewHolder) source;
        final Game item = items.get(position);
        boolean isPlaceHolder = item.isPlaceholder();
        // Placeholder items get no image request; the gray ColorDrawable fills the cover instead.
        if (!isPlaceHolder) {
            ImageLoader.loadImage(contextRef.get(), holder.imageGame, item.getImage(), R.drawable.ic_placeholder_game);
        } else {
            holder.imageGame.setImageDrawable(new ColorDrawable(AppUtils.getColor(R.color.gray_lighter_more)));
        }
        holder.name.setText(item.getName());

        // The raw count selects the plural form, while the formatted number is what appears in the
        // text.
        holder.plays.setText(AppUtils.getQuantityString(R.plurals.text_profile_plays, item.getGamePlays(), AppUtils.formatNumber(item.getGamePlays())));
        holder.name.setVisibility(isPlaceHolder ? View.GONE :  View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Locked games go to onFlaggedGameClick with the holder's adapter position;
                    // other games go to onGameClick with that position plus one, so the first row
                    // reports 1 there and 0 here. The position is read when tapped, so it tracks
                    // moves since binding.
                    if (!AppUtils.isGameLocked(item)) {
                        listener.onGameClick(item, source.getAdapterPosition() + 1);
                    }else {
                        listener.onFlaggedGameClick(item, source.getAdapterPosition());
                    }
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_image)
        ImageView imageGame;
        @BindView(R.id.text_name)
        TextView name;
        @BindView(R.id.text_game_plays)
        TextView plays;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
