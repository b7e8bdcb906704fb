/*
 * Wires the two views of an intro-suggestions row into its holder: the constructor looks each one
 * up by id in the row view and stores it on the holder, and unbind sets them back to null. Each
 * binding can be unbound once; a second unbind throws IllegalStateException.
 */
package com.galvibex.android.app.adapter.viewholder.intro;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class IntroSuggestionsViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private IntroSuggestionsViewHolder.ViewHolder b;

    @UiThread
    public IntroSuggestionsViewHolder$ViewHolder_ViewBinding(IntroSuggestionsViewHolder.ViewHolder target, View source) {
        this.b = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, so a layout change breaks here at bind time.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.btn_search_players, "field 'searchBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroSuggestionsViewHolder.ViewHolder target = this.b;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored holder is cleared first, so any later unbind call hits the null check above.
        this.b = null;
        target.list = null;
        target.searchBtn = null;
    }
}
