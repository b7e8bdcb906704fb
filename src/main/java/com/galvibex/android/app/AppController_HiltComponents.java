/*
 * Defines the app's dependency injection components: a singleton root plus service,
 * retained-activity, activity, fragment, view and view-model subcomponents, each with a builder
 * that binds the Android object it lives for. The builder entry points that each component
 * implements show how control descends: singleton to retained-activity and service,
 * retained-activity to activity, activity to fragment and view, fragment to view-with-fragment.
 * The small modules at the top alias each concrete builder to the generic builder type the
 * framework's component managers request. Inject methods on the root, activity and fragment
 * components fill the @Inject fields of the listed classes.
 */
package com.galvibex.android.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.galvibex.android.app.di.AdsEntryPoint;
import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.ui.activity.HomeActivity_GeneratedInjector;
import com.galvibex.android.app.ui.activity.NewGameActivity;
import com.galvibex.android.app.ui.activity.ShopActivity;
import com.galvibex.android.app.ui.activity.NewGameActivity_GeneratedInjector;
import com.galvibex.android.app.ui.activity.ShopActivity_GeneratedInjector;
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardBottomSheetFragment;
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardBottomSheetFragment_GeneratedInjector;
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardRankingBottomSheetFragment;
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardRankingBottomSheetFragment_GeneratedInjector;
import com.galvibex.android.app.ui.fragment.ShopFragment;
import com.galvibex.android.app.ui.fragment.ShopFragment_GeneratedInjector;
import com.galvibex.android.feature.ads.manager.AdsManager;
import com.galvibex.android.feature.cards.ui.CardPackClaimingDialogFragment;
import com.galvibex.android.feature.cards.ui.CardPackClaimingDialogFragment_GeneratedInjector;
import com.galvibex.android.feature.cards.ui.CardsFragment;
import com.galvibex.android.feature.cards.ui.CardsFragment_GeneratedInjector;
import com.galvibex.android.feature.lotto.ui.ClaimLottoDialogFragment;
import com.galvibex.android.feature.lotto.ui.ClaimLottoDialogFragment_GeneratedInjector;
import com.galvibex.android.feature.lotto.ui.LottoListBottomSheetFragment;
import com.galvibex.android.feature.lotto.ui.LottoListBottomSheetFragment_GeneratedInjector;
import com.galvibex.android.feature.quests.ui.QuestsBottomSheetFragment;
import com.galvibex.android.feature.quests.ui.QuestsBottomSheetFragment_GeneratedInjector;
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment;
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment_GeneratedInjector;
import com.galvibex.android.feature.withdraw.ui.WithdrawHostFragment;
import com.galvibex.android.feature.withdraw.ui.WithdrawHostFragment_GeneratedInjector;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import jakarta.inject.Singleton;

import org.jetbrains.annotations.NotNull;

public final class AppController_HiltComponents {
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(AppController_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Same aliasing for the retained-activity builder, which the singleton component hands out
   * through its ActivityRetainedComponentBuilderEntryPoint.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        AppController_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Same aliasing for the fragment builder, which ActivityC exposes through
   * FragmentComponentBuilderEntryPoint, making each fragment component a child of an activity
   * component.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(AppController_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Same aliasing for the service builder, which the singleton component exposes through
   * ServiceComponentBuilderEntryPoint.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(AppController_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Same aliasing for the plain view builder, which ActivityC exposes through
   * ViewComponentBuilderEntryPoint.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(AppController_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Same aliasing for the view-with-fragment builder, which FragmentC exposes through
   * ViewWithFragmentComponentBuilderEntryPoint.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        AppController_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Same aliasing for the view-model builder. That component is created once for each view model
   * and bound to its SavedStateHandle and lifecycle, as ViewModelC.Builder shows.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(AppController_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements AdsEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      AppController_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
    /**
     * Entry-point accessor from AdsEntryPoint. Code that cannot use constructor or field injection
     * can fetch the app-wide AdsManager directly from this component. Because the binding is not
     * marked nullable, Dagger fails rather than return null.
     */
    @Override
    @NotNull
    public abstract AdsManager adsManager();

    @Override
    public abstract void injectAppController(AppController appController);
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(@BindsInstance Service service);
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained.
   */
  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Builds the component shared across an activity's configuration changes.
     * savedStateHandleHolder binds the holder instance so retained-scope bindings can depend on
     * it, and it must be supplied before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(
          @BindsInstance SavedStateHandleHolder savedStateHandleHolder);
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      HomeActivity_GeneratedInjector,
      NewGameActivity_GeneratedInjector,
      ShopActivity_GeneratedInjector,
      GeneratedComponent {
    @Override
    public abstract void injectHomeActivity(HomeActivity homeActivity);

    @Override
    public abstract void injectNewGameActivity(NewGameActivity newGameActivity);

    @Override
    public abstract void injectShopActivity(ShopActivity shopActivity);

    /**
     * activity() must be called before build(). The bound Activity then lets any activity-scoped
     * binding take it as a dependency.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(@BindsInstance Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      AssetLeaderboardBottomSheetFragment_GeneratedInjector,
      AssetLeaderboardRankingBottomSheetFragment_GeneratedInjector,
      ShopFragment_GeneratedInjector,
      CardPackClaimingDialogFragment_GeneratedInjector,
      CardsFragment_GeneratedInjector,
      ClaimLottoDialogFragment_GeneratedInjector,
      LottoListBottomSheetFragment_GeneratedInjector,
      QuestsBottomSheetFragment_GeneratedInjector,
      ShopBottomSheetFragment_GeneratedInjector,
      WithdrawHostFragment_GeneratedInjector,
      GeneratedComponent {
    @Override
    public abstract void injectAssetLeaderboardBottomSheetFragment(
        AssetLeaderboardBottomSheetFragment fragment);

    @Override
    public abstract void injectAssetLeaderboardRankingBottomSheetFragment(
        AssetLeaderboardRankingBottomSheetFragment fragment);

    @Override
    public abstract void injectCardPackClaimingDialogFragment(
        CardPackClaimingDialogFragment fragment);

    @Override
    public abstract void injectCardsFragment(CardsFragment fragment);

    @Override
    public abstract void injectClaimLottoDialogFragment(ClaimLottoDialogFragment fragment);

    @Override
    public abstract void injectLottoListBottomSheetFragment(LottoListBottomSheetFragment fragment);

    @Override
    public abstract void injectQuestsBottomSheetFragment(QuestsBottomSheetFragment fragment);

    @Override
    public abstract void injectShopBottomSheetFragment(ShopBottomSheetFragment fragment);

    @Override
    public abstract void injectShopFragment(ShopFragment fragment);

    @Override
    public abstract void injectWithdrawHostFragment(WithdrawHostFragment fragment);

    /**
     * fragment() binds the Fragment instance and must precede build(); fragment-scoped bindings
     * can then depend on it.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
    }
  }

  /**
   * A component whose lifetime is the life of the view with fragment annotation.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(@BindsInstance View view);
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(@BindsInstance View view);
    }
  }

  /**
   * A component whose lifetime is the life of the viewmodel.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
    }
  }
}
