/*
 * Shows received covers in a RecyclerView, each row with an image, a name and either a bottom
 * gradient or a selected mark. Selection lives in the Cover objects of the inherited items list,
 * so the rows only reflect it. A tap flips the tapped cover, reports it to the listener, clears
 * every other cover and then redraws all rows. Together these steps keep at most one cover
 * selected.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Cover;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

public class ReceivedCoversRecyclerAdapter extends RecyclerAdapter<Cover> {

    private CoverSelectionListener listener;
    /**
     * Kept from the constructor, but the methods below inflate and load images through the
     * inherited contextRef.
     */
    private Context context;

    public ReceivedCoversRecyclerAdapter(Context context, CoverSelectionListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves it to the RecyclerView to attach the row, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_received_cover, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final Cover cover = items.get(position);
        // Read once per bind to choose which of the two overlays the row shows.
        final boolean isSelected = cover.isSelected();
        ImageLoader.loadImage(contextRef.get(), holder.imageCover, cover.getImage(), R.drawable.img_loading_cover);
        holder.textName.setText(cover.getName());
        // The two visibilities are opposites: a selected cover hides the bottom gradient and shows
        // the mark, and an unselected one does the reverse.
        holder.layoutGradientBottom.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        holder.imageSelected.setVisibility(isSelected ? View.VISIBLE:View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener a tap does nothing, so selection cannot change.
                if (listener != null) {
                    boolean isSelected = cover.isSelected();
                    cover.setSelected(!isSelected);
                    listener.onCoverSelected(cover);

                    // Runs after the listener call, so the listener sees the toggled cover while
                    // the others still hold their old state. The tapped cover is found by its
                    // place in the items, so it is kept even when the holder has no position.
                    deselectOthers(items.indexOf(cover));
                    // Every row is redrawn because any of them may have just been deselected.
                    notifyItemRangeChanged(0, getItemCount());
                }
            }
        });
    }

    /**
     * Clears the selection of every item except the one at the given index. For example, with four
     * covers and index 2, covers 0, 1 and 3 are set to unselected. An index of -1 matches no item,
     * so every item is cleared.
     */
    private void deselectOthers(int adapterPosition) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i != adapterPosition) {
                items.get(i).setSelected(false);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_cover) BezelImageView imageCover;
        @BindView(R.id.image_selected) ImageView imageSelected;
        @BindView(R.id.gradient_layout) View layoutGradient;
        @BindView(R.id.text_name) TextView textName;
        @BindView(R.id.gradient_layout_bottom) View layoutGradientBottom;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CoverSelectionListener {
        void onCoverSelected(Cover cover);
    }
}
