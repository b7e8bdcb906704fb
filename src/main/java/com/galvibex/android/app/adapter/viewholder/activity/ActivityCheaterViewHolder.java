/*
 * Renders one activity row that tells the user about a ban, with its text and tap handling taken
 * from setBanInfo, which should be called before binding.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;

public class ActivityCheaterViewHolder extends BaseActivityViewHolder {

    /**
     * Only the exact value "24h" selects the 24-hour text; null or any other value, for example
     * "48h", selects the permanent text, since TextUtils.equals accepts nulls.
     */
    private String banDuration;
    private View.OnClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_cheater_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.title.setText(context.getString(TextUtils.equals(banDuration, "24h") ? R.string.text_banned_24_hours : R.string.text_banned_permanent));

        // The listener is read at click time, so a later setBanInfo changes what rows already
        // bound do when tapped; with no listener, a tap does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The row view is passed on instead of v; both are the same view here.
                    clickListener.onClick(viewHolder.itemView);
                }
            }
        });
    }

    public void setBanInfo(String dur, View.OnClickListener listener) {
        banDuration = dur;
        clickListener = listener;
    }

    @Override
    public int getViewType() {
        return 87;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_anticheat_title)
        TextView title;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

}
