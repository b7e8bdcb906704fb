/*
 * Renders the footer row of a user comparison list, whose only interaction is a "show all" area.
 * The constructor captures the compared user's id, first name, avatar, level, experience and
 * master flag. The click handler passes these unchanged to AppUtils.openUsersCompare. The Context
 * is held weakly, so a click after it has been collected does nothing.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;

import java.lang.ref.WeakReference;

public class UsersCompareFooterItem implements SectionItem {

    /**
     * Weak so that holding this item does not keep the Context from being collected; each click
     * checks get() before use.
     */
    private WeakReference<Context> mContextRef;
    private String mUserAvatar, mUserFirstName;
    private int mUserId, mUserLevel, mUserExperience;
    private boolean mIsMasterUser;

    public UsersCompareFooterItem(Context context, int userId, String userFirstName, String userAvatar, int userLevel, int userExp, boolean isMasterUser) {
        mContextRef = new WeakReference<Context>(context);
        mUserId = userId;
        mUserFirstName = userFirstName;
        mUserAvatar = userAvatar;
        mUserLevel = userLevel;
        mUserExperience = userExp;
        mIsMasterUser = isMasterUser;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.USERS_COMPARE_FOOTER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_users_compare_footer_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind and replaces whatever a recycled row carried, so a
        // reused view always opens this item's user.
        holder.layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef != null && mContextRef.get() != null) {
                    AppUtils.openUsersCompare(mContextRef.get(), mUserId, mUserFirstName, mUserAvatar, mUserLevel, mUserExperience, mIsMasterUser);
                }
            }
        });

        return convertView;
    }

    @Override
    public void setPosition(int position) {
        //do nothing
    }

    @Override
    public int getPosition() {
        // Position is not tracked, because setPosition ignores its argument.
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

    private static class ViewHolder {
        public FrameLayout layoutShowAll;

        public ViewHolder(View root) {
            layoutShowAll = (FrameLayout) root.findViewById(R.id.layout_show_all);
        }
    }
}
