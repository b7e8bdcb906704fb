/*
 * Settings row with a master switch for all notifications. getView creates and tags a ViewHolder
 * for a new view, or takes the tagged holder from a recycled one. It then applies the stored alpha
 * and checked state. Toggling the switch, or tapping the row root (which clicks the switch),
 * reports the new state to OnCheckChangedListener under the key key_notification and stores it, so
 * later binds show that state. A call to setAlpha takes effect at the next getView.
 */
package com.galvibex.android.app.model.section.settings;

import com.galvibex.android.app.util.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.section.SectionItem;

public class NotificationItem implements SectionItem {

    private static final String TAG = AppUtils.getTag(NotificationItem.class);

    /**
     * Applied to the switch on every bind. It is updated from the switch only when mListener is
     * non-null.
     */
    private boolean mIsAllEnabled;

    private OnCheckChangedListener mListener;

    private float mAlpha = 1f;

    public NotificationItem(boolean isAllEnabled, OnCheckChangedListener listener) {
        mIsAllEnabled = isAllEnabled;
        mListener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_row_notifications_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        view.setAlpha(mAlpha);
        // The listener is removed before setChecked, so restoring the stored state on a recycled
        // switch does not report a change. For example, if a switch last shown as false is rebound
        // with true, the change would otherwise send onCheckChanged("key_notification", true).
        holder.buttonSwitchAll.setOnCheckedChangeListener(null);
        holder.buttonSwitchAll.setChecked(mIsAllEnabled);
        holder.buttonSwitchAll.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (mListener != null) {
                mListener.onCheckChanged("key_notification", isChecked);
                mIsAllEnabled = isChecked;
            }
        });

        return view;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.NOTIFICATION_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getKey() {
        return "";
    }

    /** The row's opacity from its next bind on (the settings dim it while notifications are off). */
    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public interface OnCheckChangedListener {

        void onCheckChanged(String key, boolean isChecked);
    }

    public class ViewHolder {

        @BindView(R.id.btn_switch_all)
        SwitchCompat buttonSwitchAll;
        /**
         * Its click handler is wired in the generated binding.
         */
        @BindView(R.id.layoutRoot)
        LinearLayout layoutRoot;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onLayoutAllClicked() {
            // performClick toggles the switch, so a tap on the row goes through the same
            // checked-change listener as a direct tap on the switch.
            buttonSwitchAll.performClick();
        }
    }
}
