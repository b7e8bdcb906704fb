/*
 * Fills grid cells with battle summaries: promo or game image, name, author photo and name,
 * players count, time left and maximum diamonds. Views are recycled through a holder stored in the
 * cell's tag, and taps pass the battle to an optional listener.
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
import com.galvibex.android.app.helper.listener.BattleClickListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;

/**
 * Adapter for showing battles in grid style.
 */

public class JoinedBattlesAdapter extends BaseListAdapter<Battle> {
    private BattleClickListener<Battle> listener;

    public JoinedBattlesAdapter(Context context, BattleClickListener<Battle> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder vh;
        // No recycled cell: inflate one against the container without attaching it, and store its
        // holder as tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battle_grid, container, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final Battle item = items.get(position);
        // Featured battles show their promo image; others show the thumbnail of their first game,
        // so a non-featured battle needs at least one game or get(0) throws.
        String img = item.isFeatured() ? item.getPromoImage() : item.getGames().get(0).getThumb();
        ImageLoader.loadWithError(contextRef.get(), vh.imagePromo, img, R.drawable.ic_game_placeholder,
                R.drawable.img_battle_photo_placeholder);
        ImageLoader.loadImage(contextRef.get(), vh.imageAuthor, item.getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        vh.textName.setText(item.getName());
        vh.textAuthor.setText(item.getAuthor().getFullName());
        // The count is turned into text with no formatting, so 1200 shows as 1200.
        vh.textFollowersCount.setText(String.valueOf(item.getPlayersCount()));
        vh.timeLeft.setText(DateFormatter.formatTimeLeft(item.getFinish()));
        // getMaxDiamonds feeds the hamsters-count view.
        vh.textBattleHamstersCount.setText(String.valueOf(item.getMaxDiamonds()));
        // The listener is replaced on every bind so a recycled cell reports the battle it now
        // shows, not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBattleClick(item);
                }
            }
        });
        return convertView;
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

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
