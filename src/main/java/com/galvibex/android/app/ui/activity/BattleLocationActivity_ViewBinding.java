/*
 * Binds two text views of a BattleLocationActivity to its fields on construction, on top of
 * whatever the base binding binds, and clears them again in unbind. Each view is looked up by
 * resource id in the given source view through ButterKnife's required-view helper, so a layout
 * missing either id fails when binding rather than later.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class BattleLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BattleLocationActivity boundActivity;

    @UiThread
    public BattleLocationActivity_ViewBinding(BattleLocationActivity target, View source) {
        super(target, source);
        this.boundActivity = target;
        target.mTextLocationName = Utils.findRequiredViewAsType(source, R.id.text_location_name, "field 'mTextLocationName'", TextView.class);
        target.mTextLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'mTextLocation'", TextView.class);
    }

    @Override
    public void unbind() {
          BattleLocationActivity target = this.boundActivity;
          // unbind may run only once; a second call finds the stored target already null and
          // throws.
          if (target == null) {
              throw new IllegalStateException("Bindings already cleared.");
          } else {
              this.boundActivity = null;
              target.mTextLocationName = null;
              target.mTextLocation = null;
              super.unbind();
          }
      }
}
