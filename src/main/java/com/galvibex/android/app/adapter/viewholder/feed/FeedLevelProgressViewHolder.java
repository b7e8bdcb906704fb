/*
 * Shows one feed row holding a user progress view. A click on that view posts a LevelProgressEvent
 * on the default EventBus, carrying the profile and level progress most recently passed to
 * setData.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.event.model.LevelProgressEvent;
import com.galvibex.android.app.model.LevelProgress;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.UserProgressView;

import org.greenrobot.eventbus.EventBus;

public class FeedLevelProgressViewHolder extends FeedViewHolder {
    LevelProgress levelProgress;
    Profile profile;

    /**
     * The listener reads the fields when the click happens, not when the row is bound. A setData
     * call after binding therefore changes what gets posted, and both values are null if setData
     * was never called.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new LevelProgressEvent(profile, levelProgress));
        }
    };

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context,
                                                    ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.section_feed_level_progress, parent, false));
    }

    @Override
    public void bindViewHolder(Context context,
                               RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Each bind resets the view with the fixed arguments 0 and false. The click listener goes
        // in the first of three slots; the other two are null.
        viewHolder.userProgressView.setData(0,false);
        viewHolder.userProgressView.setListeners(clickListener, null, null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_user_progress)
        UserProgressView userProgressView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This only stores the values; the next click reads them, so no rebind is needed.
     */
    public void setData(LevelProgress levelProgress, Profile profile) {
        this.levelProgress = levelProgress;
        this.profile = profile;
    }


    @Override
    public int getViewType() {
        // A constant view type for this row.
        return 66;
    }

}
