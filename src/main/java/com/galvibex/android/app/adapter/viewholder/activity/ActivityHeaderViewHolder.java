/*
 * Supplies the header row of the activity list, which holds only a settings button.
 * createViewHolder inflates the header layout, and bindViewHolder hooks the button to open the
 * settings screen. No notification data is read here.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.SettingsActivity;

public class ActivityHeaderViewHolder extends BaseActivityViewHolder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_activity_header_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // The listener is set again on every bind and captures the context passed to that bind.
        holder.buttonSettings.setOnClickListener(view -> onSettingsClick(context, view));
    }

    @Override
    public int getViewType() {
        // Identifies the header row type; it differs from the notification rows' values.
        return 67;
    }

    /**
     * Static because it needs only the context. The clicked view is unused.
     */
    private static void onSettingsClick(final Context context, View view) {
        SettingsActivity.start(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_settings)
        Button buttonSettings;

        /**
         * The constructor is package-private, unlike the other holders, so only code in this
         * package can create one.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
