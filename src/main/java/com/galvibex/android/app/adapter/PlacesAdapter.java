/*
 * Shows a list of places as labels whose background, padding and row width follow each place's
 * activated flag. The adapter keeps its own places list. setItemActivated and deactivateAll change
 * the flags without notifying, so the list redraws only on a later refresh. insertPlace and
 * replacePlaces do notify, and insertPlace first removes any place with the same id, which moves
 * that place to the new position.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Place;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlacesAdapter extends ContextAdapter {

    /**
     * Left padding of an active label, converted from dp to pixels. An inactive label uses padding
     * on the left, and both kinds use padding on the right.
     */
    private final int activePadding = AppUtils.dpToPx(30);
    private final int padding = AppUtils.dpToPx(10);

    private List<Place> places = new ArrayList<>();

    public PlacesAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_place, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Place item = places.get(position);
        final boolean isActivated = item.isActivated();

        vh.textName.setActivated(isActivated);
        vh.textName.setBackgroundResource(isActivated ? R.drawable.ic_place_label_selected : R.drawable.ic_place_label_normal);
        vh.textName.setText(item.getName());
        vh.textName.setPadding(isActivated ? activePadding : padding, 0, padding, 0);
        // Measuring with zero specs (unspecified) gives the label's natural width for its new
        // text, background and padding. The row width below depends on that width.
        vh.textName.measure(0, 0);

        // Size the row to fit the measured label
        ViewGroup.LayoutParams params = vh.layoutRoot.getLayoutParams();
        // Example: a label measured at 120 px with padding converted to 30 px gives a row 150 px
        // wide. The extra padding goes on the row, not on the label.
        params.width = vh.textName.getMeasuredWidth() + padding;
        vh.layoutRoot.setLayoutParams(params);
        return convertView;
    }

    @Override
    public int getCount() {
        return places != null ? places.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return places != null ? places.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when insertPlace shifts it.
        return position;
    }

    public void setItemActivated(int position, boolean value) {
        places.get(position).setActivated(value);
    }

    public void insertPlace(Place place, int position) {
        // Removing first keeps the place from appearing twice. position then counts in the list
        // without the old entry. For example, with [A, B, C], insertPlace(A, 2) gives [B, C] and
        // then [B, C, A]. A position larger than the size after removal throws
        // IndexOutOfBoundsException.
        removePlace(place);
        places.add(position, place);
        notifyDataSetChanged();
    }

    public void replacePlaces(List<Place> data) {
        // Null or empty data keeps the old places and does not refresh the list.
        if (data != null && data.size() != 0) {
            if (places.size() > 0)
                places.clear();
            places.addAll(data);
            notifyDataSetChanged();
        }
    }

    private void removePlace(Place place) {
        Iterator<Place> it = places.iterator();
        while (it.hasNext()) {
            Place item = it.next();
            // Only the first place with an equal id is removed, and the loop stops there. Each
            // stored place needs a non-null id, because equals is called on it.
            if (item.getId().equals(place.getId())) {
                it.remove();
                break;
            }
        }
    }

    public void deactivateAll() {
        for (Place item : places) {
            item.setActivated(false);
        }
    }

    public static class ViewHolder {
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;

        @BindView(R.id.text_name)
        TextView textName;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
