/*
 * Shows a section row with a horizontal, swipeable list of battles, or a "no battles" panel when
 * the list is empty, plus a "see all" control that opens BattlesAvailableActivity. getView
 * inflates the row once, keeps its child views in a ViewHolder stored as the view's tag, and
 * rebinds visibility, adapter and listeners on every call. The Context is held only through a
 * WeakReference, and the key and position methods return fixed values.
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
import com.galvibex.android.app.adapter.BattlesAdapter;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.ui.activity.BattlesAvailableActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class BattlesDiscoverItem implements SectionItem {
    /**
     * Held weakly, so get() returns null once the Context is collected; the see-all click handler
     * checks for that before starting the activity.
     */
    private WeakReference<Context> mContextRef;

    private List<Battle> mBattles;

    private BattleActionListener<Battle> mListener;

    public BattlesDiscoverItem(Context context, List<Battle> battles, BattleActionListener<Battle> listener) {
        mContextRef = new WeakReference<Context>(context);
        mBattles = battles;
        mListener = listener;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getViewType() {
        // The view type is the enum ordinal, so it follows the declaration order of
        // SectionTypes.ViewType, and reordering that enum changes the value.
        return SectionTypes.ViewType.BATTLES_DISCOVER_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {
        // ignore;
    }

    @Override
    public int getPosition() {
        // The position is fixed at 0 whatever setPosition was given, because setPosition stores
        // nothing.
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled convertView is assumed to carry a ViewHolder in its tag, which holds only if
        // it was inflated from this same layout for this view type.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_battles_discover, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With 0 battles, the see-all control and the list become GONE and the no-battles panel
        // becomes VISIBLE; with 3 battles the reverse holds.
        boolean hasBattles = mBattles.size() > 0;

        holder.layoutSeeAll.setVisibility(hasBattles ? View.VISIBLE : View.GONE);
        holder.layoutNoBattles.setVisibility(hasBattles ? View.GONE : View.VISIBLE);
        // A new layout manager and adapter are set on every bind, so a recycled row always shows
        // this item's current mBattles.
        holder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setVisibility(hasBattles ? View.VISIBLE : View.GONE);

        holder.list.setAdapter(new BattlesAdapter(mContextRef.get(), mBattles, mListener));
        // Clearing first stops a recycled row from piling up one more scroll listener each time it
        // is bound.
        holder.list.clearOnScrollListeners();
        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ViewParent parent = recyclerView.getParent();
                if (parent != null) {
                    // While the horizontal list scrolls, the parent is asked not to intercept
                    // touch events, so the enclosing vertical list does not take over the sideways
                    // gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef.get() != null) {
                    mContextRef.get().startActivity(new Intent(mContextRef.get(), BattlesAvailableActivity.class));
                }
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        LinearLayout layoutSeeAll;
        LinearLayout layoutNoBattles;
        RecyclerView list;

        public ViewHolder(View root) {
            layoutSeeAll = (LinearLayout) root.findViewById(R.id.layout_see_all);
            layoutNoBattles = (LinearLayout) root.findViewById(R.id.layout_no_battles);
            list = (RecyclerView) root.findViewById(R.id.list);
        }
    }
}
