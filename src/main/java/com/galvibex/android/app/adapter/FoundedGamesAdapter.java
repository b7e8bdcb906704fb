/*
 * Supplies rows for a list of Game items in an AdapterView. Each row's ViewHolder is reused
 * through the view tag and filled with the game's image, name and formatted play count.
 */
package com.galvibex.android.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.view.BezelImageView;

public class FoundedGamesAdapter extends BaseListAdapter<Game> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder created only when no recycled view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_founded_game, parent, false);
            holder = new ViewHolder(convertView);
            // The tag keeps the holder with the view, so later reuse skips the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Game item = items.get(position);
        // A game without a loadable image shows the game placeholder drawable.
        ImageLoader.loadImage(contextRef.get(), holder.imageGame, item.getImage(), R.drawable.ic_placeholder_game);
        holder.textName.setText(item.getName());
        // The play count is shown through AppUtils.formatCount rather than as the raw number.
        holder.textPlaysCount.setText(AppUtils.formatCount(item.getGamePlays()));
        return convertView;
    }

    protected FoundedGamesAdapter() {
        super(null);
    }

    public static class ViewHolder {
        @BindView(R.id.image_game)
        BezelImageView imageGame;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_game_plays)
        TextView textPlaysCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
