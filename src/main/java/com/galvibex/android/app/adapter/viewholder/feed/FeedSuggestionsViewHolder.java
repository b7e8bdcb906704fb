/*
 * Shows a feed row with a nested list of suggested profiles and a button that opens the friends
 * screen. setData stores the profiles and the selection listener; bindViewHolder configures the
 * nested RecyclerView and feeds it those values. On the first bind it creates a
 * FeedSuggestionsRecyclerAdapter, and on later binds of a recycled holder it passes the current
 * data to the existing adapter.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import com.galvibex.android.app.util.AppUtils;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedSuggestionsRecyclerAdapter;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.helper.FeedItemAnimator;
import com.galvibex.android.app.helper.NonScrollableLinearLayoutManager;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.model.Profile;

import java.util.ArrayList;
import java.util.List;

public class FeedSuggestionsViewHolder extends ActivityViewHolder {

    /**
     * Starts empty, so a bind before setData shows an empty list rather than failing.
     */
    private List<Profile> profiles = new ArrayList<>();
    private ProfileSelectListener<Profile> listener;

    @Override
    public int getViewType() {
        return 61;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final Context context, ViewGroup parent, int viewType) {
        return new FeedSuggestionsViewHolder.ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_feed_suggestions_item, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, final RecyclerView.ViewHolder holder, int position) {
        final FeedSuggestionsViewHolder.ViewHolder viewHolder = (FeedSuggestionsViewHolder.ViewHolder) holder;

        // A new item animator and layout manager are set on every bind, replacing those from any
        // earlier bind of this holder.
        viewHolder.list.setHasFixedSize(true);
        viewHolder.list.setItemAnimator(new FeedItemAnimator());

        LinearLayoutManager layoutManager = new NonScrollableLinearLayoutManager(context);
        // Auto-measure lets the nested list size itself to its items inside the feed row.
        layoutManager.setAutoMeasureEnabled(true);
        viewHolder.list.setLayoutManager(layoutManager);

        // Reusing the adapter of a recycled holder avoids rebuilding it; updateData gets the
        // current profiles and listener instead.
        if (viewHolder.list.getAdapter() == null) {
            viewHolder.list.setAdapter(new FeedSuggestionsRecyclerAdapter(context, profiles, listener));
        } else {
            ((FeedSuggestionsRecyclerAdapter) viewHolder.list.getAdapter()).updateData(context, profiles, listener);
        }

        viewHolder.buttonSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the second argument, with no particular profile.
                AppUtils.openFriends(context, null);
            }
        });
    }

    public final void setData(List<Profile> profiles, ProfileSelectListener<Profile> listener) {
        // Stores the caller's list reference itself, so later changes to that list show up on the
        // next bind.
        this.profiles = profiles;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list) RecyclerView list;
        @BindView(R.id.btn_see_more) TextView buttonSeeMore;

        /**
         * Package-private; only code in this package can create it, as createViewHolder does.
         */
        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
