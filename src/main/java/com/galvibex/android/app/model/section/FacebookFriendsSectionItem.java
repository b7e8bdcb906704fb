/*
 * Header row for the Facebook friends section, showing an invite button. getView inflates the row
 * once, keeps the button in a ViewHolder stored as the view tag, and on each bind attaches a click
 * listener that forwards to the Callback given at construction. A null callback makes the button
 * do nothing.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;

public class FacebookFriendsSectionItem implements SectionItem {
    /**
     * May be null; the click handler checks it before calling onInvite.
     */
    private Callback mCallback;

    public FacebookFriendsSectionItem(Callback callback) {
        mCallback = callback;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.FRIENDS_FACEBOOK_HEADER_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {
        // ignore;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_friends_facebook_header, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The click listener is set again on every bind, so a recycled row calls this item's
        // callback rather than the one from its previous bind.
        holder.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onInvite();
                }
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        public TextView buttonInvite;

        public ViewHolder(View root) {
            buttonInvite = (TextView) root.findViewById(R.id.btn_invite);
        }
    }

    /**
     * Implemented by the screen that hosts this row, to start the invite flow when the button is
     * tapped.
     */
    public interface Callback {
        void onInvite();
    }
}
