package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.view.AnimatedCheckBox;
import com.galvibex.android.app.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used for selecting/deselecting followers of a player. It's also being used in searching mode
 * where only subset of the profiles are visible to the user based on what his input is.
 */
public class SelectFollowersAdapter extends RecyclerAdapter<Profile> implements Filterable {

    /**
     * Keeps track of which profiles are being selected so we can show a check icon overlay
     * on them. Set by clicking on a profile or clicking on "Select all".
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * Needed in the searching mode so we can check if user is searching for a specific
     * profile by keyword and show results in a new items list of the superclass
     */
    private List<Profile> allProfiles = new ArrayList<>();
    // Guards allProfiles between the UI thread and the filter's worker thread.
    private final Object lock = new Object();
    private SelectionListener listener;
    private int normalBackgroundColor;
    private int checkedBackgroundColor;
    private boolean hasFooter = true;

    /**
     * Both colours are resolved once here so that binding and click handling only swap between the
     * two cached values.
     */
    public SelectFollowersAdapter(Context context, SelectionListener callback) {
        super(context);
        this.listener = callback;
        normalBackgroundColor = AppUtils.getColor(R.color.transparent);
        checkedBackgroundColor = AppUtils.getColor(R.color.background);
    }

    /**
     * The footer takes the last position only while hasFooter is set. getItemCount adds one slot
     * for it, so every earlier position maps directly to an index in items.
     */
    @Override
    public int getItemViewType(int position) {
        // 3 = footer, 1 = profile row
        return hasFooter && position == getItemCount() - 1
                ? 3
                : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 3
                ? new FooterViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_footer_challenge_followers, parent, false))
                : new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_select_follower, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder binder, int position) {
        // The footer holds no profile, so it must never reach items.get(position) below.
        if (getItemViewType(position) == 3) {

            FooterViewHolder holder = (FooterViewHolder) binder;
            holder.btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contextRef.get() != null) {
                        contextRef.get().startActivity(AppUtils.createShareIntent("Join me on Playhub, I need a challenger! Get it here: https://www-devel.playhub.example/get/ABCDEFGH"));
                    }
                }
            });

        } else {

            final ViewHolder holder = (ViewHolder) binder;
            // This is safe only because the footer is always the last position, past the end of
            // items.
            final Profile item = items.get(position);
            final boolean isChecked = checkedStates.get(item.getId());
            // An empty profile acts as the "Select all" row. It hides its photo and full name and
            // uses a different checked drawable.
            final boolean isEmptyProfile = item.isEmptyProfile();

            ImageLoader.loadImage(contextRef.get(), holder.imagePhoto, item.getPhoto(), R.drawable.ic_avatar_placeholder);
            holder.imagePhoto.setVisibility(isEmptyProfile ? View.INVISIBLE : View.VISIBLE);
            holder.textNickname.setText(item.getNickName());
            holder.textName.setText(item.getFullName());
            holder.textName.setVisibility(isEmptyProfile ? View.GONE : View.VISIBLE);
            // Background and checkbox are set on every bind because recycled holders keep the
            // previous row's state.
            holder.layoutRoot.setBackgroundColor(isChecked ? checkedBackgroundColor : normalBackgroundColor);
            holder.checkbox.setCheckedDrawable(isEmptyProfile ? R.drawable.ic_select_all : R.drawable.ic_feed_accept);
            holder.checkbox.setChecked(isChecked, false);

            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The new state is read from the checkbox, not from checkedStates, so it
                    // follows what the user currently sees.
                    boolean newState = !holder.checkbox.isChecked();

                    if (isEmptyProfile) {
                        setAllChecked(newState);

                        // Only real profiles from the current items are reported. While searching,
                        // this is the filtered subset, not every follower.
                        if (listener != null) listener.onAllProfilesChecked(newState, getNonEmptyProfiles(), true);
                    } else {

                        if (!newState) {
                            // If the user deselects a single profile, the "Select all" option
                            // must get deselected as well

                            // In this case we only need to clear the state of the checkbox and
                            // callback for turning off the checkbox for "ALL CHALLENGERS" field
                            checkedStates.delete(0);
                            if (listener != null) listener.onAllProfilesChecked(false, null, false);
                            // This redraws the "Select all" row. The clicked row is then updated
                            // directly below, and later rebinds read the value stored at the next
                            // put.
                            notifyDataSetChanged();
                        }

                        holder.checkbox.setChecked(newState, false);
                        holder.layoutRoot.setBackgroundColor(newState ? checkedBackgroundColor : normalBackgroundColor);
                        checkedStates.put(item.getId(), newState);
                        if (listener != null) listener.onProfileChecked(newState, item);
                    }
                }
            };

            holder.checkbox.setOnClickListener(onClickListener);
            holder.imagePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contextRef.get() != null) {
                        AppUtils.openProfile(contextRef.get(), false, item);
                    }
                }
            });
            // The whole row toggles selection, while the photo alone opens the profile.
            holder.itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Builds a new list each call and leaves out the "Select all" row.
     */
    private List<Profile> getNonEmptyProfiles() {
        List<Profile> items = new ArrayList<>();
        for (Profile profile : this.items) {
            if (!profile.isEmptyProfile()) {
                items.add(profile);
            }
        }
        return items;
    }

    /**
     * Applies only to the profiles currently in items, which is the filtered subset while
     * searching. The "Select all" row's own entry is included so its checkbox follows.
     */
    public void setAllChecked(boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(items.get(i).getId(), isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * This only adds selections and never clears earlier ones, so call it after setProfiles. The
     * selected list must not be null. Ids that are not in the current items are ignored.
     */
    public void restoreCheckedIds(ArrayList<Integer> selected) {
        for (int i = 0; i < items.size(); i++) {
            if (selected.contains(items.get(i).getId())) {
                checkedStates.put(items.get(i).getId(), true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored, and the previous profiles and selection are kept. Otherwise
     * all checked states are reset. allProfiles keeps the caller's list itself, so later removals
     * or inserts on it also affect that list.
     */
    public void setProfiles(List<Profile> data) {
        if (data != null && data.size() != 0) {
            if (items.size() > 0) {
                items.clear();
            }
            items.addAll(data);
            allProfiles = data;
            checkedStates.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The same index is removed from both lists, once when they are the same list. Each removal
     * is skipped when that list is too short.
     */
    public void removeProfile(int position) {
        if (position < 0 || getItemCount() == 0) return;
        synchronized (lock) {
            if (items.size() > position) items.remove(position);
            if (allProfiles != items && allProfiles.size() > position) allProfiles.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts only into allProfiles. The visible items stay the same until the filter runs again.
     * The position must be between 0 and allProfiles.size().
     */
    public void addProfile(int position, Profile item) {
        synchronized (lock) {
            allProfiles.add(position, item);
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Matching is case-insensitive and looks only at the full name, not the nickname.
                // For example, "ann" matches "Joanna Smith".
                String filter = constraint.toString().toLowerCase();
                if (TextUtils.isEmpty(filter)) {
                    // An empty query returns allProfiles itself, not a copy.
                    results.values = allProfiles;
                    results.count = allProfiles.size();
                } else {
                    List<Profile> filtered = new ArrayList<>();
                    synchronized (lock) {
                        for (Profile item : allProfiles) {
                            if (item.getFullName().toLowerCase().contains(filter)) {
                                filtered.add(item);
                            }
                        }
                    }
                    results.values = filtered;
                    results.count = filtered.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing items changes what position-based lookups, getNonEmptyProfiles and
                // setAllChecked see. checkedStates is keyed by id, so selections survive
                // filtering.
                SelectFollowersAdapter.this.items = null;
                SelectFollowersAdapter.this.items = (List<Profile>) results.values;
                SelectFollowersAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasFooter ? 1 : 0);
    }

    /**
     * This does not notify the adapter, so the caller must refresh before the new item count and
     * view types take effect.
     */
    public void setHasFooter(boolean mHasFooter) {
        this.hasFooter = mHasFooter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_profile)
        BezelImageView imagePhoto;
        @BindView(R.id.checkbox)
        AnimatedCheckBox checkbox;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_nickname)
        TextView textNickname;
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_invite)
        View btnInvite;

        public FooterViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    public interface SelectionListener {
        /**
         * @param isChecked   true if the state condition was activated, false if it was deactivated
         * @param profile     The profile that user has clicked
         */
        void onProfileChecked(boolean isChecked, Profile profile);
        /**
         * @param isChecked   true if the state condition was activated, false if it was deactivated
         * @param profiles    Profiles that user has selected from all of his followers
         * @param fromSelectAll    True when triggered by the "Select all" option, false when a single profile was deselected
         */
        void onAllProfilesChecked(boolean isChecked, List<Profile> profiles, boolean fromSelectAll);
    }
}
