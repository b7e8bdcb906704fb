/*
 * One list row that shows a horizontally scrolling strip of battles, or an empty-state layout when
 * there are none, plus a see-all link that opens BattlesAvailableActivity. The Context is held
 * through a weak reference, so once it has been collected the layout manager and adapter receive
 * null and the see-all tap does nothing. Each bind installs a new layout manager and adapter built
 * from the same battle list and listener.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.adapter.AvailableBattlesAdapter;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.ui.activity.BattlesAvailableActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class AvailableBattlesItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    private List<Battle> mBattles;
    private BattleActionListener<Battle> mListener;

    public AvailableBattlesItem(Context context, List<Battle> battles, BattleActionListener<Battle> listener) {
        mContextRef = new WeakReference<>(context);
        mBattles = battles;
        mListener = listener;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.AVAILABLE_BATTLES_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View contentView, ViewGroup parent) {
        View view = contentView;
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.section_available_battles, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // With zero battles, the header and strip are hidden and only layoutNoBattles shows; with
        // one or more, the reverse applies.
        boolean hasBattles = mBattles.size() > 0;
        viewHolder.layoutTop.setVisibility(hasBattles ? View.VISIBLE : View.GONE);
        viewHolder.layoutNoBattles.setVisibility(hasBattles ? View.GONE : View.VISIBLE);
        // A fresh layout manager and adapter are created on each bind, so the strip's scroll
        // position resets whenever the row is rebound.
        viewHolder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(),
                LinearLayoutManager.HORIZONTAL, false));
        viewHolder.list.setHasFixedSize(true);
        viewHolder.list.setVisibility(hasBattles ? View.VISIBLE : View.GONE);
        viewHolder.list.setAdapter(new AvailableBattlesAdapter(mContextRef.get(), mBattles, mListener));
        // Removes the listener added by an earlier bind so that recycled rows do not accumulate
        // listeners.
        viewHolder.list.clearOnScrollListeners();
        viewHolder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While the strip scrolls, this asks the ancestors not to intercept touches, so an
                // enclosing vertical list does not take over the horizontal gesture.
                ViewParent parent = recyclerView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
        viewHolder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    mContextRef.get().startActivity(new Intent(mContextRef.get(), BattlesAvailableActivity.class));
                }
            }
        });

        return view;
    }

    @Override
    public String getKey() {
        // Supplies no key; position is neither stored nor reported, and getPosition always returns
        // 0.
        return null;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public int getPosition() {
        return 0;
    }

    private static class ViewHolder {
        public LinearLayout layoutTop;
        public LinearLayout layoutSeeAll;
        public LinearLayout layoutNoBattles;
        public RecyclerView list;

        public ViewHolder(View view) {
            layoutTop = (LinearLayout) view.findViewById(R.id.layout_top);
            layoutSeeAll = (LinearLayout) view.findViewById(R.id.layout_see_all);
            layoutNoBattles = (LinearLayout) view.findViewById(R.id.layout_no_battles);
            list = (RecyclerView) view.findViewById(R.id.list);
        }
    }
}
