/*
 * Connects a SoundItem row holder to its view. It looks up btn_switch in the source view and
 * assigns it to buttonSwitch, failing if the view is missing or is not a SwitchCompat. unbind
 * clears the field, and a second unbind call throws.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.galvibex.android.app.R;

public class SoundItem$ViewHolder_ViewBinding implements Unbinder {
    private SoundItem.ViewHolder target;

    @UiThread
    public SoundItem$ViewHolder_ViewBinding(SoundItem.ViewHolder target, View source) {
        this.target = target;

        target.buttonSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'buttonSwitch'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind call fail instead of clearing the field
        // again.
        this.target = null;

        target.buttonSwitch = null;
    }
}
