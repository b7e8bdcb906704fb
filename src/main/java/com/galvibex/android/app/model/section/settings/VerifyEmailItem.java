package com.galvibex.android.app.model.section.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;

/**
 * Settings row that asks the user to verify their email. It reuses the connect-row layout and view
 * type, and reports taps by its key.
 */
public class VerifyEmailItem implements SectionItem {

    private OnConnectListener mListener;

    private String mKey;
    private Context mContext;
    private Profile mUser;

    /**
     * The key is passed back through onConnect, so it tells the listener which row was tapped.
     */
    public VerifyEmailItem(String key, Profile user, OnConnectListener listener, Context context) {
        mKey = key;
        mUser = user;
        mListener = listener;
        mContext = context;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.CONNECT_ITEM.ordinal();
    }

    @Override
    public String getKey() {
        return mKey;
    }

    /**
     * Takes effect on the next getView, because the subtitle reads the email at bind time.
     */
    public void setUser(Profile user) {
        mUser = user;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row carries its holder in the view tag, so convertView must come from this
        // same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_connect_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.subtitle.setText(mContext.getString(R.string.text_verify_your_email, mUser.getEmail()));
        // The click listener is set again on every bind, so a recycled row reports this item's
        // key.
        holder.buttonConnect.setOnClickListener(v -> {
            mListener.onConnect(mKey);
            // Marks the request as sent by restyling the button and disabling the row in place.
            holder.buttonConnect.setBackgroundResource(R.drawable.shape_deep_black_10percent_16dp);
            holder.buttonConnect.setText(R.string.text_sent);
            holder.buttonConnect.setTextColor(ContextCompat.getColor(mContext, R.color.nickel));
            holder.layoutRoot.setEnabled(false);
        });

        return convertView;
    }

    @Override
    public void setPosition(int position) {
    }

    /**
     * Position is not tracked: setPosition ignores its argument and this always returns 0.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * This class only calls onConnect; onRowClicked is never called here.
     */
    public interface OnConnectListener {
        void onRowClicked(String networkType);

        void onConnect(String networkType);
    }

    public static class ViewHolder {

        @BindView(R.id.layout_root)
        View layoutRoot;
        @BindView(R.id.image_icon)
        ImageView icon;
        @BindView(R.id.text_title)
        TextView title;
        @BindView(R.id.text_subtitle)
        TextView subtitle;
        @BindView(R.id.btn_connect)
        TextView buttonConnect;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
