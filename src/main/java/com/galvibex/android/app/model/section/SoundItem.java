/*
 * Models one list row with a title and an on/off switch, and keeps the enabled flag in the item so
 * it survives row recycling. getView inflates a row or reuses one through a tagged ViewHolder,
 * then binds the title and the switch. Both user toggles and calls to updateCheckedState flip the
 * stored flag and notify the listener. The listener is held weakly, so once it has been collected,
 * changes are still stored but no longer reported.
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

import java.lang.ref.WeakReference;

public class SoundItem implements SectionItem {

    private String mTitle;
    private boolean mIsEnabled;
    /**
     * Held weakly so this item does not keep the listener reachable; when get() returns null,
     * notifications are skipped.
     */
    private WeakReference<OnStatusChangedListener> mListener;

    public SoundItem(String title, boolean isEnabled, OnStatusChangedListener listener) {
        mTitle = title;
        mIsEnabled = isEnabled;
        mListener = new WeakReference<>(listener);
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.SOUND_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is cached in the tag. Otherwise the holder from the earlier inflate is reused
        // without new findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_sound_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textTitle.setText(mTitle);
        // The listener is cleared before setChecked so that restoring this item's state on a
        // recycled row does not fire the previous item's listener and report a change the user
        // never made.
        holder.buttonSwitch.setOnCheckedChangeListener(null);
        holder.buttonSwitch.setChecked(mIsEnabled);
        holder.buttonSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored before notifying, so it matches the switch even when the
                // listener is gone.
                mIsEnabled = isChecked;
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onStatusChanged(isChecked);
                }
            }
        });

        return convertView;
    }

    /**
     * Flips the stored flag without touching any view, so a bound switch shows the new state only
     * after getView runs again. Example: enabled true becomes false, and the listener receives
     * false.
     */
    public void updateCheckedState() {
        mIsEnabled = !mIsEnabled;
        if(mListener != null && mListener.get() != null) {
            mListener.get().onStatusChanged(mIsEnabled);
        }
    }

    @Override
    public void setPosition(int position) {
        // do nothing
    }

    /**
     * setPosition discards its argument, so this always reports 0.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getKey() {
        return "";
    }

    public interface OnStatusChangedListener {
        public void onStatusChanged(boolean isEnabled);
    }

    private static class ViewHolder {
        public TextView textTitle;
        public SwitchCompat buttonSwitch;

        public ViewHolder(View root) {
            textTitle = (TextView) root.findViewById(R.id.text_title);
            buttonSwitch = (SwitchCompat) root.findViewById(R.id.btn_switch);
        }
    }
}
