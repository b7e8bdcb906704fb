/*
 * One click listener shared by many screens: an action code fixed at construction chooses which
 * handler receives the click, and the stored target is cast to the type that handler needs. Codes
 * 0 to 13 forward the target and clicked view to static handlers in app views and bundled
 * libraries, and every other code treats the target as an avatar entry and reports its selection.
 * A mismatched code and target throws ClassCastException only when the view is clicked, not at
 * construction.
 */
package com.galvibex.android.app.view;

import android.view.View;

import com.galvibex.android.app.adapter.viewholder.common.AvatarViewType;
import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.activity.DraraTixNoOffersActivity;
import com.draratix.android.sdk.activity.c0_2;
import com.inmobi.media.C2;
import com.inmobi.media.o9;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.ogury.ad.internal.z1_2;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.widget.LoomitToolbar;
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget.X3MToolbar;

import io.bidmachine.PrivacySheetData;
import io.bidmachine.nativead.view.NativeAdOverlayContainer;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiTargetClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (this.action) {
            // Code 0 expects the callback of VideoOrTicketsButtonView rather than the view itself.
            case 0:
                VideoOrTicketsButtonView.onBuyForTicketsClicked((VideoOrTicketsButtonView.Callback) this.target, view);
                return;
            case 1:
                MoreOfferContainerView.c((MoreOfferContainerView) this.target, view);
                return;
            case 2:
                SoundImageView.b((SoundImageView) this.target, view);
                return;
            case 3:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b) this.target, view);
                return;
            case 4:
                LoomitToolbar.a((LoomitToolbar.Button) this.target, view);
                return;
            case 5:
                X3MToolbar.a((X3MToolbar.Button) this.target, view);
                return;
            case 6:
                ComponentWebView.a((ComponentWebView) this.target, view);
                return;
            // Here the target is the privacy data object, not the container class that owns the
            // handler.
            case 7:
                NativeAdOverlayContainer.a((PrivacySheetData) this.target, view);
                return;
            case 8:
                io.bidmachine.rendering.internal.view.privacy.b.c((io.bidmachine.rendering.internal.view.privacy.b) this.target, view);
                return;
            case 9:
                DraraTixNoOffersActivity.a((DraraTixNoOffersActivity) this.target, view);
                return;
            // The target is cast to the base view controller, so any subclass of it may be stored
            // with this code.
            case 10:
                c0_2.a((DraraTixBaseViewController) this.target, view);
                return;
            case 11:
                z1_2.a((z1_2) this.target, view);
                return;
            case 12:
                C2.a((C2) this.target, view);
                return;
            case 13:
                o9.a((o9) this.target, view);
                return;
            // Reached by code 14 and any other unhandled value, including negatives; the avatar
            // entry must carry a non-null listener, which receives the entry's avatar.
            default: {
                AvatarViewType avatarViewType = (AvatarViewType) this.target;
                avatarViewType.listener.avatarSelected(avatarViewType.avatar);
                return;
            }
        }
    }
}
