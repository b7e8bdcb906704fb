/*
 * Lists a game's tiers under a header, greying out the tiers the user has already reached. The
 * current tier number is fixed at construction, and a tier counts as unlocked when its number is
 * at most that value. getItemViewType gives the header type 2 at position 0, type 1 for a non-null
 * item and type 0 for a null one. onCreateViewHolder makes a header for type 2 and a tier row for
 * any other type. Only tier rows get data in onBindViewHolder.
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
import com.galvibex.android.app.model.Tier;

public class GameTiersAdapter extends RecyclerAdapter<Tier> {
    /**
     * The tier the user holds now. Every tier up to and including it is drawn as unlocked.
     */
    private final int currentTier;

    public GameTiersAdapter(Context context, int currentTier) {
        super(context);
        this.currentTier = currentTier;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 holds the header
        if (position == 0) {
            return 2;
        } else {
            // Position 0 is never read from items, so the first list entry only reserves the
            // header's slot. A null entry elsewhere gets type 0, which still inflates the tier row
            // layout.
            return items.get(position) != null ? 1 : 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new HeaderViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.list_header_rankings_tiers, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_game_tiers, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Tier item = items.get(position);
            // With currentTier 3, tiers 1 to 3 are unlocked and drawn grey with the check mark.
            // Tier 4 keeps its normal colours and star icon.
            boolean isUnlocked = item.getTier() <= currentTier;

            h.tierLevel.setText(contextRef.get().getString(R.string.text_tier) + " " + item.getTier());
            h.tierScore.setText(String.valueOf(item.getRequiredScore()));
            // getTierInfo may give null for a tier. The star bonus text is then hidden rather than
            // set.
            if (Tier.Companion.getTierInfo(item.getTier()) != null) {
                h.tierStars.setText("+" + Tier.Companion.getTierInfo(item.getTier()).getExpIncrease());
                h.tierStars.setVisibility(View.VISIBLE);
            } else {
                h.tierStars.setVisibility(View.GONE);
            }
            // The tier image is enabled only while the tier is still locked. The check image is
            // shown only once it is unlocked.
            h.tierImage.setEnabled(!isUnlocked);
            h.tierImageChecked.setVisibility(isUnlocked ? View.VISIBLE : View.GONE);
            h.tierLevel.setTextColor(contextRef.get().getResources().getColor(isUnlocked ? R.color.disabled_grey : R.color.grey_dark));
            h.tierScore.setTextColor(contextRef.get().getResources().getColor(isUnlocked ? R.color.disabled_grey : R.color.primary));
            h.tierStars.setTextColor(contextRef.get().getResources().getColor(isUnlocked ? R.color.disabled_grey : R.color.ranking_stars));
            h.textScore.setTextColor(contextRef.get().getResources().getColor(isUnlocked ? R.color.disabled_grey : R.color.cool_grey));
            // The star drawable goes in the right-hand compound slot. The disabled star is used
            // for unlocked tiers, matching the grey text.
            h.tierStars.setCompoundDrawablesWithIntrinsicBounds(null, null, contextRef.get().getResources().getDrawable(isUnlocked ? R.drawable.ic_star_disabled : R.drawable.ic_star), null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_tier)
        ImageView tierImage;
        @BindView(R.id.image_tier_checked)
        ImageView tierImageChecked;
        @BindView(R.id.text_tier_level)
        TextView tierLevel;
        @BindView(R.id.text_tier_score)
        TextView tierScore;
        @BindView(R.id.text_score)
        TextView textScore;
        @BindView(R.id.text_stars)
        TextView tierStars;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The header binds no fields and gets no data in onBindViewHolder.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
