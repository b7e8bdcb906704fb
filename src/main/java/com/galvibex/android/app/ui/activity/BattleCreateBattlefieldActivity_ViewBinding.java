/*
 * Attaches the map wrapper, the place-name input and the location label to their fields in
 * BattleCreateBattlefieldActivity. unbind nulls those fields and then runs the base unbind. A
 * second call fails with IllegalStateException.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;
import com.galvibex.android.app.view.TouchableFrameLayout;

public class BattleCreateBattlefieldActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BattleCreateBattlefieldActivity target;

  @UiThread
  public BattleCreateBattlefieldActivity_ViewBinding(BattleCreateBattlefieldActivity target,
      View source) {
    // The base binding fills its own fields first, before the three lookups below.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type.
    target.mMapWrapper = Utils.findRequiredViewAsType(source, R.id.layout_map_wrapper, "field 'mMapWrapper'", TouchableFrameLayout.class);
    target.mInputPlaceName = Utils.findRequiredViewAsType(source, R.id.input_place, "field 'mInputPlaceName'", EditText.class);
    target.mTextLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'mTextLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before its views are nulled, so a repeated unbind is caught at the
    // null check.
    BattleCreateBattlefieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapWrapper = null;
    target.mInputPlaceName = null;
    target.mTextLocation = null;

    super.unbind();
  }
}
