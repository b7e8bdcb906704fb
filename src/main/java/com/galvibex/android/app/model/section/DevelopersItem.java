/*
 * Shows a horizontal list of developers with a "see all" control that opens the full developer
 * list through AppUtils. The constructor guarantees the adapter at least one entry by adding a
 * placeholder developer when the given list is empty. On each bind, getView reuses the cached
 * ViewHolder from the row's tag and installs a new layout manager, adapter and scroll listener.
 * The Context is held weakly.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.DevelopersAdapter;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Developer;

import java.lang.ref.WeakReference;
import java.util.List;

public class DevelopersItem implements SectionItem {
    private WeakReference<Context> mContextRef;

    private List<Developer> mDevelopers;

    public DevelopersItem(Context context, List<Developer> developers) {
        mContextRef = new WeakReference<Context>(context);
        mDevelopers = developers;
        // The placeholder is added to the caller's own list object, so that list must be mutable
        // and is changed by the constructor; an empty list ends up holding one placeholder.
        if (!AppUtils.isNotEmpty(mDevelopers)) {
            mDevelopers.add(Developer.createDeveloperAsPlaceholder());
        }
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.DEVELOPERS_ITEM.ordinal();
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
            convertView = inflater.inflate(R.layout.section_developers_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The weak reference may have been cleared, so the developers list opens only
                // while the context is still reachable.
                if (mContextRef != null && mContextRef.get() != null) {
                    AppUtils.openDevelopersList(mContextRef.get());
                }
            }
        });
        // A new layout manager and adapter on every bind keep a recycled row showing this item's
        // developers.
        holder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setAdapter(new DevelopersAdapter(mContextRef.get(), mDevelopers));
        // Cleared before adding, so a recycled row keeps a single scroll listener instead of one
        // per bind.
        holder.list.clearOnScrollListeners();
        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ViewParent parent = recyclerView.getParent();
                if (parent != null) {
                    // Stops the parent from stealing the touch while the list scrolls sideways, so
                    // the horizontal swipe is not taken by the enclosing vertical list.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        LinearLayout layoutSeeAll;
        RecyclerView list;

        public ViewHolder(View root) {
            layoutSeeAll = (LinearLayout) root.findViewById(R.id.layout_see_all);
            list = (RecyclerView) root.findViewById(R.id.list);
        }
    }
}
