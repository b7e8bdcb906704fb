/*
 * Supplies one section of a list: a row with a horizontal strip of battles, a see-all link, and an
 * empty-state panel with a create button. setData must run before bindViewHolder, which reads the
 * stored battles and listener; createViewHolder inflates the layout, and bindViewHolder configures
 * it. A rebound row keeps its existing adapter and scroll listener and feeds new data through
 * updateData instead of building new ones. The layout manager, animator and click listeners are
 * replaced on every bind.
 */
package com.galvibex.android.app.adapter.viewholder.discover;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BattlesHorizontalRecyclerAdapter;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.helper.FeedItemAnimator;
import com.galvibex.android.app.helper.listener.BattleClickListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.ui.activity.BattlesAvailableActivity;

import java.util.List;

public class BattlesDiscoverViewHolder extends ActivityViewHolder {

    private List<Battle> battles;
    private BattleClickListener<Battle> listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_see_all)
        TextView layoutSeeAll;
        @BindView(R.id.layout_no_battles)
        LinearLayout layoutNoBattles;
        @BindView(R.id.btn_create_battle)
        Button buttonCreateBattle;
        @BindView(R.id.list)
        RecyclerView list;
        RecyclerView.OnScrollListener scrollListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getViewType() {
        return 32;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_battles_discover, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // An empty list shows only the empty panel, and battles must be non-null here. For
        // example, size 0 hides see-all and the strip, while size 3 shows both and hides the
        // panel.
        boolean battlesExist = battles.size() > 0;
        holder.layoutSeeAll.setVisibility(battlesExist ? View.VISIBLE : View.GONE);
        holder.layoutNoBattles.setVisibility(battlesExist ? View.GONE : View.VISIBLE);

        holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setItemAnimator(new FeedItemAnimator());
        holder.list.setVisibility(battlesExist ? View.VISIBLE : View.GONE);
        // A recycled row already has an adapter, so it is refreshed in place rather than replaced.
        if (holder.list.getAdapter() == null) {
            holder.list.setAdapter(new BattlesHorizontalRecyclerAdapter(context, battles, listener, BattlesHorizontalRecyclerAdapter.Type.TYPE_DEFAULT));
        } else {
            ((BattlesHorizontalRecyclerAdapter) holder.list.getAdapter()).updateData(context, battles, listener, BattlesHorizontalRecyclerAdapter.Type.TYPE_DEFAULT);
        }

        // Guarded so each holder gets one scroll listener; adding one on every bind would stack
        // duplicates on recycled rows.
        if (holder.scrollListener == null) {
            holder.scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // While the strip scrolls, asks its parent views not to take over the touch
                    // stream, so a horizontal swipe stays with the strip.
                    ViewParent parent = recyclerView.getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
            };
            holder.list.addOnScrollListener(holder.scrollListener);
        }

        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BattlesAvailableActivity.start(context);
            }
        });

        holder.buttonCreateBattle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the listener field when tapped, so it uses whatever the latest setData
                // stored, not the value at bind time.
                listener.onCreateBattleClick();
            }
        });
    }

    public void setData(List<Battle> battles, BattleClickListener<Battle> listener) {
        this.battles = battles;
        this.listener = listener;
    }
}
