/*
 * Shows a placeholder feed section whose map button and whole row both forward clicks to one
 * listener set by the owner. createViewHolder inflates the layout and bindViewHolder attaches the
 * two handlers. setClickListener may be called before or after binding, because the handlers read
 * the field at click time.
 */
package com.galvibex.android.app.adapter.viewholder.gamesSection;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;

public class BattlesLocationPlaceholderViewHolder extends FeedViewHolder {

    private View.OnClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View u = LayoutInflater.from(context).inflate(R.layout.section_battles_location_placeholder, parent, false);
        return new ViewHolder(u);
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;

        // Both views route to the same listener with the clicked view passed through, so the
        // listener can tell the button from the row by that view.
        holder.btnMap.setOnClickListener(this::onMapClick);
        holder.itemView.setOnClickListener(this::onItemClick);
    }

    /**
     * A click before any listener is set is ignored rather than throwing.
     */
    private void onMapClick(View v) {
        if (clickListener != null)
            clickListener.onClick(v);
    }

    private void onItemClick(View v) {
        if (clickListener != null)
            clickListener.onClick(v);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getViewType() {
        return 85;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_map)
        TextView btnMap;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
