/*
 * Abstract DialogFragment base giving ClaimLottoDialogFragment Hilt injection. Attaching wraps the
 * host context once, creates the FragmentComponentManager lazily and calls the generated injector
 * once, tracked by the injected flag. The wrapped context is what getContext and the layout
 * inflater return, and the default ViewModel factory is taken from Hilt. The component is first
 * reached from onAttach, so injected fields are unset before that.
 */
package com.galvibex.android.feature.lotto.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ClaimLottoDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until ensureContextWrapper first runs. Both onAttach overloads and getContext create it
   * on demand, and it is never replaced afterwards.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  /**
   * Set together with contextWrapper from the Hilt flag, and decides what getContext returns once
   * the host context is gone.
   */
  public boolean contextFixed = false;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: when the fragment is detached and contextFixed is false, this returns null,
    // matching a plain fragment. When contextFixed is true, the wrapper from attach is returned.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Only a second attach to a different activity fails the check; a first attach, or one to the
    // same activity, passes.
    boolean isMatchingContext = wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity;
    Preconditions.checkState(isMatchingContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ClaimLottoDialogFragment_GeneratedInjector) this.generatedComponent()).injectClaimLottoDialogFragment((ClaimLottoDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Each call wraps the inflater afresh, so inflated views get a context tied to this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ClaimLottoDialogFragment_GeneratedInjector) this.generatedComponent()).injectClaimLottoDialogFragment((ClaimLottoDialogFragment) this);
    }
  }
}
