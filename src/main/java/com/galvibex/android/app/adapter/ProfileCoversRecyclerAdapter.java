/*
 * Shows a list of profile covers as rows, marking each cover as locked, selected or default and
 * reporting taps to a listener. The constructor takes the covers, the user's level and the id of
 * the chosen cover. onCreateViewHolder inflates a row whose views the ViewHolder binds.
 * onBindViewHolder compares each Cover with the stored level and id to decide which images, texts
 * and gradient appear. The item list and the context come from the RecyclerAdapter base class.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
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
import com.galvibex.android.app.model.Cover;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class ProfileCoversRecyclerAdapter extends RecyclerAdapter<Cover> {

    private CoverSelectionListener coverListener;
    private int userLevel;
    private int selectedCoverId;

    public ProfileCoversRecyclerAdapter(Context context, List<Cover> list, CoverSelectionListener coverListener, int userLevel, int selectedCoverId) {
        super(context);
        this.items = list;
        this.coverListener = coverListener;
        this.userLevel = userLevel;
        this.selectedCoverId = selectedCoverId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_profile_cover, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final ViewHolder holder = (ViewHolder) h;
        final Cover cover = items.get(position);

        // A cover is locked only while the user's level is below its start level. With userLevel
        // 3, a cover starting at level 5 is locked and one starting at level 3 is not.
        final boolean isLocked = userLevel < cover.getStartLevel();
        final boolean isSelected = selectedCoverId == cover.getId();

        // Default covers use a bundled drawable instead of loading cover.getImage(). Locked covers
        // load without the loading placeholder that unlocked covers get.
        if (!cover.isDefault()) {
            if (isLocked) {
                ImageLoader.loadImage(contextRef.get(), holder.imageCover, cover.getImage());
            } else {
                ImageLoader.loadImageWithPlaceholder(contextRef.get(), holder.imageCover, cover.getImage(), R.drawable.img_loading_cover);
            }
        } else {
            holder.imageCover.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), R.drawable.img_profile_cover_default));
            holder.gradientLayout.setVisibility(View.GONE);
        }
        holder.imageSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder.imageSelectedBorder.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // The text always receives the start level as its format argument, but it is shown only
        // for locked covers.
        holder.textUnlock.setText(AppUtils.getString(contextRef.get(), R.string.text_unlock_cover, new Object[]{cover.getStartLevel()}));
        holder.textUnlock.setVisibility(isLocked ? View.VISIBLE : View.GONE);
        holder.imageUnlock.setVisibility(isLocked ? View.VISIBLE : View.GONE);

        // A new listener is set on each bind so it captures this row's cover and lock state. The
        // position is read from the holder at click time, because the bound position can be stale
        // after items move. getAdapterPosition returns NO_POSITION while a layout is pending.
        holder.layoutActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverListener != null) {
                    coverListener.onCoverSelected(cover, isLocked, holder.getAdapterPosition());
                }
            }
        });

        // The gradient is set from the lock state for every row, and stays hidden for the default cover.
        holder.gradientLayout.setVisibility(isLocked || cover.isDefault() ? View.GONE : View.VISIBLE);

        // Locked covers hide their name and show the unlock hint and icon instead.
        holder.textName.setVisibility(isLocked ? View.GONE : View.VISIBLE);
        holder.textName.setText(cover.getName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_cover)
        BezelImageView imageCover;
        @BindView(R.id.image_selected)
        ImageView imageSelected;
        @BindView(R.id.image_selected_border)
        ImageView imageSelectedBorder;
        @BindView(R.id.image_new)
        ImageView imageNew;
        @BindView(R.id.layout_active)
        FrameLayout layoutActive;
        @BindView(R.id.image_unlock)
        ImageView imageUnlock;
        @BindView(R.id.text_unlock)
        TextView textUnlock;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.gradient_layout)
        LinearLayout gradientLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Taps on locked covers are also delivered, with locked set to true, so the receiver decides
     * whether the selection is allowed.
     */
    public interface CoverSelectionListener {
        void onCoverSelected(Cover cover, boolean locked, int position);
    }
}
