/*
 * Renders one settings row for linking an account, picked by a string key, from the held Profile.
 * getView inflates or reuses the row, asks isAccountConnected and getName about the key, and sends
 * button presses to the OnConnectListener. A Profile given to setUser shows on the next getView.
 */
package com.galvibex.android.app.model.section.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.util.AppUtils;

public class ConnectItem implements SectionItem {

    private String mKey;
    private String mTitle;
    private int mIcon;
    private Profile mUser;
    private OnConnectListener mListener;
    private Context mContext;

    public ConnectItem(String key, String title, int icon, Profile user, OnConnectListener listener, Context context) {
        mKey = key;
        mTitle = title;
        mIcon = icon;
        mUser = user;
        mListener = listener;
        mContext = context;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.CONNECT_ITEM.ordinal();
    }

    /**
     * Position is not tracked; 0 is always reported.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a row to recycle, a new one is inflated and its holder kept as the tag; a reused
        // row's tag is assumed to be this ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_connect_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = getName(mKey);
        boolean connected = isAccountConnected(mKey);

        holder.icon.setImageResource(mIcon);
        holder.title.setText(mTitle);
        // isEmpty also catches null names. Then only one of name and button shows: the name when
        // connected, the button otherwise.
        holder.name.setText(TextUtils.isEmpty(name) ? "" : name);
        holder.name.setVisibility(connected ? View.VISIBLE : View.GONE);
        holder.buttonConnect.setVisibility(!connected ? View.VISIBLE : View.GONE);

        final ViewHolder clickHolder = holder;
        // The key is always reported first. Only for the email key outside anonymous mode does the
        // row then change in place: the sent notice shows, the button hides, and the row is
        // enabled with clicks going to onRowClicked.
        holder.buttonConnect.setOnClickListener(view -> {
            mListener.onConnect(mKey);
            if (mKey.equals("key_connect_email") && !Profile.isAnonymousMode()) {
                clickHolder.name.setText(R.string.text_dialog_email_sent);
                clickHolder.name.setVisibility(View.VISIBLE);
                clickHolder.buttonConnect.setVisibility(View.GONE);
                clickHolder.layoutRoot.setEnabled(true);
                clickHolder.layoutRoot.setOnClickListener(v -> mListener.onRowClicked(mKey));
            }
        });

        // Other keys get back the button label read from the layout in the ViewHolder constructor,
        // which undoes a verify label left on a recycled row.
        if (mKey.equals("key_connect_email")) {
            holder.buttonConnect.setText(R.string.text_verify);
        } else {
            holder.buttonConnect.setText(holder.layoutConnectText);
        }

        // Every bind disables the row again, even one enabled earlier by the email flow.
        holder.layoutRoot.setEnabled(false);

        return convertView;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    /**
     * A null Profile or an unknown key counts as not connected.
     */
    private boolean isAccountConnected(String key) {
        switch (key) {
            case "key_connect_fb":
                return mUser != null && !TextUtils.isEmpty(mUser.getFacebookUid());
            case "key_connect_tw":
                return mUser != null && !TextUtils.isEmpty(mUser.getTwitterUid());
            case "key_connect_account_kit":
                return mUser != null && !TextUtils.isEmpty(mUser.getPhone());
            case "key_connect_email":
                return mUser != null && mUser.isVerifiedEmail();
            default:
                return false;
        }
    }

    /**
     * The email key returns the verified text without checking the flag, and getView shows it only
     * when connected. A null Profile or an unknown key gives an empty string.
     */
    private String getName(String key) {
        if (mUser != null) {
            switch (key) {
                case "key_connect_fb":
                    return mUser.getFacebookName();
                case "key_connect_tw":
                    return mUser.getTwitterName();
                case "key_connect_account_kit":
                    return AppUtils.formatPhone(mUser.getPhone());
                case "key_connect_email":
                    return mContext.getString(R.string.text_verified);
            }
        }

        return "";
    }

    public void setUser(Profile user) {
        mUser = user;
    }

    static public class ViewHolder {
        @BindView(R.id.layout_root) View layoutRoot;
        @BindView(R.id.image_icon) ImageView icon;
        @BindView(R.id.text_title) TextView title;
        @BindView(R.id.text_connected) TextView name;
        @BindView(R.id.btn_connect) Button buttonConnect;
        CharSequence layoutConnectText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read once from the freshly inflated layout so getView can restore it.
            layoutConnectText = buttonConnect.getText();
        }
    }

    /**
     * onConnect fires on every button press; onRowClicked fires only after the email row has
     * switched to its sent state.
     */
    public interface OnConnectListener {
        void onConnect(String key);
        void onRowClicked(String key);
    }
}
