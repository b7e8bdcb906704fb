/*
 * Settings row with a rate button. A tap on the button calls OnRateClickListener.onRateClick.
 * getView creates and tags a ViewHolder for a new view, or takes the tagged holder from a recycled
 * one. It then attaches a BUTTON-type PressEffectListener for touch feedback, plus a click
 * listener. The listener given to the constructor may be null, and then taps do nothing.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.touch_listener.PressEffectListener;

public class RatingGameeItem implements SectionItem {

    private final OnRateClickListener mRateListener;

    public RatingGameeItem(OnRateClickListener rateListener) {
        mRateListener = rateListener;
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_row_rating_gamee, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both the touch listener and the click listener are replaced on every bind. A recycled
        // button therefore takes this row's handlers in place of the previous ones, not in
        // addition to them.
        holder.rateGameeBtn.setOnTouchListener(new PressEffectListener(holder.rateGameeBtn, PressEffectListener.Type.BUTTON));

        holder.rateGameeBtn.setOnClickListener(v -> {
            // The null check lets the row be built without a listener.
            if (mRateListener != null) {
                mRateListener.onRateClick();
            }
        });

        return view;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.RATING_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getKey() {
        return "";
    }

    public interface OnRateClickListener {

        void onRateClick();
    }

    public static class ViewHolder {

        @BindView(R.id.btn_rate_gamee)
        TextView rateGameeBtn;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
