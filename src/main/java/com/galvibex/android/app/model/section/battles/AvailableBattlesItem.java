/*
 * A section-list row that shows available battles in a horizontal RecyclerView, or an empty-state
 * layout when there are none. getView inflates the row once, keeps the ViewHolder in the view's
 * tag and rebinds the list data on every call. Tapping "see all" opens BattlesAvailableActivity.
 * The Context is held weakly, and the key and position are fixed at null and 0.
 */
package com.galvibex.android.app.model.section.battles;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BattlesHorizontalRecyclerAdapter;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.helper.listener.BattleClickListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.ui.activity.BattlesAvailableActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class AvailableBattlesItem implements SectionItem {
    private BattleClickListener<Battle> mListener;

    private List<Battle> mBattles;
    /**
     * Weakly held so this item does not keep the Context alive; get() can return null later, and
     * only the click handler checks for that.
     */
    private WeakReference<Context> mContextRef;

    public AvailableBattlesItem(Context context, List<Battle> battles, BattleClickListener<Battle> listener) {
        mContextRef = new WeakReference<>(context);
        this.mBattles = battles;
        this.mListener = listener;
    }

    @Override
    public int getViewType() {
        // Uses the enum ordinal as the view type, so reordering SectionAdapter.ItemType changes
        // the number this row reports.
        return SectionAdapter.ItemType.AVAILABLE_BATTLES_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a fresh row the holder is created and stored in the tag. A recycled row is assumed to
        // come from the same view type, so its tag casts to this ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_available_battles, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With an empty list the header and list are hidden and the no-battles layout shows;
        // mBattles must not be null or size() throws.
        boolean hasBattles = mBattles.size() > 0;
        holder.layoutTop.setVisibility(hasBattles ? View.VISIBLE : View.GONE);
        holder.layoutNoBattles.setVisibility(hasBattles ? View.GONE : View.VISIBLE);

        // A new layout manager and adapter are set on every call, so a recycled row always shows
        // this item's battles and not the previous ones.
        holder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setVisibility(hasBattles ? View.VISIBLE : View.GONE);
        holder.list.setAdapter(new BattlesHorizontalRecyclerAdapter(
                mContextRef.get(),
                mBattles,
                mListener,
                BattlesHorizontalRecyclerAdapter.Type.TYPE_DEFAULT));
        // Keep the enclosing list from stealing touches while this one scrolls horizontally
        holder.list.clearOnScrollListeners();
        // The listeners are cleared just above, so rebinding a recycled row leaves exactly one
        // scroll listener.
        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ViewParent parent = recyclerView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        // setOnClickListener replaces any earlier listener, so rebinding does not stack handlers;
        // the null check covers a Context that has been collected.
        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    BattlesAvailableActivity.start(mContextRef.get());
                }
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        // Returns no key and ignores positions, so the adapter cannot track this row by either.
        return null;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * Fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs.
     */
    public static class ViewHolder {
        @BindView(R.id.layout_top)
        LinearLayout layoutTop;
        @BindView(R.id.layout_see_all)
        TextView layoutSeeAll;
        @BindView(R.id.layout_no_battles)
        LinearLayout layoutNoBattles;
        @BindView(R.id.list)
        RecyclerView list;

        public ViewHolder(View root) {
            // The Unbinder that bind returns is discarded, so these views are never explicitly
            // unbound.
            ButterKnife.bind(this, root);
        }
    }
}
