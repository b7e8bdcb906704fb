/*
 * Shows developer rows with a logo, a name, a pluralized games count and a follow or unfollow
 * button, and passes taps to a ProfileSelectListener. On bind, the item's follow flag picks which
 * one of the two buttons is visible. A tap on either button reports to the listener, flips the
 * flag on the Developer object itself, and redraws all rows so that the other button shows.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Developer;
import com.galvibex.android.app.view.BezelImageView;

public class DevelopersAdapter extends RecyclerAdapter<Developer> {

    private ProfileSelectListener<Developer> listener;

    /**
     * Only the listener is set here, and the items are left as the base class holds them.
     */
    public DevelopersAdapter(Context context, ProfileSelectListener<Developer> listener) {
        super(context);
        this.listener = listener;
    }

    // The developers row of the older discover list gives its developers and no listener.
    public DevelopersAdapter(Context context, java.util.List<Developer> developers) {
        super(context);
        this.items = developers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_developer, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder binder, final int position) {
        ViewHolder viewHolder = (ViewHolder) binder;

        final Developer item = items.get(position);
        int gamesCount = item.getGamesCount();

        boolean isFollowed = item.isFollow();

        // The logo loads into the rounded image, with the developer placeholder given for when no
        // logo is shown.
        ImageLoader.loadImage(contextRef.get(), viewHolder.imageProfile, item.getLogo(),
                R.drawable.ic_placeholder_dev);
        viewHolder.textName.setText(item.getName());
        // The count both picks the plural form and fills it. For example, 1 gives the singular
        // text with 1, and 5 gives the plural text with 5.
        viewHolder.textGamesCount.setText(AppUtils.getQuantityString(R.plurals.text_profile_games,
                gamesCount, gamesCount));

        // Exactly one button is visible. A followed developer shows only unfollow, and any other
        // developer shows only follow.
        viewHolder.buttonFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        viewHolder.buttonUnfollow.setVisibility(isFollowed ? View.VISIBLE : View.GONE);

        viewHolder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the flag changes, so inside onFollowClick the item's
                // isFollow still returns the old state. In this branch that is false, which marks
                // the tap as a follow.
                if (listener != null)
                    listener.onFollowClick(item, position);
                item.setFollow(true);
                // Rebinding every row is what swaps the visible button, since nothing else updates
                // this row's views.
                notifyDataSetChanged();
            }
        });

        viewHolder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as for follow. Here isFollow still returns true when the listener
                // runs, which marks the tap as an unfollow.
                if (listener != null)
                    listener.onFollowClick(item, position);
                item.setFollow(false);
                notifyDataSetChanged();
            }
        });

        viewHolder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when the row was bound, not one read at
                // tap time.
                if (listener != null)
                    listener.onProfileClick(item, position);
            }
        });
    }

    /**
     * ButterKnife.bind fills the fields from their ids when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView imageProfile;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_games_count)
        TextView textGamesCount;
        @BindView(R.id.button_follow)
        TextView buttonFollow;
        @BindView(R.id.button_unfollow)
        TextView buttonUnfollow;
        @BindView(R.id.layout_root)
        View layoutRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
