/*
 * Connects JoinedBattlesItem.ViewHolder to its layout through ButterKnife. The constructor finds
 * four required views by ID and assigns them to the holder's fields. unbind nulls those fields and
 * the target. Binding happens once per holder, and unbind is allowed only once after it.
 */
package com.galvibex.android.app.model.section.battles;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class JoinedBattlesItem$ViewHolder_ViewBinding implements Unbinder {
    private JoinedBattlesItem.ViewHolder target;

    @UiThread
    public JoinedBattlesItem$ViewHolder_ViewBinding(JoinedBattlesItem.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent under source or the view is not the expected
        // class, naming the field in the message.
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        target.layoutSeeAll = Utils.findRequiredViewAsType(source, R.id.layout_see_all, "field 'layoutSeeAll'", TextView.class);
        target.layoutNoBattles = Utils.findRequiredViewAsType(source, R.id.layout_no_battles, "field 'layoutNoBattles'", LinearLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinedBattlesItem.ViewHolder target = this.target;
        // Calling unbind again hits the null target and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutTop = null;
        target.layoutSeeAll = null;
        target.layoutNoBattles = null;
        target.list = null;
    }
}
