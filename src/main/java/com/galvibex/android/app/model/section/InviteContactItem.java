/*
 * Renders one phone contact with a name, a photo and an invite button that flips to an invited
 * marker. The invited flag is read from the Contact on each bind, and a tap marks the contact
 * invited and then reports it to the listener with the current position. The row holds no Context;
 * the photo loads straight from the contact's URI string.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.DeveloperActionListener;
import com.galvibex.android.app.model.Contact;
import com.galvibex.android.app.view.BezelImageView;

public class InviteContactItem implements SectionItem {

    private DeveloperActionListener<Contact> mListener;
    /**
     * The Contact shown by this row, shared with the owner through getProfile; the tap handler
     * changes its invited flag.
     */
    private Contact mProfile;
    /**
     * Handed back to the listener with each tap; setPosition must update it when rows shift, or
     * taps report the old index.
     */
    private int mPosition;

    public InviteContactItem(Contact contact, DeveloperActionListener<Contact> listener, int position) {
        mProfile = contact;
        mListener = listener;
        mPosition = position;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.FRIEND_INVITE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_contact_invite_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        boolean isInvited = mProfile.isInvited();
        // Exactly one of the two buttons is visible, chosen by the contact's invited flag.
        holder.buttonInvite.setVisibility(isInvited ? View.GONE : View.VISIBLE);
        holder.buttonInvited.setVisibility(isInvited ? View.VISIBLE : View.GONE);

        holder.name.setText(mProfile.getName());
        // A null URI string is passed on as a null Uri instead of being parsed, with the no-photo
        // drawable given as the fallback resource.
        ImageLoader.loadFromUri(holder.photo, mProfile.getImageUri() == null ? null : android.net.Uri.parse(mProfile.getImageUri()), R.drawable.base_profile_no_photo);

        holder.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The flag is set before the listener runs, so the listener already sees the
                    // contact as invited; with no listener the flag stays unchanged, and the
                    // buttons swap only on the next bind.
                    mProfile.setIsInvited(true);
                    mListener.onInviteClick(mProfile, mPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public Contact getProfile() {
        return mProfile;
    }

    private static class ViewHolder {
        public FrameLayout layoutProfile;
        public BezelImageView photo;
        public TextView name;
        public ImageView buttonInvite;
        public ImageButton buttonInvited;
        public View divider;

        public ViewHolder(View v) {
            layoutProfile = (FrameLayout) v.findViewById(R.id.layout_profile);
            photo = (BezelImageView) v.findViewById(R.id.image_profile);
            name = (TextView) v.findViewById(R.id.text_name);
            buttonInvite = (ImageView) v.findViewById(R.id.button_invite);
            buttonInvited = (ImageButton) v.findViewById(R.id.button_invited);
            divider = v.findViewById(R.id.view_bottom_divider);
        }
    }
}
