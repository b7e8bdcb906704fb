/*
 * Fills one grid row for each past battle held in the inherited items list and passes row taps to
 * an optional BattleClickListener. Rows are reused through a ViewHolder kept in the view's tag.
 * replaceItems swaps the list content and triggers a redraw, and getView then reads items by
 * position.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.helper.listener.BattleClickListener;
import com.galvibex.android.app.model.Battle;

import java.util.List;

public class PastBattlesAdapter extends BaseListAdapter<Battle> {

    /**
     * May be null, and taps are then ignored.
     */
    private BattleClickListener<Battle> listener;

    public PastBattlesAdapter(Context context, BattleClickListener<Battle> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;

        // A new row is inflated and its holder stored as the tag. A recycled row already carries a
        // holder from an earlier call, so the lookups by id run once per row view, not once per
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battle_grid, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // A battle that is not featured must have at least one game, because the image choice
        // below reads the first element of its game list.
        final Battle item = items.get(position);

        // Featured battles show their promo image, others the first game's thumbnail
        String imageUrl = item.isFeatured() ? item.getPromoImage() : item.getGames().get(0).getThumb();
        ImageLoader.loadWithError(contextRef.get(), vh.imagePromo, imageUrl, R.drawable.ic_game_placeholder, R.drawable.img_battle_photo_placeholder);

        ImageLoader.load(contextRef.get(), vh.imageAuthor, item.getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        vh.textName.setText(item.getName());
        vh.textAuthor.setText(item.getAuthor().getFullName());

        // Counts are shown as plain decimal text, for example 12 players as "12".
        vh.textFollowersCount.setText(String.valueOf(item.getPlayersCount()));
        vh.timeLeft.setText(DateFormatter.formatTimeLeft(item.getFinish()));
        vh.textBattleHamstersCount.setText(String.valueOf(item.getMaxDiamonds()));

        // A new listener is set on every bind and replaces the one from the row's earlier item. A
        // recycled row therefore reports the battle it shows now. item is final so the listener
        // can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(item);
                }
            }
        });
        return convertView;
    }

    @Override
    public void replaceItems(List<Battle> data) {
        // Null or empty data leaves the current items and the display unchanged, so this method
        // cannot empty the list.
        if (data != null && data.size() != 0) {
            if (items.size() > 0)
                items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder {

        @BindView(R.id.image_battle_promo)
        ImageView imagePromo;

        @BindView(R.id.text_name)
        TextView textName;

        @BindView(R.id.text_author)
        TextView textAuthor;

        @BindView(R.id.image_author)
        ImageView imageAuthor;

        @BindView(R.id.text_time_left)
        TextView timeLeft;

        @BindView(R.id.text_followers_count)
        TextView textFollowersCount;

        @BindView(R.id.text_battle_hamsters)
        TextView textBattleHamstersCount;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
