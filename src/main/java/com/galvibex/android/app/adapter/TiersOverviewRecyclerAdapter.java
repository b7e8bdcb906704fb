/*
 * Shows a list of tiers as a header at position 0 and a tier row at every other position, marking
 * the user's current tier and the tiers already passed. The constructor fixes the user's tier and
 * avatar. setTiers stores the gained experience before it hands the list to the superclass, and
 * rows read that value when they are bound.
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
import com.galvibex.android.app.model.Tier;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;
import java.util.Locale;

public class TiersOverviewRecyclerAdapter extends RecyclerAdapter<Tier> {

    private int userTier;
    private int gainedExp;
    private String userAvatar;

    public TiersOverviewRecyclerAdapter(Context context, int userTier, String userAvatar) {
        super(context);
        this.userTier = userTier;
        this.userAvatar = userAvatar;
    }

    @Override
    public int getItemViewType(int position) {
        // 2 = header, 1 = tier row
        return position == 0 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 2
                ? new HeaderViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_header_tiers_overview, parent, false))
                : new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_tiers_overview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder source, int position) {
        // Header holders are skipped because they have no views to fill.
        if (source instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) source;
            Tier item = items.get(position);
            Tier tierInfo = Tier.getTierInfo(item.getTier());
            // Both flags need a user tier above 1, so with userTier 1 no row is highlighted or
            // ticked. With userTier 3, tier 3 is current, tiers 1 and 2 are reached, and tier 4 is
            // neither.
            boolean isUserTier = item.getTier() == userTier && userTier > 1;
            boolean isReachedTier = item.getTier() < userTier && userTier > 1;

            ImageLoader.loadImage(contextRef.get(), holder.imageProfile, userAvatar, R.drawable.ic_avatar_placeholder);

            holder.textTier.setText(item.getTier() + "");
            holder.textScore.setText(item.getRequiredScore()+"");
            // The current tier shows the raw gained experience, for example "120". Other rows show
            // "+" followed by the tier's experience increase, or "+0" when getTierInfo returns
            // null.
            holder.textStars.setText(isUserTier ? String.format(Locale.ENGLISH, "%d", gainedExp)
                    : String.format(Locale.ENGLISH, "+%d", tierInfo != null ? tierInfo.getExpIncrease() : 0));
            // A reached tier hides the stars text and shows the done image in its place.
            holder.textStars.setVisibility(isReachedTier ? View.GONE : View.VISIBLE);
            holder.imageDone.setVisibility(isReachedTier ? View.VISIBLE : View.GONE);
            // Resource 0 clears the active background, which matters because holders are reused
            // across rows.
            holder.layoutRoot.setBackgroundResource(isUserTier ? R.drawable.shape_bg_active_tier_overview : 0);
        }
    }

    public final void setTiers(List<Tier> data, int gainedExp) {
        this.gainedExp = gainedExp;
        // gainedExp is assigned first, so it is already set when the new list goes to the
        // superclass.
        setItems(data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root)
        View layoutRoot;
        @BindView(R.id.text_tier)
        TextView textTier;
        @BindView(R.id.image_profile)
        BezelImageView imageProfile;
        @BindView(R.id.text_score)
        TextView textScore;
        @BindView(R.id.text_stars)
        TextView textStars;
        @BindView(R.id.image_done)
        ImageView imageDone;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    private static class HeaderViewHolder  extends RecyclerView.ViewHolder {
        HeaderViewHolder(View root) {
            super(root);
        }
    }
}
