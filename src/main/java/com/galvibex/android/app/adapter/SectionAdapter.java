/*
 * Drives a mixed list in which each SectionItem builds its own row view and reports its own view
 * type. getView passes the work to the item and attaches a click handler that reports the item and
 * its position to an optional ItemClickListener. If the item fails to build its view, getView
 * falls back to an empty row. The other methods add items, clear them, or change them in place by
 * position or by key. Several of them then call notifyDataSetChanged so the rows are rebuilt.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.model.section.friends.FriendsFacebookItem;
import com.galvibex.android.app.model.section.friends.FriendsItem;
import com.galvibex.android.app.model.section.friends.FriendsTwitterItem;
import com.galvibex.android.app.model.section.search.SearchFriendItem;
import com.galvibex.android.app.model.section.settings.ConnectItem;
import com.galvibex.android.app.model.section.settings.EditProfileItem;
import com.galvibex.android.app.model.section.settings.NotificationItem;

import java.util.List;

public class SectionAdapter extends BaseListAdapter<SectionItem> {

    private static final String TAG = AppUtils.getTag(SectionAdapter.class);

    private LayoutInflater inflater;
    /**
     * Null unless the two- or three-argument constructor supplies one. Clicks are then dropped.
     */
    private ItemClickListener<SectionItem> listener;

    public SectionAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public SectionAdapter(Context context, ItemClickListener<SectionItem> listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public SectionAdapter(Context context, List<SectionItem> items, ItemClickListener<SectionItem> listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        // The caller's list becomes the items. It must allow changes, because appendItems, addItem
        // and clearItems modify it.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The list view needs this value to lie between 0 and getViewTypeCount() - 1, because it
        // recycles rows by type.
        return ((SectionItem) getItem(position)).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per ItemType constant, so a new row type needs a new constant here. The
        // older section rows (model.section, the own profile's) report SectionTypes.ViewType ordinals,
        // so the count covers both.
        final int length = Math.max(ItemType.values().length, SectionTypes.ViewType.values().length);
        // With the 34 ItemType constants the count is 34, unless SectionTypes.ViewType has more.
        // An item reporting type 34 or higher would then be out of range.
        return length;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            // The item receives the inflater and the recycled convertView and returns the row to
            // show.
            view = ((SectionItem) getItem(position)).getView(inflater, convertView, parent);
            // The click handler reads the item again by position when the tap happens, so it
            // reports whatever item is at that position then.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick((SectionItem) getItem(position), position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to an empty row when the item cannot build its view
            if (convertView == null) {
                view = inflater.inflate(R.layout.layout_empty_view, parent, false);
            } else {
                view = convertView;
            }
        }
        return view;
    }

    private boolean isValidPosition(int position) {
        // Guards the position-based setters, which do nothing for positions outside 0 to size - 1.
        return position >= 0 && position < items.size();
    }

    @Override
    public void appendItems(List<SectionItem> data) {
        // Null or empty data is ignored and the list is not refreshed.
        if (data != null && data.size() != 0) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addItem(SectionItem item) {
        if (item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public void setItemFollowing(boolean value, int position) {
        if (isValidPosition(position)) {
            final SectionItem item = items.get(position);
            // Only these four friend item classes carry a following flag. Any other item at the
            // position is left unchanged and no refresh happens.
            if (item instanceof SearchFriendItem) {
                ((SearchFriendItem) item).setFollowing(value);
                notifyDataSetChanged();
            } else if (item instanceof FriendsItem) {
                ((FriendsItem) item).setFollowing(value);
                notifyDataSetChanged();
            } else if (item instanceof FriendsTwitterItem) {
                ((FriendsTwitterItem) item).setFollowing(value);
                notifyDataSetChanged();
            } else if (item instanceof FriendsFacebookItem) {
                ((FriendsFacebookItem) item).setFollowing(value);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Items with a null key are skipped, and the first item matching the key must be a
     * NotificationItem, or the cast throws. This does not refresh the list.
     */
    public void setItemAlpha(String key, float alpha) {
        for (SectionItem item : items) {
            if (item.getKey() == null || !item.getKey().equals(key)) continue;
            ((NotificationItem) item).setAlpha(alpha);
            break;
        }
    }

    public void setItemProfile(int position, Profile profile) {
        if (isValidPosition(position)) {
            final SectionItem item = items.get(position);
            if (item instanceof EditProfileItem) {
                ((EditProfileItem) item).setProfile(profile);
                // Writes the same object back at its position, so the list's content stays as it
                // was. The refresh happens only when the item is an EditProfileItem.
                items.set(position, item);
                notifyDataSetChanged();
            }
        }
    }

    public void setConnectedUser(Profile user, String key) {
        // Items with a null key are skipped, and only the first item with a matching key is
        // updated. That item must be a ConnectItem, or the cast throws. The list is refreshed even
        // when no key matches.
        for (SectionItem item : items) {
            if (item.getKey() != null) {
                if (item.getKey().equals(key)) {
                    ((ConnectItem)item).setUser(user);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearItems(boolean isRefresh) {
        // Passing false lets the caller refresh once after adding items. For example,
        // clearItems(false) followed by appendItems with non-empty data ends in one notify. If the
        // data is empty, no notify happens at all.
        items.clear();
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Together with SectionTypes.ViewType, the number of constants sets getViewTypeCount, so
     * adding a row type here raises that count.
     */
    public enum ItemType {
        HEADER_ITEM,
        HEADER_NO_SHADOW_ITEM,
        PROFILE_USER_STORY_ITEM,
        PROFILE_BATTLE_STORY_ITEM,
        DIVIDER_ITEM,
        DIVIDER_LINE_ITEM,
        SHARE_ITEM,
        CONNECT_ITEM,
        SIMPLE_ITEM,
        NOTIFICATION_ITEM,
        LOGOUT_ITEM,
        FRIEND_ITEM,
        FRIEND_SEARCH_ITEM,
        FRIEND_FACEBOOK_ITEM,
        FRIEND_TWITTER_ITEM,
        FRIEND_CONTACT_ITEM,
        FRIEND_INVITE_ITEM,
        FRIENDS_HEADER_ITEM,
        FOUNDED_GAME_ITEM,
        SOUND_ITEM,
        DEVELOPER_ITEM,
        AVAILABLE_BATTLES_ITEM,
        FEATURED_BATTLES_HEADER,
        FEATURED_BATTLES_ITEM,
        JOINED_BATTLES_ITEM,
        DEV_ITEM,
        EDIT_PROFILE_ITEM,
        CHANGE_ENDPOINT_ITEM,
        RATING_ITEM,
        COMMUNITIES_ITEM,
        CHANGE_GAME_ENDPOINT_ITEM,
        DELETE_ACCOUNT_ITEM,
        DELETE_APP_DATA_ITEM,
        TEST_ITEM
    }

    // The own profile's rows change in place (a score's like); the row at position shows its item again
    public void updateItem(int position, Object data) {
        // Items that are not an UpdateableSectionItem are left unchanged, but the list is still
        // refreshed.
        Object item = getItem(position);
        if (item instanceof com.galvibex.android.app.model.section.UpdateableSectionItem) {
            ((com.galvibex.android.app.model.section.UpdateableSectionItem) item).onUpdate(data);
        }
        notifyDataSetChanged();
    }
}
