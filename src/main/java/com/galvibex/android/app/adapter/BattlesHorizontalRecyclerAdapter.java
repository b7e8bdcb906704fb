/*
 * Feeds a horizontal list of Battle cards, each showing an image, name, author, player count, time
 * left and the getMaxDiamonds count. A tap is routed to one of two listener methods. The
 * constructor and updateData both supply the context, the list, the listener and the Type. At tap
 * time, the Type decides whether onBattleClick or onTimeBattleClick runs. When a tracking name is
 * set, a tap also records the card's one-based position for analytics.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;

import java.util.List;

public class BattlesHorizontalRecyclerAdapter extends RecyclerAdapter<Battle> {


    public enum Type{
        TYPE_DEFAULT,TYPE_TIME
    }
    /**
     * Starts as TYPE_DEFAULT, but both the constructor and updateData overwrite it. Click handlers
     * read it when tapped, not when bound.
     */
    private Type type = Type.TYPE_DEFAULT;
    private BattleClickListener<Battle> listener;
    private String trackingName;

    public BattlesHorizontalRecyclerAdapter(final Context context, List<Battle> battles, BattleClickListener<Battle> listener, Type type) {
        super(context);
        this.type = type;
        // The list is stored as given, not copied, so later changes the caller makes to it show up
        // in the adapter.
        this.items = battles;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battle_horizontal, parent, false));
    }

    /**
     * Swaps all four inputs on an existing adapter. It only assigns fields, so rows already on
     * screen keep their content until they are rebound.
     */
    public final void updateData(Context context, List<Battle> battles, BattleClickListener<Battle> listener, Type type) {
        setContext(context);
        this.type = type;
        this.items = battles;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vHolder = (ViewHolder)holder;
        // A non-featured battle uses the first game's thumbnail, so it needs at least one entry in
        // getGames(); otherwise get(0) throws.
        final Battle item = items.get(position);

        // Featured battles show their promo image, others the first game's thumbnail
        ImageLoader.loadWithError(contextRef.get(), vHolder.imagePromo, item.isFeatured()? item.getPromoImage() : ((Game) item.getGames().get(0)).getThumb(),
                R.drawable.ic_game_placeholder, R.drawable.img_battle_photo_placeholder);
        ImageLoader.loadProfileImage(contextRef.get(), vHolder.imageAuthor, item.getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);

        vHolder.textName.setText(item.getName());
        vHolder.textAuthor.setText(item.getAuthor().getFullName());
        // The followers field shows the battle's players count. String.valueOf keeps setText from
        // treating a number as a resource id.
        vHolder.textFollowersCount.setText(String.valueOf(item.getPlayersCount()));


        vHolder.timeLeft.setText(DateFormatter.formatTimeLeft(item.getFinish()));
        vHolder.textBattleHamstersCount.setText(String.valueOf(item.getMaxDiamonds()));

        // The handler reads trackingName, type and listener from the adapter at tap time, so an
        // updateData call after binding changes what an existing row does.
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(trackingName)) {
                    // Reports a one-based position from the holder's current adapter position; for
                    // example, the first card gives 1. A holder with no position (-1) gives 0.
                    Analytics.trackItemPosition(trackingName, holder.getAdapterPosition() + 1);

                }
                // With a null listener, a tap does nothing beyond the optional tracking.
                if(listener!=null){
                    switch (type){
                        case TYPE_DEFAULT:
                            listener.onBattleClick(item);
                            break;
                        case TYPE_TIME:
                            listener.onTimeBattleClick(item);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Card holder. ButterKnife.bind fills its fields through
     * BattlesHorizontalRecyclerAdapter$ViewHolder_ViewBinding, so the fields here and there must
     * match.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_battle_promo) ImageView imagePromo;

        @BindView(R.id.text_name) TextView textName;
        @BindView(R.id.text_author) TextView textAuthor;
        @BindView(R.id.image_author) ImageView imageAuthor;
        @BindView(R.id.text_time_left) TextView timeLeft;
        @BindView(R.id.text_followers_count) TextView textFollowersCount;
        @BindView(R.id.text_battle_hamsters) TextView textBattleHamstersCount;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
