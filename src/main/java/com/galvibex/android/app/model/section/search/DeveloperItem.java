/*
 * Builds one developer row for a sectioned search list. getView inflates or reuses a row, binds
 * the developer's logo, name, game count and follow state, and wires clicks to an optional
 * listener. The Developer object is shared with the caller, and the follow buttons change its
 * follow flag in place. The nested holder caches the row's views so reused rows skip lookups.
 */
package com.galvibex.android.app.model.section.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Developer;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class DeveloperItem implements SectionItem {
    /**
     * Held weakly so a list item does not keep its Context alive; get() returns null once the
     * Context has been collected.
     */
    private WeakReference<Context> mContextRef;
    private Developer mDeveloper;
    private ProfileSelectListener<Developer> mListener;

    public DeveloperItem(Context context, Developer developer, ProfileSelectListener<Developer> listener) {
        this.mContextRef = new WeakReference<>(context);
        this.mDeveloper = developer;
        this.mListener = listener;
    }

    public Developer getDeveloper() {
        return mDeveloper;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int getViewType() {
        // The adapter picks the row layout by this ordinal, so it must match the DEVELOPER_ITEM
        // entry the adapter uses.
        return SectionAdapter.ItemType.DEVELOPER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no reusable row. A new row gets its holder stored as the tag,
        // and a reused row returns that holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContextRef.get()).inflate(R.layout.section_developer_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final int gamesCount = mDeveloper.getGamesCount();
        final boolean isFollowed = mDeveloper.isFollow();

        ImageLoader.loadImage(mContextRef.get(), holder.imageProfile, mDeveloper.getLogo(), R.drawable.ic_placeholder_dev);
        holder.textName.setText(mDeveloper.getName());
        // The count goes in twice, once to choose the plural form and once as the text inserted
        // into it, so a count of 3 picks the plural form with "3" filled in.
        holder.textGamesCount.setText(AppUtils.getQuantityString(R.plurals.text_profile_games, gamesCount, "" + gamesCount));
        // Exactly one of the two buttons is shown: a followed developer shows only Unfollow,
        // otherwise only Follow.
        holder.buttonFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(isFollowed ? View.VISIBLE : View.GONE);

        // Listeners are set on every bind, not only on inflation, so a reused row always acts on
        // this item's developer instead of the one it showed before.
        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFollowClick(mDeveloper, 0);
                }
                // The flag is changed after the listener is told, and the button visibility set
                // above stays as it is until getView binds this row again.
                mDeveloper.setFollow(true);
            }
        });
        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mListener != null) {
                    // Unfollow reports through the same onFollowClick callback as Follow; the
                    // model flag is set to false after the call.
                    mListener.onFollowClick(mDeveloper, 0);
                }
                mDeveloper.setFollow(false);
            }
        });

        holder.imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onProfileClick(mDeveloper, 0);
                }
            }
        });

        holder.textName.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mListener != null) {
                    mListener.onProfileClick(mDeveloper, 0);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views. The constructor binds the annotated fields through ButterKnife, so
     * every id below must exist in the inflated layout.
     */
    public static class ViewHolder {
        @BindView(R.id.image_profile) BezelImageView imageProfile;
        @BindView(R.id.text_name) TextView textName;
        @BindView(R.id.text_games_count) TextView textGamesCount;
        @BindView(R.id.button_follow) TextView buttonFollow;
        @BindView(R.id.button_unfollow) TextView buttonUnfollow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
