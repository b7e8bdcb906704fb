/*
 * Supplies the feed row shown when a profile has no activity. createViewHolder inflates the row
 * layout and binds its button. bindViewHolder makes that button post an event on the default
 * EventBus asking the main fragment to switch to discovery.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.ui.fragment.MainFragment;

import org.greenrobot.eventbus.EventBus;

public class EmptyActivityViewHolder extends FeedViewHolder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_row_empty_activity, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        ViewHolder vh = (ViewHolder) holder;

        // Setting the listener on every bind replaces the previous one, so rebinding a recycled
        // holder never stacks handlers.
        vh.btnDiscoverGames.setOnClickListener(v ->
                EventBus.getDefault().post(new MainFragment.SwitchToDiscoverEvent(true)));
    }

    @Override
    public int getViewType() {
        return 65;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_discover_games) View btnDiscoverGames;

        ViewHolder(View v) {
            super(v);
            // ButterKnife.bind pairs this holder with
            // EmptyActivityViewHolder$ViewHolder_ViewBinding, which fills btnDiscoverGames.
            ButterKnife.bind(this, v);
        }
    }
}
