/*
 * Backs one settings row with a title and a switch whose state lives in mChecked. getView binds
 * the row and reports user toggles under the item's key to a weakly held CheckChangeListener.
 * updateCheckedState flips the state in code and reports it the same way, while setChecked and
 * setAlpha change state silently until the next bind.
 */
package com.galvibex.android.app.model.section.settings;

import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.helper.listener.CheckChangeListener;
import com.galvibex.android.app.model.section.SectionItem;

import java.lang.ref.WeakReference;

public class DevItem implements SectionItem {

    private String mKey;
    private String mTitle;
    /**
     * Held weakly so the item does not keep the listener alive; once it is collected, changes are
     * no longer reported.
     */
    private WeakReference<CheckChangeListener> mListener;
    private boolean mChecked = false;
    private float mAlpha = 1f;

    public DevItem(String key, String title, boolean checked, CheckChangeListener listener) {
        mKey = key;
        mTitle = title;
        mChecked = checked;
        mListener = new WeakReference<>(listener);
    }

    public DevItem(String key, String title, boolean checked, CheckChangeListener listener, float alpha) {
        mKey = key;
        mTitle = title;
        mChecked = checked;
        mListener = new WeakReference<>(listener);
        mAlpha = alpha;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.DEV_ITEM.ordinal();
    }

    /**
     * Position is not tracked; 0 is always reported.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_switch_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textTitle.setText(mTitle);
        holder.textTitle.setAlpha(mAlpha);
        // The old listener is removed before setChecked, so restoring the state of a recycled
        // switch does not report a change to the previous item.
        holder.buttonSwitch.setOnCheckedChangeListener(null);
        holder.buttonSwitch.setChecked(mChecked);
        holder.buttonSwitch.setAlpha(mAlpha);
        // Only an alpha of exactly 1f leaves the switch usable; 0.5f, for example, dims the row
        // and disables the switch.
        holder.buttonSwitch.setEnabled(mAlpha == 1f);
        holder.buttonSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The field is updated before the listener is notified, so a later rebind keeps
                // the user's choice.
                mChecked = checked;
                if (mListener.get() != null) {
                    mListener.get().onCheckChanged(mKey, mChecked);
                }
            }
        });

        return convertView;
    }

    /**
     * The view is not touched here; the switch shows the new state on the next getView.
     */
    public final void updateCheckedState() {
        mChecked = !mChecked;

        if (mListener != null && mListener.get() != null) {
            mListener.get().onCheckChanged(mKey, mChecked);
        }
    }

    @Override
    public String getKey() {
        return mKey;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    static public class ViewHolder {
        @BindView(R.id.text_title) TextView textTitle;
        @BindView(R.id.btn_switch) SwitchCompat buttonSwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
