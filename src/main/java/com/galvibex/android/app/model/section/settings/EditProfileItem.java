/*
 * Settings-list row that shows the user's avatar, full name and an edit button, and passes button
 * clicks to an OnEditListener. The adapter calls getView to build or recycle the row, and getView
 * reads the current Profile on each call, so setProfile followed by a redraw updates what is
 * shown. getViewType puts the row in the EDIT_PROFILE_ITEM view-type slot.
 */
package com.galvibex.android.app.model.section.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.util.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.touch_listener.PressEffectListener;

import java.lang.ref.WeakReference;

import com.galvibex.android.app.adapter.SectionAdapter;

public class EditProfileItem implements SectionItem {

    /**
     * Held weakly so the item does not keep the context alive; getView inflates the row and loads
     * images through whatever this reference still holds.
     */
    private final WeakReference<Context> mContextRef;
    private final OnEditListener mListener;

    private Profile mProfile;

    public EditProfileItem(Context context, Profile profile, OnEditListener listener) {
        this.mContextRef = new WeakReference<>(context);

        this.mListener = listener;
        this.mProfile = profile;
    }

    @Override
    public String getKey() {
        return "";
    }

    public void setProfile(Profile profile) {
        this.mProfile = profile;
    }

    /**
     * The position is fixed: getPosition always reports 0 and setPosition ignores its argument.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
        //Do nothing
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder as its tag, so the child views are looked
        // up only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContextRef.get()).inflate(R.layout.adapter_row_edit_profile_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.load(mContextRef.get(), holder.imageProfile, mProfile.getPhoto(), R.drawable.ic_avatar_placeholder);
        holder.textName.setText(mProfile.getFullName());
        // TextUtils.isEmpty treats null and empty alike, so the name line collapses when the
        // profile has no full name.
        holder.textName.setVisibility(TextUtils.isEmpty(mProfile.getFullName()) ? View.GONE : View.VISIBLE);

        // Both listeners are set on every bind because a recycled row may still hold listeners
        // from an earlier bind.
        holder.btnEditProfile.setOnTouchListener(new PressEffectListener(holder.btnEditProfile, PressEffectListener.Type.BUTTON));
        holder.btnEditProfile.setOnClickListener((view) -> mListener.onEditClicked());

        return convertView;
    }

    @Override
    public int getViewType() {
        // Using the ordinal ties this view type to the order of the SectionAdapter.ItemType enum.
        return SectionAdapter.ItemType.EDIT_PROFILE_ITEM.ordinal();
    }

    public static class ViewHolder {
        @BindView(R.id.btn_edit_profile)
        TextView btnEditProfile;

        @BindView(R.id.image_profile)
        BezelImageView imageProfile;

        @BindView(R.id.categoryName)
        TextView textName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnEditListener {
        void onEditClicked();
    }

}
