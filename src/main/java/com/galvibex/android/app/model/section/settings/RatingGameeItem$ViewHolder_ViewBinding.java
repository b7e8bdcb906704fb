/*
 * Connects a RatingGameeItem row holder to its view. It looks up btn_rate_gamee in the source view
 * and assigns it to rateGameeBtn, failing if the view is missing or is not a TextView. unbind
 * clears that field.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class RatingGameeItem$ViewHolder_ViewBinding implements Unbinder {
    private RatingGameeItem.ViewHolder target;

    @UiThread
    public RatingGameeItem$ViewHolder_ViewBinding(RatingGameeItem.ViewHolder target, View source) {
        this.target = target;

        target.rateGameeBtn = Utils.findRequiredViewAsType(source, R.id.btn_rate_gamee, "field 'rateGameeBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RatingGameeItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call throw instead of clearing the field
        // again.
        this.target = null;

        target.rateGameeBtn = null;
    }
}
