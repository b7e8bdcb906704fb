/*
 * Renders one developer row: logo, name, game count with its plural label, and a follow or
 * unfollow button. Taps on the logo or the name call DeveloperActionListener.onDeveloperClick.
 * Either follow button calls onFollowToggle and then sets the local follow flag. The listener is
 * optional, and every callback passes position 0. Views are cached in a ViewHolder stored as the
 * row's tag and are rebound on each getView.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.DeveloperActionListener;
import com.galvibex.android.app.model.Developer;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class DeveloperItem implements SectionItem {
    /**
     * Weak reference, so the stored Context can be collected while this item is still in the
     * section list.
     */
    private WeakReference<Context> mContextRef;

    private Developer mDeveloper;

    private DeveloperActionListener<Developer> mListener;

    public DeveloperItem(Context context, Developer developer, DeveloperActionListener<Developer> listener) {
        mContextRef = new WeakReference<Context>(context);
        mDeveloper = developer;
        mListener = listener;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.DEVELOPER_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {
        // ignore;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflates with a LayoutInflater built from the stored context rather than the
            // inflater argument, so the context must still be reachable on the first bind.
            convertView = LayoutInflater.from(mContextRef.get()).inflate(R.layout.section_developer_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int gamesCount = mDeveloper.getGamesCount();
        boolean isFollowed = mDeveloper.isFollow();

        ImageLoader.load(mContextRef.get(), holder.imageProfile, mDeveloper.getLogo(), R.drawable.ic_placeholder_dev);
        holder.textName.setText(mDeveloper.getName());
        // Appending "" turns the int into a String, so setText takes text rather than treating the
        // count as a string resource id.
        holder.textGamesCount.setText(gamesCount + "");
        // The plural form follows the count, for example one form for 1 game and another for 5; no
        // format arguments are passed.
        holder.textGame.setText(AppUtils.getQuantityText(R.plurals.text_profile_games, gamesCount, new Object[0]));
        // Exactly one of the two buttons is visible, depending on the follow flag read above.
        holder.buttonFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        holder.buttonUnfollow.setVisibility(isFollowed ? View.VISIBLE : View.GONE);

        holder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Follow and unfollow both report the same onFollowToggle call; the buttons
                    // only swap after getView runs again, because visibility is set only during
                    // binding.
                    mListener.onFollowToggle(mDeveloper, 0);
                }
                mDeveloper.setFollow(true);
            }
        });

        holder.buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFollowToggle(mDeveloper, 0);
                }
                mDeveloper.setFollow(false);
            }
        });

        holder.imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The logo and name taps produce the same onDeveloperClick call.
                    mListener.onDeveloperClick(mDeveloper, 0);
                }
            }
        });

        holder.textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeveloperClick(mDeveloper, 0);
                }
            }
        });

        return convertView;
    }

    /**
     * Exposes the same Developer instance, including the follow flag that the click handlers
     * change.
     */
    public Developer getDeveloper() {
        return mDeveloper;
    }

    private static class ViewHolder {
        public BezelImageView imageProfile;
        public TextView textName;
        public TextView textGamesCount;
        public TextView textGame;
        public ImageView buttonFollow;
        public ImageView buttonUnfollow;

        public ViewHolder(View root) {
            imageProfile = (BezelImageView) root.findViewById(R.id.image_profile);
            textName = (TextView) root.findViewById(R.id.text_name);
            textGamesCount = (TextView) root.findViewById(R.id.text_games_count);
            textGame = (TextView) root.findViewById(R.id.text_game);
            buttonFollow = (ImageView) root.findViewById(R.id.button_follow);
            buttonUnfollow = (ImageView) root.findViewById(R.id.button_unfollow);
        }
    }
}
