/*
 * Shows a list of Profile rows that the user can tick to challenge, keeping the chosen ids in a
 * sparse map seeded from the constructor. A row whose profile is the all placeholder toggles every
 * listed profile at once; while it is chosen, the other rows are dimmed and their clicks are
 * ignored. Each click updates the map, reports the change through SelectionCallback and asks
 * RecyclerView to rebind the affected rows, and onBindViewHolder rereads the map to draw them.
 * prependMatchedUsers reorders the shared item list so that profiles named in a given map come
 * first.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.BezelImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Adapter for showing rows with users to challenge.
 *
 */
public class UsersToChallengeRecyclerAdapter extends RecyclerAdapter<Profile> {

    //region FIELDS
    private final SparseIntArray selectedIds = new SparseIntArray();
    /**
     * May be null; each notification below checks for null before calling it.
     */
    private SelectionCallback callback;
    /**
     * Shown on every row in the same followers field; zero or less leaves that text empty.
     */
    private int followersCount;
    //endregion

    //region CONSTRUCTORS

    public UsersToChallengeRecyclerAdapter(Context context, int followersCount, int[] preSelectedUserIds, SelectionCallback callback) {
        super(context);
        this.followersCount = followersCount;
        this.callback = callback;
        selectedIds.clear();
        // A null array leaves nothing preselected. Each id is stored as both key and value, and
        // membership is later tested by a lookup with a default of -1.
        if (preSelectedUserIds != null) {
            for (int id : preSelectedUserIds) {
                Timber.d("UserId: %s", id);
                selectedIds.put(id, id);
            }
        }
    }
    //endregion

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates the row without attaching it, because RecyclerView adds the row
        // to the parent itself.
        View layoutUser = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_users_to_challenge, parent, false);
        return new ViewHolder(layoutUser);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder source, int position) {
        final ViewHolder viewHolder = (ViewHolder) source;
        final Profile item = items.get(position);

        // A profile counts as selected when its id is a key in selectedIds; the -1 default marks
        // an absent key.
        boolean showSelectedUser = selectedIds.get(item.getId(), -1) != -1 ? true : false;
        boolean showLoadingPlaceholder = item.isPlaceholder();
        final boolean showAllUsers = item.isAllPlaceholder();
        // Only the first item is checked, because the all toggle is expected at position 0.
        // Example: after a click on the all row, items [All, A, B] have the ids of All, A and B
        // stored, so rows A and B get alpha 0.5 and their clicks are ignored.
        boolean showSelectedAllUsers = items.get(0).isAllPlaceholder() && selectedIds.get(items.get(0).getId(), -1) != -1;

        // A real profile shows the user layout. A loading placeholder shows only the loading
        // image, and the all row shows only layoutAll.
        viewHolder.layoutUser.setVisibility((showLoadingPlaceholder || showAllUsers) ? View.GONE : View.VISIBLE);
        viewHolder.layoutUser.setAlpha(!showAllUsers && showSelectedAllUsers ? 0.5f : 1f);
        viewHolder.loadingPlaceholder.setVisibility(showLoadingPlaceholder && !showAllUsers ? View.VISIBLE : View.GONE);
        viewHolder.layoutAll.setVisibility(showAllUsers ? View.VISIBLE : View.GONE);
        // layoutSelectedAll follows the row's own selection, while layoutSelected is hidden
        // whenever the all toggle is on. With [All, A, B] all selected, each row shows
        // layoutSelectedAll and none shows layoutSelected.
        viewHolder.layoutSelectedAll.setVisibility(showSelectedUser ? View.VISIBLE : View.GONE);
        viewHolder.layoutSelected.setVisibility(showSelectedUser && !showSelectedAllUsers ? View.VISIBLE : View.GONE);

        viewHolder.textFollowersCount.setText(followersCount > 0 ? AppUtils.formatCount(followersCount) : "");
        ImageLoader.load(contextRef.get(), viewHolder.imageProfile, item.getPhoto(), R.drawable.ic_avatar_placeholder);
        viewHolder.textName.setText(item.getFirstNameWithLastNameOneChar());
        viewHolder.imageBadge.setImageDrawable(Level.Companion.getLevelBadge(contextRef.get(), item.getLevel(), Level.LevelType.TYPE_20));

        // The flag is copied at bind time, so the click handler acts on the state from the last
        // bind. The notify calls below rebind rows, which refreshes the flag.
        final boolean allSelectedForClick = showSelectedAllUsers;
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While everything is selected, taps on single rows do nothing; only the all row
                // can change the selection.
                if (allSelectedForClick && !showAllUsers) {
                    return;
                }
                if (!item.isAllPlaceholder()) {
                    // The position is read at click time rather than taken from the bind call,
                    // because the row may have moved since it was bound.
                    int position = source.getAdapterPosition();
                    boolean selected = selectedIds.get(item.getId(), -1) != -1 ? true : false;
                    if (selected) {
                        selectedIds.delete(item.getId());
                        item.setChecked(false);
                    } else {
                        selectedIds.put(item.getId(), item.getId());
                        item.setChecked(true);
                    }

                    if (callback != null) {
                        // The callback receives the new state: !selected is true when the profile
                        // was just added. The list holds only this one profile.
                        callback.onSelectionChanged(Collections.singletonList(item), !selected, false);
                    }

                    // Rebinds just this row, so its overlay and its captured flags are rebuilt.
                    notifyItemChanged(position);
                } else {
                    boolean selected = selectedIds.get(item.getId(), -1) != -1 ? true : false;
                    if (selected) {
                        // selectAll and deselectAll cover every item, including the all
                        // placeholder, whose id is what the bind step checks at position 0. Unlike
                        // a single-row click, they leave each profile's checked flag unchanged.
                        deselectAll();
                    } else {
                        selectAll();
                    }

                    if (callback != null) {
                        // Passes the adapter's live item list, not a copy, with isSelectedAll set
                        // to true.
                        callback.onSelectionChanged(items, !selected, true);
                    }

                    // Every row's look depends on the all toggle, so all rows are rebound.
                    notifyItemRangeChanged(0, getItemCount());
                }
            }
        });
    }

    /**
     * Duplicate ids simply overwrite the same key.
     */
    private void selectAll() {
        for (Profile item : items) {
            selectedIds.put(item.getId(), item.getId());
        }
    }

    /**
     * Deleting an id that was never stored has no effect.
     */
    private void deselectAll() {
        for (Profile item : items) {
            selectedIds.delete(item.getId());
        }
    }

    /**
     * Moves every profile whose id is a key in matchedIds to the front of the list, keeping their
     * relative order, and copies those profiles into result. Example: items [A, B, C] with B and C
     * matched become [B, C, A], and result becomes [B, C]. With an empty matchedIds, neither list
     * changes. No notify call is made here.
     */
    public void prependMatchedUsers(SparseArray<Profile> matchedIds, List<Profile> result) {
        if (matchedIds.size() != 0) {
            List<Profile> matchedUsers = new ArrayList<>();
            Iterator<Profile> usersIterator = items.iterator();
            while (usersIterator.hasNext()) {
                Profile profile = usersIterator.next();
                if (matchedIds.get(profile.getId()) != null) {
                    matchedUsers.add(profile);
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the loop walks the items.
                    usersIterator.remove();
                }
            }

            result.clear();
            result.addAll(matchedUsers);
            items.addAll(0, matchedUsers);
        }
    }

    /**
     * Uses the same lookup with a -1 default as the row binding.
     */
    public final boolean isUserSelected(int userId) {
        return selectedIds.get(userId, -1) != -1;
    }

    public final List<Profile> getUsers() {
        // Returns the adapter's own list, so changes made through it change what the rows show.
        return items;
    }

    //region INNER CLASSES

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        View root;

        @BindView(R.id.layout_user)
        LinearLayout layoutUser;

        @BindView(R.id.layout_all)
        LinearLayout layoutAll;

        @BindView(R.id.layout_selected_all)
        FrameLayout layoutSelectedAll;

        @BindView(R.id.text_followers_count)
        TextView textFollowersCount;

        @BindView(R.id.layout_selected)
        FrameLayout layoutSelected;

        @BindView(R.id.image_profile)
        BezelImageView imageProfile;

        @BindView(R.id.text_name)
        TextView textName;

        @BindView(R.id.image_badge_level)
        ImageView imageBadge;

        @BindView(R.id.image_loading_placeholder)
        ImageView loadingPlaceholder;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; a missing id throws here, when the holder
            // is created.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SelectionCallback {
        /**
         * items holds the changed profiles, either the one clicked row or the whole list for the
         * all row. selected is the new state, and isSelectedAll tells which of the two cases
         * fired.
         */
        void onSelectionChanged(List<Profile> items, boolean selected, boolean isSelectedAll);
    }
    //endregion

}
