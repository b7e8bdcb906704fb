/*
 * Shows profiles with a per-row check, tracks checks by profile id and filters the list by full
 * name. setItems replaces the shown list and the master copy and resets every check; the filter
 * rebuilds the shown list from the master copy. A row for the empty profile toggles all items and
 * reports only the selectable ones to the listener. Joined profiles show an already-in-battle
 * marker and take no clicks.
 */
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddPeopleToBattleAdapter extends RecyclerAdapter<Profile> implements Filterable {

    private int transparentColor;
    /**
     * Resolved once here; also used as the fixed background of joined rows.
     */
    private int selectedColor;
    /**
     * Unfiltered source for the filter, while items holds what is shown.
     */
    private List<Profile> allProfiles = new ArrayList<>();

    /**
     * Keyed by profile id, not position, so checks follow a profile through filtering and
     * recycling; absent ids read as false.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    private Listener listener;

    public AddPeopleToBattleAdapter(
            Context context,
            Listener listener) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;

        transparentColor = AppUtils.getColor(R.color.transparent);
        selectedColor = AppUtils.getColor(R.color.background);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_add_people_to_battle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder source, int position) {
        final ViewHolder holder = (ViewHolder) source;

        final Profile item = items.get(position);

        final boolean isChecked = checkedStates.get(item.getId());

        final boolean isEmptyProfile = item.isEmptyProfile();
        ImageLoader.loadAvatar(contextRef.get(), holder.imagePhoto, item.getPhoto(), R.drawable.ic_avatar_placeholder);
        // INVISIBLE keeps the photo's space for the select-all row, while textName uses GONE and
        // collapses.
        holder.imagePhoto.setVisibility(isEmptyProfile ? View.INVISIBLE : View.VISIBLE);
        holder.textNickname.setText(item.getNickName());
        holder.textName.setVisibility(isEmptyProfile ? View.GONE : View.VISIBLE);

        // Listeners are cleared because a recycled holder may still carry the click listener of a
        // previous item.
        if (item.isJoined()) {
            holder.imageAlreadyInvited.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
            holder.checkbox.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);

            holder.layoutRoot.setBackgroundColor(selectedColor);

            holder.textName.setText(contextRef.get().getResources().getString(R.string.text_already_in_battle));
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.imageAlreadyInvited.setVisibility(View.GONE);

            holder.layoutRoot.setBackgroundColor(isChecked ? selectedColor : transparentColor);

            holder.textName.setText(item.getFullName());

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the checkbox's current state, read before anything changes.
                    boolean isChecked = !holder.checkbox.isChecked();

                    if (isEmptyProfile) {
                        // Marks every shown item, the joined and empty profiles included, then
                        // rebinds all rows; with items [empty, A joined, B, C] all four ids are
                        // set, but the listener gets [B, C].
                        selectAll(isChecked);

                        if (AddPeopleToBattleAdapter.this.listener != null) {
                            AddPeopleToBattleAdapter.this.listener.onSelectAllChanged(isChecked, getSelectableProfiles());
                        }
                    } else {
                        // Updates this one row in place instead of rebinding the list.
                        holder.checkbox.setChecked(isChecked, false);
                        holder.layoutRoot.setBackgroundColor(isChecked ? selectedColor : transparentColor);
                        checkedStates.put(item.getId(), isChecked);
                        if (AddPeopleToBattleAdapter.this.listener != null) {
                            AddPeopleToBattleAdapter.this.listener.onProfileChecked(isChecked, item);
                        }
                    }
                }
            };

            holder.checkbox.setOnClickListener(clickListener);
            holder.itemView.setOnClickListener(clickListener);
        }

        // Set on every bind because a recycled holder may switch between select-all and normal
        // rows.
        holder.checkbox.setCheckedDrawable(isEmptyProfile ? R.drawable.ic_select_all : R.drawable.ic_feed_accept);
        holder.checkbox.setChecked(isChecked, false);
    }

    /**
     * Walks the shown items, so after filtering it returns only visible matches.
     */
    private List<Profile> getSelectableProfiles() {
        List<Profile> items = new ArrayList<>();
        for (Profile profile : this.items) {
            if (!profile.isEmptyProfile() && !profile.isJoined()) {
                items.add(profile);
            }
        }

        return items;
    }


    private void selectAll(boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(items.get(i).getId(), isChecked);
        }
        notifyDataSetChanged();
    }

    public void setItems(int position, List<Profile> profiles) {
        // Null or empty input leaves the current list and checks untouched.
        if (profiles == null || profiles.size() == 0) {
            return;
        }

        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(profiles);
        allProfiles = new ArrayList<>(profiles);

        // Checks from the previous list are dropped.
        checkedStates.clear();

        notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                String query = constraint.toString().toLowerCase();
                if (TextUtils.isEmpty(query)) {
                    // An empty query restores the whole master list.
                    filterResults.values = allProfiles;
                    filterResults.count = allProfiles.size();
                } else {
                    List<Profile> filteredList = new ArrayList<>();
                    for (Profile item : allProfiles) {
                        // Case-insensitive substring match on the full name only; query "an"
                        // matches "Anna" and "Dan", and nicknames are not searched.
                        if (item.getFullName().toLowerCase().contains(query)) {
                            filteredList.add(item);
                        }
                    }
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = null;
                // The shown list becomes the result list itself; with an empty query that is the
                // allProfiles object.
                items = (List<Profile>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are filled by the generated AddPeopleToBattleAdapter$ViewHolder_ViewBinding.
         */
        @BindView(R.id.layout_root) LinearLayout layoutRoot;
        @BindView(R.id.image_profile) BezelImageView imagePhoto;
        @BindView(R.id.checkbox) AnimatedCheckBox checkbox;
        @BindView(R.id.image_already_invited) View imageAlreadyInvited;
        @BindView(R.id.text_name) TextView textName;
        @BindView(R.id.text_nickname) TextView textNickname;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks fire only from row clicks, never from setItems or filtering.
     */
    public interface Listener {
        void onProfileChecked(boolean isChecked, Profile item);

        void onSelectAllChanged(boolean isChecked, List<Profile> items);
    }
}
