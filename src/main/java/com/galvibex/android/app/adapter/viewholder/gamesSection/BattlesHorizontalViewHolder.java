/*
 * Renders one feed section showing a titled horizontal carousel of battles. The section kind comes
 * from the constructor, and the list and click listener come from setData. createViewHolder
 * inflates the layout and bindViewHolder fills it, choosing the title and header links from the
 * section kind. On first bind it creates a BattlesAdapter, and on later binds it hands fresh data
 * to that adapter. The header links open either the full list or the map.
 */
package com.galvibex.android.app.adapter.viewholder.gamesSection;

import android.Manifest;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BattlesAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.helper.listener.BattleListener;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.BattlesMapActivity;
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

public class BattlesHorizontalViewHolder extends FeedViewHolder {

    private BattlesRecyclerActivity.BattlesType listType;
    private List<NewBattle> battles;
    private BattleListener<NewBattle> battleListener;

    /**
     * Leaves listType null, and switching on a null enum throws NullPointerException, so
     * bindViewHolder and both click handlers need the typed constructor.
     */
    public BattlesHorizontalViewHolder() {

    }

    public BattlesHorizontalViewHolder(BattlesRecyclerActivity.BattlesType battlesType) {
        this.listType = battlesType;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View u = LayoutInflater.from(context).inflate(R.layout.section_battles_horizontal, parent, false);
        return new ViewHolder(u);
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        // A null or empty list hides both the see-all link and the carousel; for example, zero
        // battles gives hasItems false and both views GONE.
        final boolean hasItems = battles != null && battles.size() > 0;

        // Reset first because holders are recycled: only the nearby case turns the map link back
        // on, so a holder reused from a nearby section would otherwise keep showing it.
        holder.layoutViewOnMap.setVisibility(View.GONE);
        holder.layoutSeeAll.setVisibility(hasItems ? View.VISIBLE : View.GONE);

        // set title
        switch (listType) {
            case NEARBY_BATTLES:
                holder.textTitle.setText(context.getString(R.string.text_nearby_battles));
                // Nearby never offers see-all, overriding the hasItems choice made above; its map
                // link appears only when fine location permission is granted.
                holder.layoutSeeAll.setVisibility(View.GONE);
                holder.layoutViewOnMap.setVisibility(AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ? View.VISIBLE : View.GONE);
                break;
            case AVAILABLE_BATTLES:
                holder.textTitle.setText(context.getString(R.string.text_available_battles));
                break;
            case YOUR_BATTLES:
                holder.textTitle.setText(context.getString(R.string.text_your_battles));
                break;
            case POPULAR_BATTLES:
                holder.textTitle.setText(context.getString(R.string.text_popular_battles));
                break;
        }

        // set list
        holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setItemAnimator(new CustomItemAnimator());
        holder.list.setVisibility(hasItems ? View.VISIBLE : View.GONE);

        // The adapter is created once per holder; later binds pass the new list and listener to
        // the existing adapter through setData instead of replacing it.
        if (holder.list.getAdapter() == null) {
            holder.list.setAdapter(new BattlesAdapter(context, battles, battleListener, false, listType, new ScreenName("feed", "carousel battles ongoing", null, -1)));
        } else {
            ((BattlesAdapter) holder.list.getAdapter()).setData(context, battles, battleListener);
        }

        // show divider only for the available list
        holder.divider.setVisibility(listType != BattlesRecyclerActivity.BattlesType.AVAILABLE_BATTLES ? View.GONE : View.VISIBLE);

        // The flag on the holder stops each rebind from stacking another scroll listener on the
        // same RecyclerView.
        if (!holder.scrollListenerAdded) {
            holder.scrollListenerAdded = true;
            holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    ViewParent vp = recyclerView.getParent();
                    if (vp != null) {
                        // While the carousel scrolls it asks its parent not to intercept touches,
                        // so an enclosing scrolling view does not take over horizontal drags.
                        vp.requestDisallowInterceptTouchEvent(true);
                    }
                }
            });
        }

        holder.layoutSeeAll.setOnClickListener(view -> openBattlesList(context, view));
        holder.layoutViewOnMap.setOnClickListener(view -> BattlesHorizontalViewHolder.this.openMap(context, view));
    }

    /**
     * Opens the full battles screen for the same kind as this section; each case maps one-to-one
     * onto the type passed to start.
     */
    private void openBattlesList(Context context, View view) {
        switch (listType) {
            case NEARBY_BATTLES:
                BattlesRecyclerActivity.start(context, BattlesRecyclerActivity.BattlesType.NEARBY_BATTLES);
                break;
            case AVAILABLE_BATTLES:
                BattlesRecyclerActivity.start(context, BattlesRecyclerActivity.BattlesType.AVAILABLE_BATTLES);
                break;
            case YOUR_BATTLES:
                BattlesRecyclerActivity.start(context, BattlesRecyclerActivity.BattlesType.YOUR_BATTLES);
                break;
            case POPULAR_BATTLES:
                BattlesRecyclerActivity.start(context, BattlesRecyclerActivity.BattlesType.POPULAR_BATTLES);
                break;
        }
    }

    /**
     * Only the nearby section opens the map; other kinds do nothing.
     */
    private void openMap(Context context, View view) {
        switch (listType) {
            case NEARBY_BATTLES:
                // An empty list replaces a missing one so the map never receives null; the cast
                // below needs the list given to setData to be an ArrayList, or it throws
                // ClassCastException.
                if (battles == null)
                    battles = new ArrayList<>();

                BattlesMapActivity.start(context, (ArrayList<NewBattle>) battles);
                break;
        }
    }

    /**
     * Stores the references without copying; they reach the carousel only on the next
     * bindViewHolder.
     */
    public void setData(List<NewBattle> battles, BattleListener<NewBattle> battleListener) {
        this.battles = battles;
        this.battleListener = battleListener;
    }

    @Override
    public int getViewType() {
        return 82;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.layout_see_all)
        TextView layoutSeeAll;
        @BindView(R.id.layout_view_on_map)
        TextView layoutViewOnMap;
        @BindView(R.id.list)
        RecyclerView list;
        @BindView(R.id.divider)
        View divider;
        boolean scrollListenerAdded;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
