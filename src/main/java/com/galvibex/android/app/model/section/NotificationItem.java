/*
 * Represents one notification setting row: a title and a switch. The item keeps the checked state
 * and reports it, with its key, to an optional OnCheckChangedListener. getView binds the stored
 * title, state and alpha to a reused or new row, and any alpha other than exactly 1.0 disables the
 * switch. Toggles from the switch or from updateCheckedState() notify the listener, while
 * updateCheckedState(boolean) only records the state.
 */
package com.galvibex.android.app.model.section;

import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;

public class NotificationItem implements SectionItem {

    private static final String TAG = AppUtils.tagOf(NotificationItem.class);

    private String mKey;
    private String mTitle;
    private boolean mIsChecked;
    /**
     * Opacity for the title and switch; 1.0 is the only value that leaves the switch enabled.
     */
    private float mAlpha = 1.0f;
    private OnCheckChangedListener mListener;

    public NotificationItem(String key, String title, boolean isChecked) {
        mKey = key;
        mTitle = title;
        mIsChecked = isChecked;
    }

    public NotificationItem(String key, String title, boolean isChecked, OnCheckChangedListener listener) {
        mKey = key;
        mTitle = title;
        mIsChecked = isChecked;
        mListener = listener;
    }

    public NotificationItem(String key, String title, boolean isChecked, OnCheckChangedListener listener,
            float alpha) {
        mKey = key;
        mTitle = title;
        mIsChecked = isChecked;
        mListener = listener;
        mAlpha = alpha;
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
        return SectionTypes.ViewType.NOTIFICATION_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_notification_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mTitle);
        holder.title.setAlpha(mAlpha);
        // Detached before setChecked so that restoring state on a reused row does not fire a
        // listener from an earlier bind and report a change nobody made.
        holder.buttonSwitch.setOnCheckedChangeListener(null);
        holder.buttonSwitch.setChecked(mIsChecked);
        holder.buttonSwitch.setAlpha(mAlpha);
        // The comparison is exact: 0.5 or even 0.99 disables the switch.
        holder.buttonSwitch.setEnabled(mAlpha == 1.0 ? true : false);
        holder.buttonSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored first so a later rebind shows the chosen state, even when no listener is
                // set.
                mIsChecked = isChecked;
                if (mListener != null) {
                    Logger.debug(TAG, "onCheckChanged invoked");
                    mListener.onCheckChanged(mKey, isChecked);
                }
            }
        });
        return convertView;
    }

    /**
     * Flips the state, e.g. false to true, and reports the new value; the switch on screen changes
     * only at the next getView.
     */
    public void updateCheckedState() {
        mIsChecked = !mIsChecked;

        if (mListener != null) {
            Logger.debug(TAG, "onCheckChanged invoked");
            mListener.onCheckChanged(mKey, mIsChecked);
        }
    }

    @Override
    public String getKey() {
        return mKey;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    /**
     * Sets the state without notifying the listener; a shown row reflects it only after it is
     * rebound.
     */
    public void updateCheckedState(boolean isChecked) {
        mIsChecked = isChecked;
    }

    private class ViewHolder {

        public TextView title;
        public SwitchCompat buttonSwitch;

        public ViewHolder(View root) {
            title = (TextView) root.findViewById(R.id.text_title);
            buttonSwitch = (SwitchCompat) root.findViewById(R.id.btn_switch);
        }
    }

    public static interface OnCheckChangedListener {

        void onCheckChanged(String key, boolean isChecked);
    }
}
