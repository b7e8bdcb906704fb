/*
 * Shows battle rankings in a list where one position, the current user's, gets its own row layout.
 * setRankings stores that position together with the items, and getItemViewType compares each
 * position to it. onCreateViewHolder picks the layout by that type. onBindViewHolder fills place,
 * name, score, avatar and hamster count, then toggles the placeholder and see-all views on
 * ordinary rows. Every row click goes to the single OnItemClickListener, which gets no position or
 * item.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.BattleRanking;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.util.List;
import java.util.Locale;

public class BattleRankingRecyclerAdapter extends RecyclerAdapter<BattleRanking> {

    private OnItemClickListener clickListener;
    /**
     * Index of the current user's row; it stays 0 until setRankings is called, so until then the
     * first row uses the current-user layout.
     */
    private int mePosition;
    /**
     * Avatar view of the most recently bound current-user row.
     */
    private ImageView lastAvatarView;

    public BattleRankingRecyclerAdapter(Context context, OnItemClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public void setRankings(List<BattleRanking> rankings, int mePosition) {
        // Stored before the items, so view types computed from the new list already use the new
        // position.
        this.mePosition = mePosition;
        super.setItems(rankings);
    }

    // The current user's row (view type 1) uses its own layout
    @Override
    public int getItemViewType(int position) {
        // With mePosition 3, position 3 gets type 1 and every other position gets 0; a negative
        // value matches no row.
        return mePosition == position ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BattleRankingRecyclerAdapter.ViewHolder(
                    LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battle_ranking_user,
                            parent, false));
        } else {
            return new BattleRankingRecyclerAdapter.MyViewHolder(
                    LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battle_ranking_me,
                            parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BattleRanking battleRanking = items.get(position);
        // Both holder types extend ViewHolder, so this cast holds for either view type.
        BattleRankingRecyclerAdapter.ViewHolder holderCasted = (BattleRankingRecyclerAdapter.ViewHolder) holder;

        ImageLoader.load(contextRef.get(),
                holderCasted.avatar, battleRanking.getUser().getPhoto(),
                R.drawable.ic_avatar_placeholder);

        holderCasted.place.setText(AppUtils.formatPlace(battleRanking.getRank()));
        holderCasted.name.setText(battleRanking.getUser().getFirstNameWithLastNameOneChar());
        holderCasted.score.setText(String.valueOf(battleRanking.getScore()));
        if (holder instanceof MyViewHolder)
        {
            MyViewHolder myViewHolder = (MyViewHolder) holderCasted;
            myViewHolder.hamsters.setText(String.format(Locale.ENGLISH, "+%d", battleRanking.getHamsters()));
            // A hamster count of 0 hides the label; a count of 5 shows "+5".
            myViewHolder.hamsters.setVisibility(battleRanking.getHamsters() > 0 ? View.VISIBLE : View.GONE);
            lastAvatarView = holderCasted.avatar;
        }
        else
        {
            holderCasted.hamsters.setText(String.format(Locale.ENGLISH, "+%d", battleRanking.getHamsters()));
            holderCasted.hamsters.setVisibility(battleRanking.getHamsters() > 0 ? View.VISIBLE : View.GONE);
            // These three views are optional in the binding, so they are null when the inflated
            // layout lacks them. A placeholder or see-all entry hides the user details.
            if (holderCasted.layoutUser != null) {
                holderCasted.layoutUser.setVisibility(!battleRanking.isPlaceholder() && !battleRanking.isSeeAllPlaholder() ? View.VISIBLE : View.GONE);
            }

            if (holderCasted.imagePlaceholder != null) {
                holderCasted.imagePlaceholder.setVisibility(battleRanking.isPlaceholder() ? View.VISIBLE : View.GONE);
            }

            if (holderCasted.layoutSeeAll != null) {
                holderCasted.layoutSeeAll.setVisibility(battleRanking.isSeeAllPlaholder() ? View.VISIBLE : View.GONE);
            }
        }

        // On each bind a new listener replaces the one left from the holder's previous item;
        // clickListener is checked at click time.
        holderCasted.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick();
                }
            }
        });
    }

    public static class MyViewHolder extends BattleRankingRecyclerAdapter.ViewHolder {
        /**
         * Hides the inherited hamsters field of the same name; the cast in onBindViewHolder writes
         * to this one for the current-user row.
         */
        @BindView(R.id.text_hamsters) TextView hamsters;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_place) TextView place;
        @BindView(R.id.image_avatar_2) ImageView avatar;
        @BindView(R.id.text_name) TextView name;
        @BindView(R.id.text_score) TextView score;

        @BindView(R.id.text_hamsters) TextView hamsters;
        @BindView(R.id.layout_user) @Nullable View layoutUser;
        @BindView(R.id.image_placeholder) @Nullable ImageView imagePlaceholder;
        @BindView(R.id.layout_see_all) @Nullable View layoutSeeAll;

        /**
         * The whole row view, which receives the click listener.
         */
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
