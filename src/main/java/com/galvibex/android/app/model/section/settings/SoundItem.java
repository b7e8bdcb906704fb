/*
 * Settings row with a sound on/off switch. getView reuses the holder tagged on a recycled view and
 * restores the stored checked state. It then attaches a listener that stores each toggle and
 * reports it through OnStatusChangedListener. updateCheckedState flips and reports the stored
 * state without touching the view, so the row must be rebound before the switch shows the new
 * state.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.section.SectionItem;

import java.lang.ref.WeakReference;

public class SoundItem implements SectionItem {

    private boolean mIsEnabled;

    /**
     * Held weakly, so this item does not keep the listener alive. Once the listener is collected,
     * toggles are still stored but no longer reported.
     */
    private WeakReference<OnStatusChangedListener> mListener;

    public SoundItem(boolean isEnabled, OnStatusChangedListener listener) {
        mIsEnabled = isEnabled;
        mListener = new WeakReference<>(listener);
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_row_switch_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Detaching first stops setChecked on a recycled switch from firing the listener left by
        // an earlier bind.
        holder.buttonSwitch.setOnCheckedChangeListener(null);
        holder.buttonSwitch.setChecked(mIsEnabled);
        holder.buttonSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is stored before the listener runs, so it is kept even when no
                // listener is left to notify.
                mIsEnabled = isChecked;

                if (mListener != null && mListener.get() != null) {
                    mListener.get().onStatusChanged(isChecked);
                }
            }
        });

        return view;
    }

    public void updateCheckedState() {
        // For example, a stored true becomes false and onStatusChanged(false) is sent. A switch
        // that is already drawn keeps showing true until getView runs again.
        mIsEnabled = !mIsEnabled;

        if (mListener != null && mListener.get() != null) {
            mListener.get().onStatusChanged(mIsEnabled);
        }
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.SOUND_ITEM.ordinal();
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

    public interface OnStatusChangedListener {

        void onStatusChanged(boolean newStatus);
    }

    public static class ViewHolder {

        @BindView(R.id.btn_switch)
        SwitchCompat buttonSwitch;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
