/*
 * Renders a section row showing the user's joined battles as a horizontal list, or an empty-state
 * layout when there are none. getView inflates or reuses the row and keeps its child views in a
 * ViewHolder stored as the view's tag. It then rebinds visibility, the list adapter, a scroll
 * listener and a "see all" click that opens BattlesJoinedActivity. The context is held weakly, so
 * each use reads it again and may find it gone.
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
import com.galvibex.android.app.adapter.JoinedBattlesAdapter;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.ui.activity.BattlesJoinedActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class JoinedBattlesItem implements SectionItem {

    /**
     * Weak so this item does not keep the context alive; get() returns null once the context is
     * collected.
     */
    private WeakReference<Context> mContextRef;
    private BattleActionListener<Battle> mListener;
    private List<Battle> mBattles;

    public JoinedBattlesItem(Context context, List<Battle> battles, BattleActionListener<Battle> listener) {
        mContextRef = new WeakReference<>(context);
        mBattles = battles;
        mListener = listener;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
        // nothing
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.JOINED_BATTLES_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row is inflated and tagged; otherwise the holder saved
        // in its tag is reused.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_joined_battles, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With an empty list, the top layout and the list are GONE and the no-battles layout
        // shows; with one or more battles it is the reverse.
        boolean hasBattles = mBattles.size() > 0;
        holder.layoutTop.setVisibility(hasBattles ? View.VISIBLE : View.GONE);
        holder.layoutNoBattles.setVisibility(hasBattles ? View.GONE : View.VISIBLE);

        // A new layout manager and adapter are set on each bind, so a reused row shows this item's
        // battles and listener.
        holder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setVisibility(hasBattles ? View.VISIBLE : View.GONE);
        holder.list.setAdapter(new JoinedBattlesAdapter(mContextRef.get(), mBattles, mListener));

        // The row may be reused, so this clears listeners from earlier binds; otherwise each bind
        // would add one more.
        holder.list.clearOnScrollListeners();
        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While the list scrolls, ancestors are told not to intercept touches, so they do
                // not take over the horizontal gesture.
                ViewParent vParent = recyclerView.getParent();
                if (vParent != null) {
                    vParent.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The weak reference may already be cleared; in that case the tap does nothing.
                if (mContextRef.get() != null) {
                    mContextRef.get().startActivity(new Intent(mContextRef.get(), BattlesJoinedActivity.class));
                }
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    private static class ViewHolder {

        public LinearLayout layoutTop;
        public LinearLayout layoutSeeAll;
        public LinearLayout layoutNoBattles;
        public RecyclerView list;

        public ViewHolder(View root) {
            layoutTop = (LinearLayout) root.findViewById(R.id.layout_top);
            layoutSeeAll = (LinearLayout) root.findViewById(R.id.layout_see_all);
            layoutNoBattles = (LinearLayout) root.findViewById(R.id.layout_no_battles);
            list = (RecyclerView) root.findViewById(R.id.list);
        }
    }
}
