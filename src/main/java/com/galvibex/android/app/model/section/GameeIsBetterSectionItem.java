/*
 * Renders a promotion row whose share button opens the system share flow with a fixed invitation
 * message. The Context is held weakly and checked on every tap, so a tap after that Context is
 * gone does nothing. The row has no position or data, so setPosition does nothing and getPosition
 * returns 0.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;

import java.lang.ref.WeakReference;

public class GameeIsBetterSectionItem implements SectionItem {

    private WeakReference<Context> mContextRef;

    public GameeIsBetterSectionItem(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.GAMEE_IS_BETTER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_friends_gamee_is_better_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind; the handler captures only this item's Context reference, so a
        // recycled row shares through the current item.
        holder.buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef != null && mContextRef.get() != null) {
                    // The share text is fixed here, so changing the invitation message means
                    // editing this string.
                    mContextRef.get().startActivity(AppUtils.createShareIntent(
                            "Join me on Playhub, I need a challenger! Get it here: https://www-devel.playhub.example/get/RBPEVXPP"));
                }
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    private static class ViewHolder {
        public TextView buttonShare;

        public ViewHolder(View v) {
            buttonShare = (TextView) v.findViewById(R.id.btn_share);
        }
    }
}
