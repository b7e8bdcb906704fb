/*
 * Shows a profile header row with avatar, nickname, full name and an edit button. getView inflates
 * the row and caches its views once. It then fills them from the current Profile if one is set,
 * starts ProfileEditActivity when the edit button is tapped, and passes avatar taps to the
 * listener given at construction.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.ProfileEditActivity;

import java.lang.ref.WeakReference;

public class ProfileEditItem implements SectionItem {

    private WeakReference<Context> mContextRef;

    private Profile mProfile;
    private View.OnClickListener mListener;

    public ProfileEditItem(Context context, Profile profile, View.OnClickListener listener) {
        mContextRef = new WeakReference<Context>(context);
        mProfile = profile;
        mListener = listener;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.PROFILE_EDIT_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_profile_edit_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_profile);
            holder.nickname = (TextView) convertView.findViewById(R.id.text_nickname);
            holder.name = (TextView) convertView.findViewById(R.id.text_name);
            holder.editButton = (TextView) convertView.findViewById(R.id.btn_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With a null profile the views are not filled, so a new row keeps its layout defaults and
        // a recycled row keeps what it showed before.
        if (mProfile != null) {
            ImageLoader.loadImage(mContextRef.get(), holder.image, mProfile.getPhoto(),
                    R.drawable.ic_avatar_placeholder);
            holder.nickname.setText(AppUtils.getString(R.string.text_nick, mProfile.getNickName()));
            holder.name.setText(mProfile.getFullName());
        }

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Context is read from the weak reference at tap time, not at bind time.
                mContextRef.get().startActivity(new Intent(mContextRef.get(), ProfileEditActivity.class));
            }
        });

        // A null listener leaves the avatar with no click handler.
        holder.image.setOnClickListener(mListener);

        return convertView;
    }

    @Override
    public String getKey() {
        return "";
    }

    /**
     * The item has no position of its own: setPosition ignores updates and getPosition always
     * returns 0.
     */
    @Override
    public void setPosition(int position) {
        //NoOp
    }

    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * Only replaces the stored profile; the row shows it the next time getView runs.
     */
    public void setProfile(Profile profile) {
        mProfile = profile;
    }

    private static class ViewHolder {
        public ImageView image;
        public TextView nickname;
        public TextView name;
        public TextView editButton;
    }
}
