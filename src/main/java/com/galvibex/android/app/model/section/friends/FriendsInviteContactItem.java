/*
 * Represents one phone contact in an invite list. getView shows the contact's name, phone and
 * photo, and the invite button passes the contact and its stored position to a
 * ProfileActionListener. The position is set at construction and can be changed through
 * setPosition. The click handler reads the field at tap time, so the listener receives the value
 * from the most recent setPosition.
 */
package com.galvibex.android.app.model.section.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.model.Contact;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

public class FriendsInviteContactItem implements SectionItem {

    private Contact mProfile;
    private ProfileActionListener<Contact> mListener;
    /**
     * This is the index reported to the listener. It tracks the item's place in the adapter only
     * if the owner keeps it updated through setPosition.
     */
    private int mPosition;

    public FriendsInviteContactItem(Contact profile, ProfileActionListener<Contact> listener, int position) {
        this.mProfile = profile;
        this.mListener = listener;
        this.mPosition = position;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.FRIEND_INVITE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_phone_contact, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mProfile.getName());
        holder.phone.setText(mProfile.getPhone());

        // The photo is loaded from the contact's image URI, passing the avatar placeholder
        // resource alongside it.
        ImageLoader.loadImage(holder.photo, mProfile.getImageUri(), R.drawable.ic_avatar_placeholder);

        // A new listener replaces any left on a recycled row, so a tap reports this item's contact
        // rather than the one the view showed before.
        holder.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onActionClick(mProfile, mPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public String getKey() {
        return null;
    }

    public Contact getProfile() {
        return mProfile;
    }

    /**
     * Holds the row views bound by ButterKnife from the inflated contact row layout.
     */
    public static class ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView photo;
        @BindView(R.id.text_phone)
        TextView phone;
        @BindView(R.id.text_name)
        TextView name;
        @BindView(R.id.button_invite)
        TextView buttonInvite;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
