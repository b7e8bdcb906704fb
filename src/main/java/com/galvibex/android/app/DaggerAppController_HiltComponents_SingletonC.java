/*
 * Wires the app's object graph for Hilt. A root singleton component builds and caches shared
 * services. Child components for retained activity state, activities, fragments, views, view
 * models and services are created through builders that pass each child references to its parents.
 * Each component hands out objects through SwitchingProvider classes, where an integer id fixed at
 * setup selects which constructor or factory call runs in get(). Singleton providers are wrapped
 * in DoubleCheck, so each shared object is built on its first get() and reused afterwards, while
 * view model providers build a fresh instance on every call. Several singletons are fetched from
 * FeatureBindingsModule.getAppComponent(), which has to return a usable component by the time any
 * of them is first requested.
 */
package com.galvibex.android.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.galvibex.android.app.client.ApiNewService;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.di.CardsConfigModule$provideCardsConfig$1;
import com.galvibex.android.app.di.FeatureBindingsModule;
import com.galvibex.android.app.di.AdAnalyticsTrackerImpl;
import com.galvibex.android.app.di.SignUpBindingsImpl;
import com.galvibex.android.app.di.WithdrawBindingsImpl;
import com.galvibex.android.app.lotto.LottoBindingsImpl;
import com.galvibex.android.app.mining.MiningEntryImpl;
import com.galvibex.android.app.shop.ShopPreferencesImpl;
import com.galvibex.android.app.shop.ShopUserStateImpl;
import com.galvibex.android.app.shop.ShopVideoAdProviderImpl;
import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.ui.activity.NewGameActivity;
import com.galvibex.android.app.ui.activity.ShopActivity;
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardBottomSheetFragment;
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardRankingBottomSheetFragment;
import com.galvibex.android.app.ui.fragment.ShopFragment;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.core.network.rpc.BatchApiService;
import com.galvibex.android.core.network.token.TokenStorage;
import com.galvibex.android.feature.ads.config.AdConfig;
import com.galvibex.android.feature.ads.manager.AdsManager;
import com.galvibex.android.feature.ads.manager.WeldeDorManager;
import com.galvibex.android.feature.ads.tracker.AdAnalyticsTracker;
import com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardRankingViewModel;
import com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardRankingViewModel_HiltModules;
import com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardViewModel;
import com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardViewModel_HiltModules;
import com.galvibex.android.feature.cards.di.CardsConfig;
import com.galvibex.android.feature.cards.ui.CardPackClaimingDialogFragment;
import com.galvibex.android.feature.cards.ui.CardsFragment;
import com.galvibex.android.feature.cards.ui.CardsViewModel;
import com.galvibex.android.feature.cards.ui.CardsViewModel_HiltModules;
import com.galvibex.android.feature.lotto.ui.ClaimLottoDialogFragment;
import com.galvibex.android.feature.lotto.ui.LottoListBottomSheetFragment;
import com.galvibex.android.feature.lotto.ui.LottoListViewModel;
import com.galvibex.android.feature.lotto.ui.LottoListViewModel_HiltModules;
import com.galvibex.android.feature.lotto.ui.LottoViewModel;
import com.galvibex.android.feature.lotto.ui.LottoViewModel_HiltModules;
import com.galvibex.android.feature.profile.client.ProfileApiService;
import com.galvibex.android.feature.profile.ui.ProfileViewModel;
import com.galvibex.android.feature.profile.ui.ProfileViewModel_HiltModules;
import com.galvibex.android.feature.quests.client.QuestsApiService;
import com.galvibex.android.feature.quests.ui.QuestsBottomSheetFragment;
import com.galvibex.android.feature.quests.ui.QuestsViewModel;
import com.galvibex.android.feature.quests.ui.QuestsViewModel_HiltModules;
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment;
import com.galvibex.android.feature.shop.ui.ShopViewModel;
import com.galvibex.android.feature.shop.ui.ShopViewModel_HiltModules;
import com.galvibex.android.feature.signup.client.SignupApiService;
import com.galvibex.android.feature.signup.ui.SplashViewModel;
import com.galvibex.android.feature.signup.ui.SplashViewModel_HiltModules;
import com.galvibex.android.feature.withdraw.ui.WithdrawHostFragment;
import com.galvibex.android.feature.withdraw.ui.WithdrawViewModel;
import com.galvibex.android.feature.withdraw.ui.WithdrawViewModel_HiltModules;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Outer holder for the builders and component implementations; it keeps no state of its own, and
 * the graph is entered through Builder, whose build() yields the root SingletonCImpl.
 */
@DaggerGenerated
public final class DaggerAppController_HiltComponents_SingletonC {
  /**
   * Creates the root component. applicationContextModule has to be supplied before build(),
   * because checkBuilderRequirement throws IllegalStateException when the field is still null.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * The int argument is ignored; this constructor only delegates to the private no-argument one.
     * The nested builders below have the same ignored-int constructors.
     */
    public Builder(int i) {
      this();
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once, so a null module fails here rather than
      // later at build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Returns a new SingletonCImpl on each call. Two builds therefore give two independent
     * components, each with its own cached singletons.
     */
    public AppController_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the component that sits between the singleton and activity components. The
   * savedStateHandleHolder is required, and build() fails with IllegalStateException if it was
   * never set.
   */
  public static final class ActivityRetainedCBuilder implements AppController_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, int i) {
      this(singletonCImpl);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with NullPointerException instead of reaching the component
      // constructor.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AppController_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds one per-activity component. It carries both the singleton and the retained parent, so
   * the activity component can build fragment, view and view model builders that reach every level
   * above them.
   */
  public static final class ActivityCBuilder implements AppController_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppController_HiltComponents.ActivityC build() {
      // The activity is required, and a missing one makes build() throw IllegalStateException
      // before any component exists.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Holds the three ancestor components so the fragment component, and any view-with-fragment
   * components it later creates, can hand them further down the chain.
   */
  public static final class FragmentCBuilder implements AppController_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppController_HiltComponents.FragmentC build() {
      // The fragment is required; build() throws IllegalStateException if fragment(...) was never
      // called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a component for a view that belongs to a fragment. It needs all four ancestors, unlike
   * ViewCBuilder, which has no fragment parent.
   */
  public static final class ViewWithFragmentCBuilder implements AppController_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppController_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a component for a view attached directly to an activity, with the singleton, retained
   * and activity components as parents.
   */
  public static final class ViewCBuilder implements AppController_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppController_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the component used while creating one view model. It is parented to the retained
   * component, not to an activity, so it carries no activity or fragment reference.
   */
  public static final class ViewModelCBuilder implements AppController_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppController_HiltComponents.ViewModelC build() {
      // Both inputs are required and are checked in this order. When both are missing, the
      // IllegalStateException names SavedStateHandle, not ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components hang directly off the singleton component, with no activity or retained
   * parents.
   */
  public static final class ServiceCBuilder implements AppController_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    public ServiceCBuilder(SingletonCImpl singletonCImpl, int i) {
      this(singletonCImpl);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppController_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Keeps references to all four ancestors. It declares no inject methods and no providers of its
   * own, so anything it offers comes from those parents.
   */
  public static final class ViewWithFragmentCImpl extends AppController_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Fragment-level component. Its inject methods copy singleton objects into fragment fields, and
   * it supplies the builder for views inside the fragment.
   */
  public static final class FragmentCImpl extends AppController_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Delegates to the owning activity component, so fragment view model lookups use the same key
     * map and a ViewModelCBuilder tied to the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along with its three ancestors, so the view component can
      // reach every level above it.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each public inject method forwards to a private helper that assigns the fields. The instance
     * the helper returns is not used by these callers, which is why the helpers carry
     * CanIgnoreReturnValue.
     */
    @Override
    public void injectAssetLeaderboardBottomSheetFragment(
        AssetLeaderboardBottomSheetFragment assetLeaderboardBottomSheetFragment) {
      injectAssetLeaderboardBottomSheetFragment2(assetLeaderboardBottomSheetFragment);
    }

    /**
     * Sets no fields on this fragment type. The same holds for the other empty inject methods in
     * this component.
     */
    @Override
    public void injectAssetLeaderboardRankingBottomSheetFragment(
        AssetLeaderboardRankingBottomSheetFragment assetLeaderboardRankingBottomSheetFragment) {
    }

    @Override
    public void injectCardPackClaimingDialogFragment(
        CardPackClaimingDialogFragment cardPackClaimingDialogFragment) {
      injectCardPackClaimingDialogFragment2(cardPackClaimingDialogFragment);
    }

    @Override
    public void injectCardsFragment(CardsFragment cardsFragment) {
    }

    @Override
    public void injectClaimLottoDialogFragment(ClaimLottoDialogFragment claimLottoDialogFragment) {
    }

    @Override
    public void injectLottoListBottomSheetFragment(
        LottoListBottomSheetFragment lottoListBottomSheetFragment) {
    }

    @Override
    public void injectQuestsBottomSheetFragment(
        QuestsBottomSheetFragment questsBottomSheetFragment) {
    }

    @Override
    public void injectShopBottomSheetFragment(ShopBottomSheetFragment shopBottomSheetFragment) {
    }

    @Override
    public void injectShopFragment(ShopFragment shopFragment) {
      injectShopFragment2(shopFragment);
    }

    @Override
    public void injectWithdrawHostFragment(WithdrawHostFragment withdrawHostFragment) {
      injectWithdrawHostFragment2(withdrawHostFragment);
    }

    /**
     * Both fields come from DoubleCheck-cached singleton providers. Every fragment of this type
     * therefore receives the same ApiNewService and SharedPrefsHelper objects that the activities
     * get.
     */
    @CanIgnoreReturnValue
    private AssetLeaderboardBottomSheetFragment injectAssetLeaderboardBottomSheetFragment2(
        AssetLeaderboardBottomSheetFragment instance) {
      instance.apiService = singletonCImpl.provideApiNewServiceProvider.get();
      instance.sharedPrefsHelper = singletonCImpl.provideSharedPrefsHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CardPackClaimingDialogFragment injectCardPackClaimingDialogFragment2(
        CardPackClaimingDialogFragment instance) {
      // The service comes from singleton provider id 7, which is cached separately from the
      // ApiNewService provider id 4.
      instance.batchApiService = singletonCImpl.provideBatchApiServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ShopFragment injectShopFragment2(ShopFragment instance) {
      // The same SharedPrefsHelper instance that HomeActivity and the other injected classes
      // receive.
      instance.sharedPrefsHelper = singletonCImpl.provideSharedPrefsHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private WithdrawHostFragment injectWithdrawHostFragment2(WithdrawHostFragment instance) {
      // withdrawBindings is read before signUpBindings. Both implementations take the shared
      // SharedPrefsHelper, so the first of them creates that helper if nothing has requested it
      // yet.
      instance.withdrawBindings = singletonCImpl.withdrawBindingsImplProvider.get();
      instance.signUpBindings = singletonCImpl.signUpBindingsImplProvider.get();
      return instance;
    }
  }

  /**
   * Component for activity-attached views. It keeps its three ancestors and declares no inject
   * methods or providers.
   */
  public static final class ViewCImpl extends AppController_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Per-activity component. It injects the three activity types and creates the builders for
   * fragment, view and view model components.
   */
  public static final class ActivityCImpl extends AppController_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      // Forwards to the private helper, which fills four fields from singleton providers.
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectNewGameActivity(NewGameActivity newGameActivity) {
      injectNewGameActivity2(newGameActivity);
    }

    @Override
    public void injectShopActivity(ShopActivity shopActivity) {
      injectShopActivity2(shopActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Creates a new factory object on each call from the key map and a fresh ViewModelCBuilder.
      // Hilt's default factory uses that builder to create a ViewModelCImpl when it constructs a
      // view model.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Wraps the string-keyed map in LazyClassKeyMap so callers can look entries up by Class.
      // Keys are matched by fully qualified class name.
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfAndBooleanBuilder());
    }

    public ImmutableMap keySetMapOfClassOfAndBooleanBuilder() {
      // Ten entries, matching builderWithExpectedSize(10) and the ten providers in ViewModelCImpl.
      // A new view model needs the identical class name string here and in the provider map, or
      // its key cannot be paired with its provider.
      return ImmutableMap.<String, Boolean>builderWithExpectedSize(10).put("com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardRankingViewModel", AssetLeaderboardRankingViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardViewModel", AssetLeaderboardViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.cards.ui.CardsViewModel", CardsViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.lotto.ui.LottoListViewModel", LottoListViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.lotto.ui.LottoViewModel", LottoViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.profile.ui.ProfileViewModel", ProfileViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.quests.ui.QuestsViewModel", QuestsViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.shop.ui.ShopViewModel", ShopViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.signup.ui.SplashViewModel", SplashViewModel_HiltModules.KeyModule.provide()).put("com.galvibex.android.feature.withdraw.ui.WithdrawViewModel", WithdrawViewModel_HiltModules.KeyModule.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call gives a new builder. The builder carries no activity reference, so view models
      // built through it depend only on singleton and retained state.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment component keeps this activity component as its parent, and
      // getHiltInternalFactoryFactory relies on that.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Fills four fields, all from DoubleCheck singleton providers. Reading sharedPrefsHelper first
     * builds the helper before withdrawBindings needs it, though the cache would serve either
     * order.
     */
    @CanIgnoreReturnValue
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      instance.sharedPrefsHelper = singletonCImpl.provideSharedPrefsHelperProvider.get();
      instance.apiService = singletonCImpl.provideApiNewServiceProvider.get();
      instance.withdrawBindings = singletonCImpl.withdrawBindingsImplProvider.get();
      instance.miningEntry = singletonCImpl.miningEntryImplProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NewGameActivity injectNewGameActivity2(NewGameActivity instance) {
      // Only these two singletons are set, the same pair that ShopActivity receives.
      instance.sharedPrefsHelper = singletonCImpl.provideSharedPrefsHelperProvider.get();
      instance.apiService = singletonCImpl.provideApiNewServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ShopActivity injectShopActivity2(ShopActivity instance) {
      instance.sharedPrefsHelper = singletonCImpl.provideSharedPrefsHelperProvider.get();
      instance.apiService = singletonCImpl.provideApiNewServiceProvider.get();
      return instance;
    }
  }

  /**
   * Created once for each view model construction. Its ten providers are not cached, so each get()
   * makes a new view model, while the services handed to the constructors are the shared
   * singletons.
   */
  public static final class ViewModelCImpl extends AppController_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    Provider<AssetLeaderboardRankingViewModel> assetLeaderboardRankingViewModelProvider;

    Provider<AssetLeaderboardViewModel> assetLeaderboardViewModelProvider;

    Provider<CardsViewModel> cardsViewModelProvider;

    Provider<LottoListViewModel> lottoListViewModelProvider;

    Provider<LottoViewModel> lottoViewModelProvider;

    Provider<ProfileViewModel> profileViewModelProvider;

    Provider<QuestsViewModel> questsViewModelProvider;

    Provider<ShopViewModel> shopViewModelProvider;

    Provider<SplashViewModel> splashViewModelProvider;

    Provider<WithdrawViewModel> withdrawViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // All provider fields are set before the constructor returns, so the map builder never sees
      // a null provider.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 9 have to match the case labels in SwitchingProvider.get() below. For example, id
      // 7 reaches case 7 and builds a ShopViewModel.
      this.assetLeaderboardRankingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.assetLeaderboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.cardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.lottoListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.lottoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.questsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.shopViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.withdrawViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty map, so none of the listed view models is created through an assisted entry.
      return ImmutableMap.<Class<?>, Object>of();
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Same LazyClassKeyMap wrapping as getViewModelKeys, so a Class lookup is matched by name
      // against the strings below.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder());
    }

    public ImmutableMap hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
      // The raw Provider casts let each typed provider fit the map's Provider<ViewModel> value
      // type. Names and order mirror keySetMapOfClassOfAndBooleanBuilder.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(10).put("com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardRankingViewModel", ((Provider) assetLeaderboardRankingViewModelProvider)).put("com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardViewModel", ((Provider) assetLeaderboardViewModelProvider)).put("com.galvibex.android.feature.cards.ui.CardsViewModel", ((Provider) cardsViewModelProvider)).put("com.galvibex.android.feature.lotto.ui.LottoListViewModel", ((Provider) lottoListViewModelProvider)).put("com.galvibex.android.feature.lotto.ui.LottoViewModel", ((Provider) lottoViewModelProvider)).put("com.galvibex.android.feature.profile.ui.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.galvibex.android.feature.quests.ui.QuestsViewModel", ((Provider) questsViewModelProvider)).put("com.galvibex.android.feature.shop.ui.ShopViewModel", ((Provider) shopViewModelProvider)).put("com.galvibex.android.feature.signup.ui.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.galvibex.android.feature.withdraw.ui.WithdrawViewModel", ((Provider) withdrawViewModelProvider)).build();
    }

    /**
     * One class stands in for ten providers. The id picks the constructor in get(), and the stored
     * component references let it read singleton providers when called rather than at setup.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each call builds a new instance. An id outside 0 to 9 throws AssertionError instead of
        // returning null.
        switch (id) {
          case 0: // com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardRankingViewModel 
          // The two leaderboard view models each receive only the cached BatchApiService.
          return (T) new AssetLeaderboardRankingViewModel(singletonCImpl.provideBatchApiServiceProvider.get());

          case 1: // com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardViewModel 
          return (T) new AssetLeaderboardViewModel(singletonCImpl.provideBatchApiServiceProvider.get());

          case 2: // com.galvibex.android.feature.cards.ui.CardsViewModel 
          // CardsConfig comes from singleton provider id 9 and is built once, then shared by every
          // CardsViewModel.
          return (T) new CardsViewModel(singletonCImpl.provideBatchApiServiceProvider.get(), singletonCImpl.provideCardsConfigProvider.get());

          case 3: // com.galvibex.android.feature.lotto.ui.LottoListViewModel 
          return (T) new LottoListViewModel(singletonCImpl.provideBatchApiServiceProvider.get(), singletonCImpl.lottoBindingsImplProvider.get());

          case 4: // com.galvibex.android.feature.lotto.ui.LottoViewModel 
          // This may be the first request for AdsManager, which then builds AdConfig and the
          // analytics tracker, and through them SharedPrefsHelper and ApiNewService.
          return (T) new LottoViewModel(singletonCImpl.provideBatchApiServiceProvider.get(), singletonCImpl.lottoBindingsImplProvider.get(), singletonCImpl.provideAdsManagerProvider.get());

          case 5: // com.galvibex.android.feature.profile.ui.ProfileViewModel 
          // ProfileViewModel and SplashViewModel both get TokenStorage from singleton id 13, so
          // they share one cached object.
          return (T) new ProfileViewModel(singletonCImpl.provideProfileApiServiceProvider.get(), singletonCImpl.provideTokenStorageProvider.get());

          case 6: // com.galvibex.android.feature.quests.ui.QuestsViewModel 
          return (T) new QuestsViewModel(singletonCImpl.provideQuestsApiServiceProvider.get());

          case 7: // com.galvibex.android.feature.shop.ui.ShopViewModel 
          // All four arguments are singletons. ShopPreferencesImpl in turn holds the shared
          // SharedPrefsHelper.
          return (T) new ShopViewModel(singletonCImpl.provideBatchApiServiceProvider.get(), singletonCImpl.shopUserStateImplProvider.get(), singletonCImpl.shopPreferencesImplProvider.get(), singletonCImpl.shopVideoAdProviderImplProvider.get());

          case 8: // com.galvibex.android.feature.signup.ui.SplashViewModel 
          return (T) new SplashViewModel(singletonCImpl.provideSignupApiServiceProvider.get(), singletonCImpl.provideTokenStorageProvider.get());

          case 9: { // com.galvibex.android.feature.withdraw.ui.WithdrawViewModel 
            // The application context is fetched from the module on every call.
            // checkNotNullFromProvides throws NullPointerException if it is null, before the view
            // model is constructed.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            // The SharedPreferences argument is singleton id 19, which reads the preferences field
            // of the helper returned by getAppComponent().
            return (T) new WithdrawViewModel(context, singletonCImpl.provideBatchApiServiceProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component. It keeps only the singleton parent and declares no inject methods or
   * providers.
   */
  public static final class ServiceCImpl extends AppController_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Root component. It owns twenty DoubleCheck-wrapped providers, and every child component
   * reaches shared objects through this instance's fields.
   */
  public static final class SingletonCImpl extends AppController_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    Provider<AdAnalyticsTracker> provideAdAnalyticsTrackerProvider;

    Provider<AdConfig> provideAdConfigProvider;

    Provider<AdsManager> provideAdsManagerProvider;

    Provider<ApiNewService> provideApiNewServiceProvider;

    Provider<BatchApiService> provideBatchApiServiceProvider;

    Provider<CardsConfig> provideCardsConfigProvider;

    Provider<ProfileApiService> provideProfileApiServiceProvider;

    Provider<QuestsApiService> provideQuestsApiServiceProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<SharedPreferences> provideSharedPreferencesProvider;

    Provider<SharedPrefsHelper> provideSharedPrefsHelperProvider;

    Provider<SignupApiService> provideSignupApiServiceProvider;

    Provider<TokenStorage> provideTokenStorageProvider;

    Provider<LottoBindingsImpl> lottoBindingsImplProvider;

    Provider<MiningEntryImpl> miningEntryImplProvider;

    Provider<ShopPreferencesImpl> shopPreferencesImplProvider;

    Provider<ShopUserStateImpl> shopUserStateImplProvider;

    Provider<ShopVideoAdProviderImpl> shopVideoAdProviderImplProvider;

    Provider<SignUpBindingsImpl> signUpBindingsImplProvider;

    Provider<WithdrawBindingsImpl> withdrawBindingsImplProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // The module is stored before initialize runs, so any later get() that needs the application
      // context can reach it through getApplicationContextModule.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Static accessor used by the nested SwitchingProvider classes to obtain the module that
     * supplies the application context.
     */
    public static ApplicationContextModule getApplicationContextModule(SingletonCImpl singletonCImpl) {
      return singletonCImpl.applicationContextModule;
    }

    /**
     * Only wraps providers; nothing is built here. Each SwitchingProvider reads its dependencies
     * from singletonCImpl fields at get() time, so the assignment order need not follow
     * dependencies, as long as every field is set before the first get().
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideSharedPrefsHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.provideAdConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.provideApiNewServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.provideAdAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      // AdsManager (id 0) is assigned after AdConfig and AdAnalyticsTracker, which its provider
      // reads when first called.
      this.provideAdsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.withdrawBindingsImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.miningEntryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.provideBatchApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.signUpBindingsImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.provideCardsConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.lottoBindingsImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      // Retrofit (id 12) is set here. ProfileApiService, QuestsApiService and SignupApiService all
      // call create() on this cached instance.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.provideProfileApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      // TokenStorage (id 13) is cached under its own DoubleCheck, separate from
      // provideSharedPrefsHelperProvider, although both call getSharedPrefsHelper().
      this.provideTokenStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.provideQuestsApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      this.shopUserStateImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.shopPreferencesImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.shopVideoAdProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.provideSignupApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
    }

    /**
     * Sets nothing on the application object.
     */
    @Override
    public void injectAppController(AppController appController) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this component adds no value to that flag set.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder. Every retained component built from it shares this
      // singleton's cached objects.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public AdsManager adsManager() {
      // Returns the cached AdsManager. The first call builds WeldeDorManager, which pulls AdConfig
      // (id 1) and AdAnalyticsTracker (id 3), which in turn pull SharedPrefsHelper (id 2) and
      // ApiNewService (id 4).
      return provideAdsManagerProvider.get();
    }

    /**
     * One class serves all twenty singleton bindings. Every instance is wrapped in DoubleCheck in
     * initialize, so through those fields each case runs at most once per component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case comment names the bound type, while the object returned may be an
        // implementation or a value fetched from the app component. An unknown id throws
        // AssertionError.
        switch (id) {
          case 0: // com.galvibex.android.feature.ads.manager.AdsManager 
          // Both arguments come from cached providers, so the manager shares its AdConfig and
          // tracker with any other reader of those fields.
          return (T) new WeldeDorManager(singletonCImpl.provideAdConfigProvider.get(), singletonCImpl.provideAdAnalyticsTrackerProvider.get());

          case 1: { // com.galvibex.android.feature.ads.config.AdConfig 
            // Runs once per component because the provider is cached. The user id and attribution
            // strings are fixed at the first request, and later logins or newly stored values do
            // not reach this AdConfig.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            SharedPrefsHelper helper = singletonCImpl.provideSharedPrefsHelperProvider.get();
            // The app key and three placement names are string resources read through the
            // application context.
            String appKey = context.getString(R.string.x3m_app_key);
            String rewardedPlacement = context.getString(R.string.x3m_rewarded_ad_placement);
            String interstitialPlacement = context.getString(R.string.x3m_interstitial_ad_placement);
            String appOpenPlacement = context.getString(R.string.x3m_app_open_ad_placement);
            Profile.Companion companion = Profile.Companion;
            String userId;
            // With no logged-in user the id is "0"; otherwise it is the user's id as text, so id
            // 42 gives "42". getLoggedInUser() is read a second time, and if that read is null the
            // fallback 0 also gives "0".
            if (companion.getLoggedInUser() == null) {
              userId = "0";
            } else {
              Profile loggedInUser = companion.getLoggedInUser();
              userId = String.valueOf(loggedInUser != null ? loggedInUser.id : 0);
            }
            // Attribution values stored in the helper's preferences
            SharedPreferences preferences = helper.sharedPreferences;
            // Each attribution key falls back to null when absent from the preferences, so
            // AdConfig can receive null for mediaSource, campaign, creative and cpi.
            String mediaSource = preferences.getString("media_source", null);
            String campaign = preferences.getString("campaign", null);
            String creative = preferences.getString("creative", null);
            String cpi = preferences.getString("cpi", null);
            // Arguments are passed in this fixed order: the key, the rewarded, interstitial and
            // app-open placements, the user id, then the four attribution values.
            return (T) new AdConfig(appKey, rewardedPlacement, interstitialPlacement, appOpenPlacement, userId, mediaSource, campaign, creative, cpi);
          }

          case 2: // com.galvibex.android.app.common.SharedPrefsHelper 
          // Taken from the app component reached statically through FeatureBindingsModule. The
          // result is cached, so later changes to what getAppComponent() returns are not seen
          // here.
          return (T) FeatureBindingsModule.getAppComponent().getSharedPrefsHelper();

          case 3: { // com.galvibex.android.feature.ads.tracker.AdAnalyticsTracker 
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            // Requesting the tracker forces ApiNewService (id 4) to be built if nothing else has
            // done so.
            ApiNewService service = singletonCImpl.provideApiNewServiceProvider.get();
            return (T) new AdAnalyticsTrackerImpl(context, service);
          }

          case 4: // com.galvibex.android.app.client.ApiNewService 
          return (T) FeatureBindingsModule.getAppComponent().getNewApiService();

          case 5: { // com.galvibex.android.feature.withdraw.api.WithdrawBindings 
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            // Shares the cached SharedPrefsHelper with the other bindings that take it, including
            // SignUpBindingsImpl and ShopPreferencesImpl.
            return (T) new WithdrawBindingsImpl(context, singletonCImpl.provideSharedPrefsHelperProvider.get());
          }

          case 6: // com.galvibex.android.feature.mining.MiningEntry 
          // Built with no dependencies; the cache still limits it to one instance per component.
          return (T) new MiningEntryImpl();

          case 7: // com.galvibex.android.core.network.rpc.BatchApiService 
          // Served by the same getNewApiService() call as ApiNewService in case 4, but the two
          // results are cached by separate DoubleCheck wrappers.
          return (T) FeatureBindingsModule.getAppComponent().getNewApiService();

          case 8: { // com.galvibex.android.feature.signup.api.SignUpBindings 
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl));
            Preconditions.checkNotNullFromProvides(context);
            return (T) new SignUpBindingsImpl(context, singletonCImpl.provideSharedPrefsHelperProvider.get());
          }

          case 9: // com.galvibex.android.feature.cards.di.CardsConfig 
          // Constructed with no arguments and cached, so every CardsViewModel receives the same
          // config object.
          return (T) new CardsConfigModule$provideCardsConfig$1();

          case 10: // com.galvibex.android.feature.lotto.di.LottoBindings 
          return (T) new LottoBindingsImpl();

          case 11: // com.galvibex.android.feature.profile.client.ProfileApiService 
          // Retrofit's create() returns an implementation of the interface. The Retrofit comes
          // from id 12, so the three services built this way share one Retrofit configuration.
          return (T) singletonCImpl.provideRetrofitProvider.get().create(ProfileApiService.class);

          case 12: // retrofit2.Retrofit 
          // The Retrofit is fetched from the app component once and then reused by cases 11, 14
          // and 18.
          return (T) FeatureBindingsModule.getAppComponent().getRetrofit();

          case 13: // com.galvibex.android.core.network.token.TokenStorage 
          // TokenStorage is served by the object getSharedPrefsHelper() returns, so that object
          // has to implement TokenStorage for the unchecked cast to hold at the call site.
          return (T) FeatureBindingsModule.getAppComponent().getSharedPrefsHelper();

          case 14: // com.galvibex.android.feature.quests.client.QuestsApiService 
          return (T) singletonCImpl.provideRetrofitProvider.get().create(QuestsApiService.class);

          case 15: // com.galvibex.android.feature.shop.state.ShopUserState 
          return (T) new ShopUserStateImpl();

          case 16: // com.galvibex.android.feature.shop.state.ShopPreferences 
          // Holds the shared SharedPrefsHelper, which is built first if this is the earliest
          // request for it.
          return (T) new ShopPreferencesImpl(singletonCImpl.provideSharedPrefsHelperProvider.get());

          case 17: // com.galvibex.android.feature.shop.ads.ShopVideoAdProvider 
          return (T) new ShopVideoAdProviderImpl();

          case 18: // com.galvibex.android.feature.signup.client.SignupApiService 
          return (T) singletonCImpl.provideRetrofitProvider.get().create(SignupApiService.class);

          case 19: { // android.content.SharedPreferences 
            // Goes through getAppComponent() directly rather than
            // provideSharedPrefsHelperProvider, then reads the helper's sharedPreferences field.
            // checkNotNullFromProvides throws NullPointerException if that field is null.
            SharedPreferences preferences = FeatureBindingsModule.getAppComponent().getSharedPrefsHelper().sharedPreferences;
            Preconditions.checkNotNullFromProvides(preferences);
            return (T) preferences;
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Hilt keeps one of these per activity across configuration changes. It is the parent of both
   * the activity components and the view model components.
   */
  public static final class ActivityRetainedCImpl extends AppController_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The lifecycle provider is cached, so getActivityRetainedLifecycle returns the same object
      // for the whole life of this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity instance gets its own ActivityCImpl, and all of them share this retained
      // component as their parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Serves the single retained-scope binding. Id 0 is the only valid value, and any other id
     * throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
