/*
 * Lists Place items as rows with a photo, a name and an address, and passes a row tap on to a
 * listener. Each bind starts an image load for the place photo; once that load succeeds, the
 * drawable is tinted with the primary color resolved in the constructor. The text fields are set
 * straight away, so they appear before the image does.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.model.Place;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.squareup.picasso.Callback;

public class BattlefieldsAdapter extends RecyclerAdapter<Place> {

    /**
     * Resolved once and applied with PorterDuff SRC_ATOP, which paints this color over the photo
     * wherever it has pixels while keeping its transparent areas.
     */
    private int primaryColor;
    private ItemClickListener<Place> listener;

    public BattlefieldsAdapter(final Context context, final ItemClickListener listener) {
        super(context);
        this.primaryColor = AppUtils.getColor(R.color.primary);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_battlefield, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder vHolder = (ViewHolder)holder;
        final Place item = items.get(position);


        // The color filter is set inside the success callback because until then the view does not
        // hold the loaded drawable to tint.
        ImageLoader.loadImageWithCallback(vHolder.imagePlace, item.getPhoto(), new Callback() {
            @Override
            public void onSuccess() {
                // Tint the loaded photo with the primary color
                vHolder.imagePlace.getDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            // A failed load sets no color filter, so the image is left untinted.
            @Override
            public void onError(Exception e) {

            }
        });

        vHolder.textName.setText(item.getName());
        vHolder.textAddress.setText(item.getAddress());

        // Replaced on every bind so that a recycled row reports its current Place. The position
        // passed is the one from bind time.
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item, position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_place) ImageView imagePlace;

        @BindView(R.id.text_name) TextView textName;
        @BindView(R.id.text_address) TextView textAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
