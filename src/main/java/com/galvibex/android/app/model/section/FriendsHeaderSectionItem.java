/*
 * Renders the header row of the friends screen: four buttons that start connecting a source of
 * friends, plus check marks for the sources already connected. Each tap passes a fixed service key
 * string to the Callback given at construction, and that Callback decides what to do with it.
 * Connection state is read fresh from AppUtils on every bind, so the marks follow changes made
 * elsewhere once the list redraws.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;

import java.lang.ref.WeakReference;

public class FriendsHeaderSectionItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    /**
     * May be null; each tap checks it first and then does nothing.
     */
    private Callback mCallback;

    public FriendsHeaderSectionItem(Context context, Callback callback) {
        mContextRef = new WeakReference<>(context);
        mCallback = callback;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.FRIENDS_HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_friends_header_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on each bind; they capture only this item's callback, so a
        // recycled row reports to the current item.
        holder.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // These key strings are the only thing that tells the Callback which button
                    // was pressed, so the receiving code must match them exactly.
                    mCallback.onSocialConnect("key_contacts");
                }
            }
        });
        holder.btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSocialConnect("key_facebook");
                }
            }
        });
        holder.btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSocialConnect("key_twitter");
                }
            }
        });
        holder.btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSocialConnect("key_invite");
                }
            }
        });

        // Only three markers exist; the invite button has no connected state.
        holder.imageContactsConnected.setVisibility(AppUtils.isContactsConnected() ? View.VISIBLE : View.GONE);
        holder.imageFacebookConnected.setVisibility(AppUtils.isFacebookConnected() ? View.VISIBLE : View.GONE);
        holder.imageTwitterConnected.setVisibility(AppUtils.isTwitterConnected() ? View.VISIBLE : View.GONE);

        return convertView;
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

    private static class ViewHolder {
        public ImageButton btnContacts;
        public ImageButton btnInvite;
        public ImageButton btnFacebook;
        public ImageButton btnTwitter;
        public ImageView imageContactsConnected;
        public ImageView imageFacebookConnected;
        public ImageView imageTwitterConnected;

        public ViewHolder(View v) {
            // Looked up once per inflated row; later binds reach the views through the tag.
            btnContacts = (ImageButton) v.findViewById(R.id.btn_contacts);
            btnFacebook = (ImageButton) v.findViewById(R.id.btn_facebook);
            btnTwitter = (ImageButton) v.findViewById(R.id.btn_twitter);
            btnInvite = (ImageButton) v.findViewById(R.id.btn_invite);
            imageContactsConnected = (ImageView) v.findViewById(R.id.image_contacts_connected);
            imageFacebookConnected = (ImageView) v.findViewById(R.id.image_fb_connected);
            imageTwitterConnected = (ImageView) v.findViewById(R.id.image_tw_connected);
        }
    }

    /**
     * Implemented by the owner of the list; onSocialConnect receives one of the four service keys
     * set in getView.
     */
    public interface Callback {
        void onSocialConnect(String serviceKey);
    }
}
