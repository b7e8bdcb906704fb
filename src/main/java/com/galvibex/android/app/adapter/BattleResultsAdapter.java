/*
 * Shows a paged list of battle results, one row per ranking, and can append a null entry as a
 * footer while the next page loads. onBindViewHolder hides null rows. For real rows it loads the
 * photo and level badge, then shows either score and hamsters or, for a placeholder entry, an
 * invite button with "-" as the place. It highlights the row whose user id equals currentUserId.
 * showLoadingFooter adds the null footer, and addItems takes it out before passing the next page
 * on.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.BattleRanking;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;
import java.util.Locale;

public class BattleResultsAdapter extends RecyclerAdapter<BattleRanking> {

    private ItemClickListener2 itemClickListener;
    private ItemClickListener2 inviteClickListener;
    /**
     * Both colors are resolved once here and reused on every bind.
     */
    private int currentUserId, highlightColor, plainColor;

    public BattleResultsAdapter(Context context, int currentUserId, ItemClickListener2 itemClickListener, ItemClickListener2 inviteClickListener) {
        super(context);
        this.currentUserId = currentUserId;
        this.highlightColor = AppUtils.getColor(R.color.background);
        this.plainColor = AppUtils.getColor(R.color.transparent);
        this.itemClickListener = itemClickListener;
        this.inviteClickListener = inviteClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battle_result, parent, false);

        return new BattleResultsAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        BattleResultsAdapter.ViewHolder casted = (BattleResultsAdapter.ViewHolder) holder;
        final BattleRanking ranking = items.get(position);

        // Null entries hide the row and drop its click listener, so a recycled holder shows nothing stale.
        if (ranking == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // Only the row whose user id equals currentUserId gets the highlight color below.
        boolean isCurrentUser = ranking.getUser().getId() == currentUserId;
        int hamsters = ranking.getHamsters();

        ImageLoader.load(contextRef.get(), casted.imageProfile, ranking.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);

        casted.imageBadgeLevel.setImageDrawable(Level.Companion.getLevelDrawable(contextRef.get(), ranking.getUser().getLevel(), Level.LevelType.TYPE_16));

        casted.textName.setText(ranking.getUser().getFullName());

        if (!ranking.isPlaceholder()) {
            AppUtils.show(casted.textPoints, casted.textHamsters);
            AppUtils.hide(casted.btnInvite);

            // This runs after the show call above, so a count of 0 leaves the label hidden, while
            // 3 shows "+3".
            if (hamsters == 0)
            {
                AppUtils.hide(casted.textHamsters);
            }

            casted.textPoints.setText(String.valueOf(ranking.getScore()));
            casted.textHamsters.setText(String.format(Locale.ENGLISH, "+%d", hamsters));
            casted.textPlace.setText(AppUtils.formatPlace(ranking.getRank()));
        }
        else {
            AppUtils.hide(casted.textPoints, casted.textHamsters);
            AppUtils.show(casted.btnInvite);

            // The invite listener is set only on placeholder rows; on other rows the button is
            // hidden instead.
            casted.btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inviteClickListener != null)
                        inviteClickListener.onItemClick(ranking, holder.getAdapterPosition());
                }
            });

            // Placeholder entries show "-" instead of a formatted rank.
            casted.textPlace.setText("-");
        }

        // Set on every bind, so a recycled row does not keep a previous user's highlight.
        casted.layoutRoot.setBackgroundColor(isCurrentUser ? highlightColor : plainColor);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so it reflects moves made since the
                // bind.
                itemClickListener.onItemClick(ranking, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root) LinearLayout layoutRoot;
        @BindView(R.id.image_profile) BezelImageView imageProfile;
        @BindView(R.id.image_badge_level) ImageView imageBadgeLevel;

        @BindView(R.id.text_name) TextView textName;
        @BindView(R.id.text_place) TextView textPlace;
        @BindView(R.id.text_hamsters) TextView textHamsters;
        @BindView(R.id.text_points) TextView textPoints;

        @BindView(R.id.button_invite) TextView btnInvite;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // The "loading more" row below the last ranking while the next page loads: a null row (bound as
    // nothing), dropped again when the page's rows come.
    public void showLoadingFooter() {
        // Adds a footer only if the list is empty or its last entry is not already null, so two
        // calls in a row leave one footer: [a, b] becomes [a, b, null] and stays that way.
        if (items.isEmpty() || items.get(items.size() - 1) != null) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void addItems(List<BattleRanking> newItems) {
        // lastIndexOf(null) finds the footer, which is removed with its own removal notice before
        // the new page is added; with no null entry it returns -1 and nothing is removed.
        int footer = items.lastIndexOf(null);
        if (footer >= 0) {
            items.remove(footer);
            notifyItemRemoved(footer);
        }
        super.addItems(newItems);
    }
}
