/*
 * Shows a single switch for turning sounds on or off and reports each toggle to an
 * OnStatusChangedListener. The listener is held through a WeakReference, so this item does not
 * keep it alive. The stored flag sets the switch on every bind and is updated on each toggle
 * before the listener is notified.
 */
package com.galvibex.android.app.model.section;

import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;

import java.lang.ref.WeakReference;

public class VolumeItem implements SectionItem {

    /**
     * Weak reference: once the listener is garbage collected, toggles only update the flag.
     */
    private WeakReference<OnStatusChangedListener> mListener;
    /**
     * This is set at construction. Toggling notifies the listener and updates this flag.
     */
    private boolean mAreSoundsEnabled;

    public VolumeItem(OnStatusChangedListener listener, boolean areSoundsEnabled) {
        mListener = new WeakReference<>(listener);
        mAreSoundsEnabled = areSoundsEnabled;
    }

    @Override
    public int getViewType() {
        return FeedViewTypes.ViewType.VOLUME_ITEM.ordinal();
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_volume_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Clearing the listener first stops setChecked on a recycled row from firing the old
        // listener and reporting a change the user never made.
        holder.buttonSwitch.setOnCheckedChangeListener(null);
        holder.buttonSwitch.setChecked(mAreSoundsEnabled);

        holder.buttonSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAreSoundsEnabled = isChecked;
                // get() returns null after the listener is collected, and then no notification is
                // sent.
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onStatusChanged(isChecked);
                }
            }
        });

        return convertView;
    }

    private static class ViewHolder {

        public SwitchCompat buttonSwitch;

        public ViewHolder(View convertView) {
            buttonSwitch = (SwitchCompat) convertView.findViewById(R.id.btn_switch);
        }
    }

    public interface OnStatusChangedListener {
        void onStatusChanged(boolean enabled);
    }
}
