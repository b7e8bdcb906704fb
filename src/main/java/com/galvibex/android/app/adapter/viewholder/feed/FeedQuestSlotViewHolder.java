/*
 * Shows the quests in a horizontal list in one feed row, with the list hidden when there are no
 * quests. setQuests stores the list, and each bind prepares it and gives it to a new adapter.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.QuestSlotsRecyclerAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.model.Quest;
import com.galvibex.android.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedQuestSlotViewHolder extends FeedViewHolder {
    /**
     * Starts out empty, so a bind before setQuests hides the list instead of failing.
     */
    private List<Quest> quests = new ArrayList<Quest>();

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context,
                                                    ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.section_feed_quest_slot, parent, false));
    }

    @Override
    public void bindViewHolder(Context context,
                               RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The layout manager is replaced on every bind.
        viewHolder.list.setHasFixedSize(true);
        viewHolder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // This runs on every bind, so the same quest objects are prepared again each time the row
        // is rebound.
        AppUtils.prepareQuests(context, quests);
        if (quests.size() > 0) {
            // Exactly one quest gets the arrows flag set here; with two or more quests, this code
            // sets no flag.
            if (quests.size() == 1) {
                quests.get(0).setShowArrows(true);
            }
        }
        // A new adapter is made on each bind, unlike the games carousel, which reuses its adapter.
        viewHolder.list.setAdapter(new QuestSlotsRecyclerAdapter(context, quests));
        // An empty list collapses with GONE, so it takes no space in the row.
        viewHolder.list.setVisibility(quests.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * quests must be non-null, because bind calls size() on it.
     */
    public final void setQuests(List<Quest> quests) {
        this.quests = quests;
    }


    @Override
    public int getViewType() {
        // A constant view type for this row.
        return 71;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list)
        RecyclerView list;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
