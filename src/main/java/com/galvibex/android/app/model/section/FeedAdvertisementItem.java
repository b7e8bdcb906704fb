/*
 * Turns a MoPub StaticNativeAd into one feed row: the advertisement layout is inflated once per
 * view and its child views are cached in a ViewHolder stored as the view's tag. getView fills in
 * the icon, main image, privacy icon, title, text and call-to-action. It also wires clicks that
 * report to the ad and open its destination or privacy URL. updateAdvertisement and setIsHidden
 * only change fields, so they show on screen when getView next runs for this item.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.view.BezelImageView;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.StaticNativeAd;

public class FeedAdvertisementItem implements SectionItem {

    /**
     * Tag used for every Logger call in this class.
     */
    private static final String TAG = AppUtils.getTag(FeedAdvertisementItem.class);

    /**
     * Used to load images, create the privacy drawable and open URLs; it is held strongly for as
     * long as the item lives.
     */
    private Context mContext;
    /**
     * Only stored and returned; setPosition overwrites the constructor value.
     */
    private int mPosition;

    /**
     * The constructor reads this for logging, so it must not be null there. Only
     * updateAdvertisement can later set it to null, and getView then skips all binding.
     */
    private StaticNativeAd mNativeResponse;

    /**
     * Starts false, so a new item is visible until setIsHidden(true) is called.
     */
    private boolean mIsHidden = false;

    public FeedAdvertisementItem(Context context, int position, StaticNativeAd nativeResponse) {
        mContext = context;
        mPosition = position;

        mNativeResponse = nativeResponse;
        // Logs each ad field as its label directly followed by the value, with no separator
        // between them.
        Logger.d(TAG, "DaaIconClickThroughURL" + nativeResponse.getPrivacyInformationIconClickThroughUrl());
        Logger.d(TAG, "ClickDestinationURL" + nativeResponse.getClickDestinationUrl());
        Logger.d(TAG, "CallToAction" + nativeResponse.getCallToAction());
        Logger.d(TAG, "IconImageURL" + nativeResponse.getIconImageUrl());
        Logger.d(TAG, "MainImageURL" + nativeResponse.getMainImageUrl());
        Logger.d(TAG, "Text" + nativeResponse.getText());
        Logger.d(TAG, "Title" + nativeResponse.getTitle());
    }

    @Override
    public int getViewType() {
        // The enum ordinal is the view-type id, so the adapter should only hand this item recycled
        // views inflated from this same layout; the ViewHolder cast below depends on that.
        return FeedViewTypes.ViewType.ADVERTISEMENT_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up children only when no recycled view is given; afterwards the tag
        // holds the holder so findViewById is not repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_feed_advertisement, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hiding collapses layout_root to GONE but still returns the view, so the row stays in the
        // list and takes no space.
        holder.layoutRoot.setVisibility(mIsHidden ? View.GONE : View.VISIBLE);

        // With no ad, the texts, images and listeners from the view's previous bind are left in
        // place.
        if (mNativeResponse != null) {
            ImageLoader.loadImage(mContext, holder.imageIcon, mNativeResponse.getIconImageUrl());

            ImageLoader.loadImage(mContext, holder.imageMain, mNativeResponse.getMainImageUrl());

            // A new privacy-information drawable is created on every bind rather than shared.
            holder.imageSponsored.setImageDrawable(Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(mContext));

            holder.title.setText(mNativeResponse.getTitle());
            holder.text.setText(mNativeResponse.getText());

            holder.btnAction.setText(mNativeResponse.getCallToAction());
            // Listeners are replaced on every bind so a recycled view acts on this item. They read
            // mNativeResponse when clicked, so an ad swapped in by updateAdvertisement is used
            // even before the next bind.
            holder.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // handleClick lets the ad record the click; the app then opens the destination
                    // URL itself.
                    mNativeResponse.handleClick(holder.btnAction);
                    AppUtils.openUrl(mContext, mNativeResponse.getClickDestinationUrl());
                }
            });

            // The privacy area only opens the privacy click-through URL and does not call
            // handleClick.
            holder.layoutDaaIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(mContext, mNativeResponse.getPrivacyInformationIconClickThroughUrl());
                }
            });

            holder.imageMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The main image acts the same as the call-to-action button, passing itself as
                    // the clicked view.
                    mNativeResponse.handleClick(holder.imageMain);
                    AppUtils.openUrl(mContext, mNativeResponse.getClickDestinationUrl());
                }
            });
        }

        return convertView;
    }

    @Override
    public String getKey() {
        // No key, so this item carries no identity the adapter could look up.
        return null;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Does not redraw; the new ad appears only after the list asks for this item's view again.
     */
    public void updateAdvertisement(StaticNativeAd response) {
        mNativeResponse = response;
    }

    /**
     * Like updateAdvertisement, this takes effect on the next getView.
     */
    public void setIsHidden(boolean isHidden) {
        mIsHidden = isHidden;
    }

    /**
     * Caches the child views of one inflated advertisement layout so rebinding does not search the
     * view tree.
     */
    private static class ViewHolder {
        public LinearLayout layoutRoot;
        public RelativeLayout layoutDaaIcon;
        public TextView title;
        public TextView text;
        public BezelImageView imageIcon;
        public ImageView imageMain;
        public ImageView imageSponsored;
        public TextView btnAction;

        public ViewHolder(View root) {
            layoutRoot = (LinearLayout) root.findViewById(R.id.layout_root);
            layoutDaaIcon = (RelativeLayout) root.findViewById(R.id.layout_daa_icon);
            title = (TextView) root.findViewById(R.id.text_title);
            text = (TextView) root.findViewById(R.id.text_subtitle);
            imageIcon = (BezelImageView) root.findViewById(R.id.image_icon);
            imageMain = (ImageView) root.findViewById(R.id.image_main);
            imageSponsored = (ImageView) root.findViewById(R.id.image_sponsored);
            btnAction = (TextView) root.findViewById(R.id.btn_action);
        }
    }
}
