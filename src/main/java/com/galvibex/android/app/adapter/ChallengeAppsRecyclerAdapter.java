/*
 * Shows ChallengeApp items as rows with an icon and a name, and reports row taps to an
 * ItemClickListener. The constructor keeps the given list as the items. onCreateViewHolder
 * inflates the row with the context held by the base class. onBindViewHolder turns each item's
 * application into an icon resource and a display name through ApplicationInfoUtils before filling
 * the row.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ApplicationInfoUtils;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.ChallengeApp;

import java.util.List;

public class ChallengeAppsRecyclerAdapter extends RecyclerAdapter<ChallengeApp> {

    private ItemClickListener<ChallengeApp> listener;

    public ChallengeAppsRecyclerAdapter(Context context, List<ChallengeApp> list, ItemClickListener<ChallengeApp> listener) {
        super(context);
        // The caller's list reference is stored directly, so later changes the caller makes to
        // that list are what the adapter reads on the next bind.
        this.items = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params apply while
        // leaving it to the RecyclerView to add the row.
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_challenge_apps, parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ChallengeApp app = items.get(position);

        int iconRes = ApplicationInfoUtils.getIcon(app.getApplication());
        String appName = ApplicationInfoUtils.getName(app.getApplication());

        viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), iconRes));
        viewHolder.textName.setText(appName);
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing. The position is read when the tap happens,
                // so it reflects moves made after the row was bound.
                if (listener != null)
                    listener.onItemClick(app, holder.getAdapterPosition());
            }
        });
    }

    /**
     * ButterKnife.bind fills the package-private fields from their ids when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_icon)
        ImageView imageIcon;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.root)
        View root;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
