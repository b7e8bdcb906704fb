/*
 * Connects a HeaderItem row holder to its inflated view and disconnects it again. The constructor
 * looks up text_title in the source view and assigns it to the holder's title, failing if the view
 * is missing or is not a TextView. unbind clears that field.
 */
package com.galvibex.android.app.model.section.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class HeaderItem$ViewHolder_ViewBinding implements Unbinder {
    private HeaderItem.ViewHolder target;

    @UiThread
    public HeaderItem$ViewHolder_ViewBinding(HeaderItem.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call throw instead of clearing the fields
        // again.
        this.target = null;

        target.title = null;
    }
}
