/*
 * Shows a list of Profile items as rows with a photo, a level badge and two name lines, and
 * reports row taps to an optional listener. The items list and contextRef come from
 * RecyclerAdapter. onCreateViewHolder inflates a row, and the ViewHolder constructor binds its
 * views through ButterKnife. onBindViewHolder then fills those views from the Profile at that
 * position.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

public class DefeatedPlayersAdapter extends RecyclerAdapter<Profile> {
    /**
     * May be null. Row taps are then ignored.
     */
    private ItemClickListener2<Profile> listener;

    public DefeatedPlayersAdapter(Context context, ItemClickListener2<Profile> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still gives the row correct layout params.
        View rowView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_defeated_players, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        final Profile profile = items.get(position);

        // The placeholder drawable id is passed along with the photo value.
        ImageLoader.loadImage(contextRef.get(), h.photo, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        h.badgeLevel.setImageDrawable(AppUtils.getLevelBadge(contextRef.get(), profile.getLevel()));
        // The view held in name gets the nickname, and the view held in nickname gets the full
        // name below.
        h.name.setText(profile.getNickName());
        h.nickname.setText(profile.getFullName());
        // TextUtils.isEmpty is true for both null and "", so the full-name line collapses in
        // either case.
        h.nickname.setVisibility(TextUtils.isEmpty(profile.getFullName()) ? View.GONE : View.VISIBLE);

        // Holders are recycled, so each bind replaces the previous item's listener. The profile
        // captured here is therefore the current one.
        h.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it reflects moves since binding. It
                    // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onItemClick(profile, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The fields are package-private so the matching binding class can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;
        @BindView(R.id.image_profile)
        BezelImageView photo;
        @BindView(R.id.image_badge_level)
        ImageView badgeLevel;
        @BindView(R.id.text_nickname)
        TextView nickname;
        @BindView(R.id.text_name)
        TextView name;
        @BindView(R.id.text_score)
        TextView score;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
