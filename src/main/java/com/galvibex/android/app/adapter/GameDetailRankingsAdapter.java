/*
 * Shows a game's ranking as rows, each in one of four states: a player score, a tier summary, a
 * placeholder that opens friends, or a loading image. onBindViewHolder reads the Score at the
 * position and derives the user fields, with fallbacks for a missing user. It picks the visible
 * sections from the tier, placeholder and loading flags, fills both the score and tier views, and
 * attaches click handlers for friends, tier and profile. Tier taps go to the optional
 * TierClickListener passed at construction.
 */
package com.galvibex.android.app.adapter;

import com.galvibex.android.app.util.AppUtils;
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
import com.galvibex.android.app.helper.callback.TierClickListener;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.Locale;

import timber.log.Timber;

public class GameDetailRankingsAdapter extends RecyclerAdapter<Score> {

    /**
     * Optional. When it is null, taps on the tier layout do nothing.
     */
    private TierClickListener<Score> tierClickListener;

    public GameDetailRankingsAdapter(Context context, TierClickListener<Score> tierClickListener) {
        super(context);
        this.tierClickListener = tierClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_game_detail_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        Score score = items.get(position);
        // A missing user gives id 0, level 0, no photo and an empty name, and an id of 0 later
        // stops the row from opening a profile.
        final int profileId = score.getUser() != null ? score.getUser().getId() : 0;
        int level = score.getUser() != null ? score.getUser().getLevel() : 0;
        String photo = score.getUser() != null ? score.getUser().getPhoto() : null;
        String displayName = score.getUser() != null ? score.getUser().getFirstNameWithLastNameOneChar() : "";
        int tier = score.getTier();
        // Any nonzero tier makes this a tier row, which hides layoutRoot even for an ordinary
        // score.
        boolean isTier = tier != 0;

        Timber.d("isLoading ? %s", score.isLoading());
        // handling all the different view types
        vh.bgActive.setVisibility(score.isMyScore() && !score.isLoading() ? View.VISIBLE : View.GONE);
        vh.layoutPlaceholder.setVisibility(score.isPlaceholder() ? View.VISIBLE : View.GONE);
        vh.layoutRoot.setVisibility(!score.isPlaceholder() && !isTier
                && !score.isLoading() ? View.VISIBLE : View.GONE);
        vh.loadingPlaceholder.setVisibility(score.isLoading() ? View.VISIBLE : View.GONE);
        vh.layoutTier.setVisibility(isTier ? View.VISIBLE : View.GONE);

        // Resource 0 removes the background, so other players' rows lose the highlight a recycled
        // own row may have left.
        vh.layoutRoot.setBackgroundResource(score.isMyScore() ? R.drawable.shape_game_over_players_bg : 0);

        // Rows without a photo set the placeholder avatar directly instead of going through the
        // loader.
        if (photo != null)
            ImageLoader.loadImageWithPlaceholder(contextRef.get(), vh.photo, photo, R.drawable.ic_avatar_placeholder);
        else
            vh.photo.setImageResource(R.drawable.ic_avatar_placeholder);

        // bind the data
        vh.badgeLevel.setImageDrawable(Level.Companion.getIcon(contextRef.get(), level, Level.LevelType.TYPE_20));
        // The own row shows the score's nickname, and other rows show the displayName derived
        // above.
        vh.nickname.setText(score.isMyScore() ? score.getNickName() : displayName);
        vh.score.setText(String.valueOf(score.getScore()));

        // The tier views are filled even when the tier section is hidden, which costs nothing and
        // keeps every bind uniform.
        vh.tierScore.setText(String.valueOf(score.getScore()));
        vh.tier.setText(contextRef.get().getString(R.string.text_tier) + " " + String.valueOf(score.getTier()));
        // The tier text is the text_tier string, a space and the number, and it is activated only
        // for a tier above 0.
        vh.tier.setActivated(score.getTier() > 0);
        // Locale.ENGLISH keeps ASCII digits whatever the device locale. For example, an increase
        // of 15 shows "+15".
        vh.tierExp.setText(String.format(Locale.ENGLISH, "+%d", score.getExpIncrease()));

        // handle clicks
        vh.layoutPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openFriends(contextRef.get(), null);
            }
        });

        vh.layoutTier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tierClickListener != null) {
                    tierClickListener.onTierClick(score);
                }
            }
        });

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A profile opens only for another player with a known id, never for the own row
                // or a row without a user.
                if (!score.isMyScore() && profileId != 0)
                    AppUtils.openProfile(contextRef.get(), false, profileId);
            }
        });
    }

    /**
     * Holds the views for all four row states at once, and ButterKnife.bind fills them on
     * construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_active)
        View bgActive;
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;
        @BindView(R.id.layout_placeholder)
        LinearLayout layoutPlaceholder;
        @BindView(R.id.layout_tier)
        LinearLayout layoutTier;
        @BindView(R.id.image_profile)
        BezelImageView photo;
        @BindView(R.id.image_badge_level)
        ImageView badgeLevel;
        @BindView(R.id.text_nickname)
        TextView nickname;
        @BindView(R.id.text_score)
        TextView score;
        @BindView(R.id.text_tier_score)
        TextView tierScore;
        @BindView(R.id.text_tier_exp)
        TextView tierExp;
        @BindView(R.id.text_tier)
        TextView tier;
        @BindView(R.id.image_loading_placeholder)
        ImageView loadingPlaceholder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
