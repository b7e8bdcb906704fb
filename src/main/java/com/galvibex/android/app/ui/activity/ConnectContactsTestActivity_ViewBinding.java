/*
 * Connects ConnectContactsTestActivity to its layout. The constructor looks up each view by id,
 * stores the two view fields on the activity and wires three debounced click listeners to its
 * handlers. It keeps the clicked views so unbind can detach them. unbind clears the activity's
 * fields and listeners, then lets the base class clear its own bindings.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class ConnectContactsTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConnectContactsTestActivity target;

  private View viewConnectContacts;

  private View viewPrivacyPolicy;

  private View viewSkip;

  @UiThread
  public ConnectContactsTestActivity_ViewBinding(final ConnectContactsTestActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so a
    // renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.text_privacy_policy, "field 'mTextPrivacyPolicy' and method 'onPrivacyPolicyClick'");
    target.mTextPrivacyPolicy = Utils.castView(view, R.id.text_privacy_policy, "field 'mTextPrivacyPolicy'", TextView.class);
    viewPrivacyPolicy = view;
    // DebouncingOnClickListener drops extra taps that arrive before the main thread has handled
    // the first, so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    // This view only gets a field, with no listener, so unbind has no saved view to detach for it.
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'mImageAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_connect_contacts, "method 'onConnectContactsClick'");
    viewConnectContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectContactsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onSkipClick'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectContactsTestActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPrivacyPolicy = null;
    target.mImageAvatar = null;

    // Listeners are removed because each one holds the activity through target.
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewConnectContacts.setOnClickListener(null);
    viewConnectContacts = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
