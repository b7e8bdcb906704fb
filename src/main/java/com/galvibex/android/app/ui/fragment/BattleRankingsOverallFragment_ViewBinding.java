/*
 * Binds the sign-up layout and sign-up button of the inflated view to the rankings fragment on top
 * of the base list bindings, and releases them on unbind.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment_ViewBinding;

public class BattleRankingsOverallFragment_ViewBinding extends EndlessRecyclerFragment_ViewBinding {
	private BattleRankingsOverallFragment fragmentTarget;

	private View signUpButton;

	@UiThread
	public BattleRankingsOverallFragment_ViewBinding(final BattleRankingsOverallFragment target, View source) {
		super(target, source);

		this.fragmentTarget = target;

		target.layoutSignUp = Utils.findRequiredViewAsType(source, R.id.layout_sign_up, "field 'layoutSignUp'", LinearLayout.class);

		signUpButton = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClicked'");
		// Debounced so rapid repeat taps do not call onSignUpClicked several times.
		signUpButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSignUpClicked();
			}
		});
	}

	@Override
	public void unbind() {
		BattleRankingsOverallFragment target = this.fragmentTarget;
		// A second unbind finds the target already cleared and throws; otherwise the listener and
		// view references are dropped before the base bindings.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.fragmentTarget = null;
			target.layoutSignUp = null;
			this.signUpButton.setOnClickListener(null);
			this.signUpButton = null;
			super.unbind();
		}
	}
}
