/*
 * Connects a ChallengeAppsRecyclerAdapter.ViewHolder to the views of its row and later lets them
 * go. The constructor looks up the root, icon and name views in the source view and stores them on
 * the holder. unbind clears those fields and the stored holder.
 */
package com.galvibex.android.app.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;

public class ChallengeAppsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChallengeAppsRecyclerAdapter.ViewHolder target;

    @UiThread
    public ChallengeAppsRecyclerAdapter$ViewHolder_ViewBinding(ChallengeAppsRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the row, and the
        // typed lookups also throw if the view has another class.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengeAppsRecyclerAdapter.ViewHolder target = this.target;
        // Binding can be cleared only once, because a second call finds the holder already null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.imageIcon = null;
        target.textName = null;
    }
}
