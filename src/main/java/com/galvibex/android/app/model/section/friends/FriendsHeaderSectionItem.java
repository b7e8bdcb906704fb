/*
 * Builds the friends header row with three entries: contacts, Facebook and invite. Each call to
 * getView rebinds the row from global state: the READ_CONTACTS permission, the logged-in profile's
 * phone and the Facebook connection. A reused row therefore reflects the current state. Taps are
 * reported to a single Callback as string keys, so permission, connection and invite flows are
 * left to whoever supplies that callback.
 */
package com.galvibex.android.app.model.section.friends;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;

import java.lang.ref.WeakReference;

public class FriendsHeaderSectionItem implements SectionItem {
    private WeakReference<Context> mContextRef;

    private Callback mCallback;

    public FriendsHeaderSectionItem(Context context, Callback callback) {
        this.mContextRef = new WeakReference<>(context);
        this.mCallback = callback;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.FRIENDS_HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its holder is stored as the view's tag. A recycled row
        // gives the holder back from that tag, so every row this item inflates carries one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_friends_header_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both setters run on every call, not only on inflation, so a change in permission or
        // Facebook state shows up on the next rebind.
        setContacts(holder);
        setFB(holder);

        // The invite entry reports key_invite whatever the permission or connection state is.
        holder.layoutInvite.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onSocialConnect("key_invite");
            }
        });

        return convertView;
    }

    private void setContacts(ViewHolder holder) {
        // Without contacts permission the row itself is disabled and unfocusable, so only the
        // connect button responds, sending key_contacts_permission. The notification dot is shown
        // in this state.
        if (!AppController.hasPermission(Manifest.permission.READ_CONTACTS)) {
            holder.btnConnectContacts.setVisibility(View.VISIBLE);
            holder.arrowContacts.setVisibility(View.GONE);
            holder.contactNotification.setVisibility(View.VISIBLE);

            holder.layoutContacts.setFocusable(false);
            holder.layoutContacts.setEnabled(false);

            holder.btnConnectContacts.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.onSocialConnect("key_contacts_permission");
                }
            });
        } else {
            holder.btnConnectContacts.setVisibility(View.GONE);
            holder.arrowContacts.setVisibility(View.VISIBLE);
            // With permission granted, the dot still shows if no user is logged in or the user has
            // no phone (null or zero length, per TextUtils.isEmpty). The row is enabled, and
            // clicks on it send key_contacts.
            holder.contactNotification.setVisibility(Profile.getLoggedInUser() == null || TextUtils.isEmpty(Profile.getLoggedInUser().getPhone())
                    ? View.VISIBLE : View.GONE);

            holder.layoutContacts.setFocusable(true);
            holder.layoutContacts.setEnabled(true);

            holder.layoutContacts.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.onSocialConnect("key_contacts");
                }
            });
        }
    }

    private void setFB(ViewHolder holder) {
        // Follows the same pattern as contacts. The button and the enabled row both send
        // key_facebook, and the dot shows only while Facebook is not connected.
        if (!AppUtils.isFacebookConnected()) {
            holder.btnConnectFB.setVisibility(View.VISIBLE);
            holder.arrowFB.setVisibility(View.GONE);
            holder.facebookNotification.setVisibility(View.VISIBLE);

            holder.layoutFacebook.setFocusable(false);
            holder.layoutFacebook.setEnabled(false);

            holder.btnConnectFB.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.onSocialConnect("key_facebook");
                }
            });
        } else {
            holder.btnConnectFB.setVisibility(View.GONE);
            holder.arrowFB.setVisibility(View.VISIBLE);
            holder.facebookNotification.setVisibility(View.GONE);

            holder.layoutFacebook.setFocusable(true);
            holder.layoutFacebook.setEnabled(true);

            holder.layoutFacebook.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.onSocialConnect("key_facebook");
                }
            });
        }
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) { /* no-op */ }

    /**
     * Holds the row's views, filled by ButterKnife.bind in the constructor. The inflated layout
     * must contain every bound id.
     */
    public static class ViewHolder {

        @BindView(R.id.layout_contacts)
        LinearLayout layoutContacts;
        @BindView(R.id.layout_facebook)
        LinearLayout layoutFacebook;
        @BindView(R.id.layout_invite_friends)
        LinearLayout layoutInvite;
        @BindView(R.id.view_contacts_notification)
        View contactNotification;
        @BindView(R.id.view_facebook_notification)
        View facebookNotification;
        @BindView(R.id.btn_connect_contacts)
        TextView btnConnectContacts;
        @BindView(R.id.btn_connect_facebook)
        TextView btnConnectFB;
        @BindView(R.id.btn_arrow_contacts)
        ImageView arrowContacts;
        @BindView(R.id.btn_arrow_facebook)
        ImageView arrowFB;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the key of the tapped entry. Every listener here checks for a null callback, so
     * with a null callback taps do nothing.
     */
    public interface Callback {
        void onSocialConnect(String key);
    }
}
