/*
 * Renders one account-linking row (Facebook, Twitter or phone number through account kit), with
 * the service chosen by a fixed key string. On each bind, getView derives the display name, the
 * connected state, the button background and the text colour from mKey and the current Profile
 * through the private switch helpers. A connected account shows its name and hides the connect
 * button; otherwise the button shows and a click reports the key to OnConnectListener. setUser
 * swaps the profile so that the next getView reflects the new linking state.
 */
package com.galvibex.android.app.model.section;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Profile;

public class ConnectItem implements SectionItem {
    private String mKey;
    private String mTitle;
    /**
     * A resolved colour value handed to setTextColor, not a colour resource id.
     */
    private int mTitleColor;
    private Profile mUser;
    private OnConnectListener mListener;

    /**
     * The key feeds String switches, which throw NullPointerException on null, so it must be
     * non-null by the time getView runs.
     */
    public ConnectItem(String key, String title, int colorTitle, Profile user, OnConnectListener listener) {
        mKey = key;
        mTitle = title;
        mTitleColor = colorTitle;
        mUser = user;
        mListener = listener;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.CONNECT_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {
        // ignore;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_connect_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both values come from mKey and mUser, so a bind after setUser shows the new account
        // state.
        String name = getName(mKey);
        boolean isAccountConnected = isAccountConnected(mKey);

        holder.title.setText(mTitle);
        holder.title.setTextColor(mTitleColor);
        // A null name from the profile becomes an empty string here; for example, a Facebook uid
        // with no stored Facebook name shows an empty name.
        holder.name.setText(TextUtils.isEmpty(name) ? "" : name);
        // The name and the connect button are mutually exclusive: exactly one of them is VISIBLE.
        holder.name.setVisibility(isAccountConnected ? View.VISIBLE : View.GONE);
        // An unknown key gives resource id 0, which setBackgroundResource treats as removing the
        // background.
        holder.buttonConnect.setBackgroundResource(getButtonBackground(mKey));
        holder.buttonConnect.setTextColor(getButtonTextColor(mKey));
        holder.buttonConnect.setVisibility(isAccountConnected ? View.GONE : View.VISIBLE);

        holder.buttonConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null when the button is clicked, since it is called
                // without a check; it receives this row's key.
                mListener.onConnect(mKey);
            }
        });

        return convertView;
    }

    private int getButtonBackground(String key) {
        switch (key) {
            case "key_connect_fb":
                return R.drawable.selector_btn_settings_fb;
            case "key_connect_tw":
                return R.drawable.selector_btn_settings_tw;
            case "key_connect_account_kit":
                return R.drawable.selector_btn_settings_phone_number;
            default:
                return 0;
        }
    }

    /**
     * Each known key maps to its service's colour selector, and any other key falls back to the
     * gray text selector.
     */
    private ColorStateList getButtonTextColor(String key) {
        switch (key) {
            case "key_connect_fb":
                return AppUtils.getColorStateList(R.color.selector_btn_settings_fb);
            case "key_connect_tw":
                return AppUtils.getColorStateList(R.color.selector_btn_settings_tw);
            case "key_connect_account_kit":
                return AppUtils.getColorStateList(R.color.selector_btn_settings_phone_number);
            default:
                return AppUtils.getColorStateList(R.color.selector_text_gray);
        }
    }

    /**
     * Connected means the matching uid on the profile is non-empty; a null profile or an unknown
     * key counts as not connected.
     */
    private boolean isAccountConnected(String key) {
        boolean isAccountConnected;
        switch (key) {
            case "key_connect_fb":
                isAccountConnected = (mUser != null && !TextUtils.isEmpty(mUser.getFacebookUid()));
                break;
            case "key_connect_tw":
                isAccountConnected = (mUser != null && !TextUtils.isEmpty(mUser.getTwitterUid()));
                break;
            case "key_connect_account_kit":
                isAccountConnected = (mUser != null && !TextUtils.isEmpty(mUser.getAccountKitUid()));
                break;
            default:
                isAccountConnected = false;
                break;
        }
        return isAccountConnected;
    }

    /**
     * Returns "" when there is no profile or the key is unknown; for the phone key the profile's
     * phone is formatted through AppUtils.formatPhone.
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
            }
        }
        return "";
    }

    /**
     * This does not refresh any view; the new profile is used on the next getView call.
     */
    public void setUser(Profile user) {
        mUser = user;
    }

    private static class ViewHolder {
        public TextView title;
        public TextView name;
        public TextView buttonConnect;

        public ViewHolder(View root) {
            title = (TextView) root.findViewById(R.id.text_title_coloured);
            name = (TextView) root.findViewById(R.id.text_name);
            buttonConnect = (TextView) root.findViewById(R.id.btn_connect);
        }
    }

    /**
     * Receives the key of the row whose connect button was clicked, so one listener can serve all
     * three services.
     */
    public interface OnConnectListener {
        void onConnect(String key);
    }
}
