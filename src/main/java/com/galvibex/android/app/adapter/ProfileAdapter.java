/*
 * Shows profiles with a check mark on the picked ones and keeps the picks in a map keyed by
 * profile id, apart from the rows. Binding looks up each row's id in that map, so the picks
 * survive setItems or clearItems, and a profile that comes back shows its mark again. A tap
 * toggles the pick, rebinds the row and then tells the listener, so selectedCount already includes
 * the change.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Players to pick for a group: each row shows the player and whether they are picked; a tap picks
 * or unpicks them and then tells the listener. The picks stay while the rows change (a search
 * shows other rows, clearing it shows the first ones again).
 */
public class ProfileAdapter extends RecyclerAdapter<NewProfile> {

    private final ItemClickListener<NewProfile> clickListener;
    /**
     * Keyed by id so that a profile object in new rows matches its earlier pick; LinkedHashMap
     * keeps the pick order that selectedProfiles returns.
     */
    private final Map<Integer, NewProfile> selected = new LinkedHashMap<>();

    public ProfileAdapter(Context context, ItemClickListener<NewProfile> clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public int selectedCount() {
        return selected.size();
    }

    /** The picked players, in the order they were picked. */
    public ArrayList<NewProfile> selectedProfiles() {
        // A new list, so adding to it or removing from it leaves the picks as they are.
        return new ArrayList<>(selected.values());
    }

    /**
     * Only the rows go; the picks in selected stay.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_profile_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder row = (ViewHolder) holder;
        NewProfile profile = items.get(position);
        row.name.setText(profile.getFullName());
        ImageLoader.loadImageWithPlaceholder(row.image, profile.getPhoto(), R.drawable.ic_avatar_placeholder);
        // INVISIBLE rather than GONE keeps the row's layout the same whether the profile is picked
        // or not.
        row.check.setVisibility(selected.containsKey(profile.getId()) ? View.VISIBLE : View.INVISIBLE);
        row.itemView.setOnClickListener(v -> {
            // remove returns null only when the id was not picked, so one call both unpicks and
            // tells which case applies: an unpicked profile is then put in, a picked one stays
            // removed.
            if (selected.remove(profile.getId()) == null) {
                selected.put(profile.getId(), profile);
            }
            notifyItemChanged(row.getAdapterPosition());
            if (clickListener != null) {
                clickListener.onItemClick(profile, row.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final View check;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_profile);
            name = itemView.findViewById(R.id.text_name);
            check = itemView.findViewById(R.id.image_check);
        }
    }
}
