/*
 * Presents one featured battle as an item of a sectioned list. getViewType gives the
 * FEATURED_BATTLES_ITEM ordinal of SectionAdapter.ItemType. getView builds or reuses a row, fills
 * it from the Battle, and wires taps to a BattleClickListener. The row shows a promo image, three
 * game thumbnails, the time left until the finish, the name, the author's photo and name, and the
 * players count. A tap on the author photo or name reports the author's id, and a tap on the rest
 * of the row reports the whole battle.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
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
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

public class FeaturedBattlesItem implements SectionItem {

    private BattleClickListener<Battle> listener;
    private Battle battle;
    private Context context;

    /**
     * The context, battle and listener are kept for the item's whole life, and every getView call
     * uses them.
     */
    public FeaturedBattlesItem(Context context, Battle battle, BattleClickListener<Battle> listener) {
        this.battle = battle;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public int getViewType() {
        // The view type is an enum ordinal, so its value follows the order of the constants in
        // ItemType.
        return SectionAdapter.ItemType.FEATURED_BATTLES_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and given a holder as its tag. A recycled row gets its
        // holder back from the tag, so the views are not looked up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_battle_featured, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.loadWithError(context, viewHolder.imagePromo, battle.getPromoImage(),
                R.drawable.ic_game_placeholder, R.drawable.img_battle_photo_placeholder);
        // Thumbnails load only when the battle has exactly three games. With any other count the
        // three image views show the placeholder.
        if (battle.getGames().size() == 3) {
            ImageLoader.loadImage(context, viewHolder.imageGame1, battle.getGames().get(0).getThumb(),
                    R.drawable.ic_game_placeholder);
            ImageLoader.loadImage(context, viewHolder.imageGame2, battle.getGames().get(1).getThumb(),
                    R.drawable.ic_game_placeholder);
            ImageLoader.loadImage(context, viewHolder.imageGame3, battle.getGames().get(2).getThumb(),
                    R.drawable.ic_game_placeholder);
        } else {
            viewHolder.imageGame1.setImageResource(R.drawable.ic_game_placeholder);
            viewHolder.imageGame2.setImageResource(R.drawable.ic_game_placeholder);
            viewHolder.imageGame3.setImageResource(R.drawable.ic_game_placeholder);
        }
        // The time-left text is worked out from the battle's finish value by DateFormatter.
        viewHolder.textTimeToEnd.setText(DateFormatter.formatTimeLeft(battle.getFinish()));
        viewHolder.textName.setText(battle.getName());
        viewHolder.textAuthor.setText(battle.getAuthor().getFullName());
        // Appending an empty string passes text, because setText with a bare int would look the
        // number up as a string resource id.
        viewHolder.textPlayersCount.setText(battle.getPlayersCount() + "");
        ImageLoader.loadImage(context, viewHolder.imageAuthor, battle.getAuthor().getPhoto(), R.drawable.ic_game_placeholder);
        // The author photo and the author name both report the same author id, so either one opens
        // the same author.
        viewHolder.imageAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAuthorClick(battle.getAuthor().getId());
            }
        });
        viewHolder.textAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAuthorClick(battle.getAuthor().getId());
            }
        });

        // Listeners are set again on each getView, so a recycled row reports this item's battle
        // and not the one it showed before.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBattleClick(battle);
            }
        });
        return convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * ButterKnife.bind fills these fields when the holder is created, and getView keeps the holder
     * as the row's tag.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_author)
        BezelImageView imageAuthor;
        @BindView(R.id.image_battle_promo)
        ImageView imagePromo;
        @BindView(R.id.text_followers_count)
        TextView textPlayersCount;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_battle_author)
        TextView textAuthor;
        @BindView(R.id.text_time_to_end)
        TextView textTimeToEnd;
        @BindView(R.id.image_game_1)
        BezelImageView imageGame1;
        @BindView(R.id.image_game_2)
        BezelImageView imageGame2;
        @BindView(R.id.image_game_3)
        BezelImageView imageGame3;
        @BindView(R.id.root)
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
