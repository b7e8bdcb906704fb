/*
 * Click listener that captures an event, context, callback and list position, and passes them with
 * the clicked view to one of four static PromoEvent dispatch methods chosen by an action code.
 */
package com.galvibex.android.app.model;

import android.content.Context;
import android.view.View;

public final class PromoEventClickListener implements View.OnClickListener {
    public final PromoEvent event;
    public final Context context;
    public final PromoEvent.Callback callback;
    public final int position;
    public final int action;

    public PromoEventClickListener(PromoEvent event, Context context, PromoEvent.Callback callback, int position, int action) {
        this.action = action;
        this.event = event;
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 pick the two button handlers and code 2 the first dialog button handler;
        // any other value, not only 3, falls through to the second dialog button handler.
        switch (this.action) {
            case 0:
                PromoEvent.dispatchButtonClick0(this.event, this.context, this.callback, this.position, view);
                return;
            case 1:
                PromoEvent.dispatchButtonClick1(this.event, this.context, this.callback, this.position, view);
                return;
            case 2:
                PromoEvent.dispatchDialogButtonClick0(this.event, this.context, this.callback, this.position, view);
                return;
            default:
                PromoEvent.dispatchDialogButtonClick1(this.event, this.context, this.callback, this.position, view);
                return;
        }
    }
}
