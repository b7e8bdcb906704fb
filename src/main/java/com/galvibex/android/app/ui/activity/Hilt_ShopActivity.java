package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.galvibex.android.app.ui.activity.base.BillingBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for ShopActivity. The injection callback casts this instance to it, so only that class
 * may extend this one.
 */
public abstract class Hilt_ShopActivity extends BillingBaseActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile, so a manager built under the lock below is seen fully built by threads that skip the
   * lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_ShopActivity() {
    super();
    // Inject members once, as soon as a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          // Marked first, so injection runs once per instance even if the context callback fires
          // again.
          injected = true;
          ((ShopActivity_GeneratedInjector) generatedComponent()).injectShopActivity((ShopActivity) Hilt_ShopActivity.this);
        }
      }
    });
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed along, so it stays available to the factory that is
    // returned.
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder of the activity's SavedStateHandle, kept by the retained component; its extras
    // are set once per retained instance.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    // This method is not final, so an override must call it for the holder to be cleared. A null
    // holder is skipped.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked so that only one manager is ever created per activity, and the lock is taken
    // only until then.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

}
