/*
 * Shows a dimmed overlay with a progress view that slides in from the top and one of three bottom
 * sheets: add energy, full energy or create battle. setOverlayArgs must be called before the view
 * is created, because onViewCreated reads the mode, battle state, source and special flag to fill
 * the sheet views. After a 300 ms delay, attachDismissCallbacks expands the sheet chosen by the
 * mode and the stored energy counts. Hiding that sheet runs dismissCallback, which reverses the
 * slide, the fade and the status bar tint, then removes the fragment 500 ms later. In
 * create-battle mode the progress view can swap in an energy sheet, and hiding that sheet brings
 * the create sheet back through reopenCallback.
 */
package com.galvibex.android.app.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.event.bus.BattleEnergyState;
import com.galvibex.android.app.event.bus.EnergyBoughtEvent;
import com.galvibex.android.app.event.bus.GeolocationObtainedEvent;
import com.galvibex.android.app.service.ImageBitmapLoaderIntentService;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.view.AddBattleEnergyView;
import com.galvibex.android.app.view.CreateBattleView;
import com.galvibex.android.app.view.FullBattleEnergyView;
import com.galvibex.android.app.view.UserProgressView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Fragment overlay for adding battle energy or creating a battle.
 */

public class BattleEnergyOverlayFragment extends Fragment {

    /**
     * Selects which sheet opens first, and whether activity results, resume and the progress-view
     * listener reach the create battle view. A null mode, as when setOverlayArgs was never called,
     * opens no sheet at all.
     */
    public enum OverlayMode {
        ADD_ENERGY,
        CREATE_BATTLE
    }

    @BindView(R.id.view_user_progress)
    UserProgressView mUserProgressView;
    @BindView(R.id.view_refill_battle_energy)
    AddBattleEnergyView mAddBattleEnergyView;
    @BindView(R.id.view_full_battle_energy)
    FullBattleEnergyView mFullBattleEnergyView;
    @BindView(R.id.view_create_battle)
    CreateBattleView mCreateBattleView;
    @BindView(R.id.view_background) View mBackground;
    /**
     * Behaviors of the three sheet views, taken in onCreateView and set hidden there. Close
     * buttons and background clicks only hide a sheet; the callback attached at that moment
     * decides what happens next.
     */
    protected BottomSheetBehavior addEnergySheet;
    protected BottomSheetBehavior fullEnergySheet;
    protected BottomSheetBehavior createBattleSheet;
    @Inject protected SharedPrefsHelper preferenceHelper;
    private FusedLocationProviderClient locationClient;
    /**
     * Status bar color read before the overlay tints it and restored on dismissal. Below Lollipop
     * it stays 0 and is never applied.
     */
    private int originalStatusBarColor;

    private Unbinder unbinder;
    /**
     * Set only by setOverlayArgs and read in onViewCreated and the later mode checks.
     */
    private OverlayMode overlayMode;
    private BattleEnergyState battleState;
    private String battleSource;
    private boolean allowSpecial;

    /**
     * Attached to whichever sheet opens first, and to the create sheet again after a swap. When
     * that sheet reaches STATE_HIDDEN, it plays 500 ms closing animations and removes the fragment
     * after the same delay, so the animations finish before the view goes away.
     */
    BottomSheetBehavior.BottomSheetCallback dismissCallback = new
            BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            if (null == getActivity()) {
                                // Activity is destroyed, let's bail.
                                return;
                            }

                            // Animate slide up the user progress view.
                            AppUtils.startAnimator(
                                    mUserProgressView, R.animator.anim_publish_slide_up);

                            // Fade out the background.
                            Animation afterUserProgressAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fade);
                            afterUserProgressAnim.setDuration(500);
                            mBackground.startAnimation(afterUserProgressAnim);
                            // The reverse run goes from primaryDarker back to the color saved by
                            // captureStatusBarColor.
                            animateStatusBarColor(true);

                            // The Handler is created inside the callback, so it posts to the
                            // thread running the callback. The 500 ms delay matches the fade and
                            // status bar durations.
                            new Handler().postDelayed(
                                    this::removeFragment, 500);

                            break;
                    }
                }

                private void removeFragment() {
                    if (null == getActivity() || null == getActivity().getFragmentManager()) {
                        // Activity is destroyed, let's bail to prevent crashes.
                        return;
                    }
                    // commitAllowingStateLoss lets the removal go ahead even if the activity saved
                    // its state during the 500 ms wait, where a plain commit would throw.
                    getActivity().getFragmentManager().beginTransaction().remove(BattleEnergyOverlayFragment.this).commitAllowingStateLoss();
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Ignored.
                }
            };

    /**
     * Attached by showEnergySheet to an energy sheet opened over create-battle mode. Once that
     * sheet hides, the create sheet expands again with dismissCallback, so closing it afterwards
     * ends the overlay.
     */
    BottomSheetBehavior.BottomSheetCallback reopenCallback = new
            BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            // resetCreateBattleSheet cleared this callback; restoring it here
                            // makes a later hide of the create sheet close the whole overlay.
                            createBattleSheet.setBottomSheetCallback(dismissCallback);
                            createBattleSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_battle_energy_overlay, container, false);
        // Binding must come before BottomSheetBehavior.from, which needs the bound sheet views.
        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // All three sheets start hidden; only attachDismissCallbacks and showEnergySheet expand
        // one.
        addEnergySheet = BottomSheetBehavior.from(mAddBattleEnergyView);
        addEnergySheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        createBattleSheet = BottomSheetBehavior.from(mCreateBattleView);
        createBattleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        fullEnergySheet = BottomSheetBehavior.from(mFullBattleEnergyView);
        fullEnergySheet.setState(BottomSheetBehavior.STATE_HIDDEN);


        return view;
    }

    /**
     * Bound as the click handler of all four sheet views, the progress view included.
     */
    @OnClick public void
    onBottomSheetClicked() {
        // This is here to intercept clicks on the bottom sheet, so that the
        // overlay dismissal gesture (for background click) will not trigger
        // when clicking on the sheet itself.
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppController) getActivity().getApplicationContext()).getAppComponent().inject(this);

        // The color must be captured before the first animation, which starts from it.
        captureStatusBarColor();
        animateStatusBarColor(false);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fade_in);
        fadeInAnimation.setDuration(500);
        mBackground.startAnimation(fadeInAnimation);

        {
            // Measuring gives the progress view a height before layout. Shifting it up by that
            // height hides it just above its place, ready for the slide-down at the end of this
            // block.
            AppUtils.measureViews(new View[]{mUserProgressView});
            int offsetHeight = mUserProgressView.getMeasuredHeight();
            mUserProgressView.setTranslationY(-offsetHeight);

            mUserProgressView.setData(0, true);

            if (overlayMode == OverlayMode.CREATE_BATTLE) {
                // Create-battle mode needs a non-null battleState. A count above zero is passed on
                // as a boolean.
                mCreateBattleView.setData(
                        battleState.getGame(),
                        battleState.getMode(),
                        battleState.getBattle(),
                        battleState.getCount() > 0,
                        locationClient,
                        getActivity(), mUserProgressView);
                mCreateBattleView.setCloseListener(this::handleCloseCreateBattle);

                // The third listener runs resetCreateBattleSheet, which swaps the create sheet for
                // an energy sheet.
                mUserProgressView.setListeners(
                        null,
                        null,
                        this::resetCreateBattleSheet);

                mCreateBattleView.showSpecial(
                        (battleState.getBattle() != null && battleState.getBattle().isSpecialBattle()));

            }

            // Setup data for add energy view
            String relatedBattleId = null;
            String relatedBattleTitle = null;
            String source = null;

            // In a GameActivity the source is "battle" when it reports a non-empty battle id and
            // "game" otherwise. In a HomeActivity the source is whatever that activity returns.
            // Elsewhere the id, title and source all stay null.
            if (getActivity() != null && getActivity() instanceof GameActivity) {
                relatedBattleId = ((GameActivity) getActivity()).getBattleId();
                relatedBattleTitle = ((GameActivity) getActivity()).getBattleTitle();
                source = "game";
                if (!TextUtils.isEmpty(relatedBattleId)) {
                    source = "battle";
                }
            }

            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                source = ((HomeActivity) getActivity()).getSource();
            }

            mAddBattleEnergyView.setData(
                    mUserProgressView,
                    relatedBattleId,
                    relatedBattleTitle,
                    source,
                    battleSource,
                    allowSpecial);

            // Setup data for full energy view
            mFullBattleEnergyView.setData(preferenceHelper.getInt("pref_battle_energy_max"), allowSpecial);

            // In add-energy mode the third listener is the no-op doNothing.
            if (overlayMode == OverlayMode.ADD_ENERGY) {
                mUserProgressView.setListeners(
                        null,
                        null,
                        BattleEnergyOverlayFragment::doNothing);
            }

            // Animate slide down the user progress view.
            AppUtils.startAnimator(
                    mUserProgressView, R.animator.anim_publish_slide_down);
        }

        // Show the sheet.
        new Handler().postDelayed(() -> attachDismissCallbacks(), 300);
    }

    /**
     * Adapts CreateBattleView's view-taking listener to the argument-free close handler.
     */
    private void handleCloseCreateBattle(View view) {
        onCloseCreateBattleClicked();
    }

    /**
     * The callback is cleared before hiding so dismissCallback does not treat this hide as closing
     * the overlay. The 300 ms delay lets the create sheet move down before an energy sheet rises.
     */
    private void resetCreateBattleSheet(View view) {
        // Animate down sheet and trigger showing the add energy sheet if available
        createBattleSheet.setBottomSheetCallback(null);
        createBattleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        new Handler().postDelayed(
                this::showEnergySheet, 300);
    }

    /**
     * Picks the full-energy sheet when the stored count equals the stored max (for example 5 of 5)
     * and the add-energy sheet otherwise (for example 3 of 5). Either sheet gets reopenCallback.
     * The null checks skip the step when the views have already been unbound.
     */
    private void showEnergySheet() {
        // Show the add energy view only if needed
        if (preferenceHelper.getInt("pref_battle_energy_count") == preferenceHelper.getInt("pref_battle_energy_max")) {
            if (mFullBattleEnergyView != null && fullEnergySheet != null) {
                BottomSheetBehavior b = fullEnergySheet;
                b.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Update the current dismiss callback to the reopen one.
                b.setBottomSheetCallback(reopenCallback);
            }
        } else {
            if (mAddBattleEnergyView != null && addEnergySheet != null) {
                BottomSheetBehavior b = addEnergySheet;
                b.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Update the current dismiss callback to the reopen one.
                b.setBottomSheetCallback(reopenCallback);
            }
        }
    }

    /**
     * Runs 300 ms after onViewCreated. In add-energy mode it uses the same count-equals-max test
     * as showEnergySheet to pick the full or add sheet; in create-battle mode it opens the create
     * sheet. The null checks skip opening when the views were unbound during the delay.
     */
    private void attachDismissCallbacks() {
        BottomSheetBehavior b;
        if (overlayMode == OverlayMode.ADD_ENERGY) {
            // Show the add energy view only if needed
            if (preferenceHelper.getInt("pref_battle_energy_count") == preferenceHelper.getInt("pref_battle_energy_max")) {
                if (mFullBattleEnergyView != null && fullEnergySheet != null) {
                    b = fullEnergySheet;
                    b.setState(BottomSheetBehavior.STATE_EXPANDED);
                    b.setBottomSheetCallback(dismissCallback);
                }
            } else {
                if (mAddBattleEnergyView != null && addEnergySheet != null) {
                    b = addEnergySheet;
                    b.setState(BottomSheetBehavior.STATE_EXPANDED);
                    b.setBottomSheetCallback(dismissCallback);
                }
            }
        }
        if (overlayMode == OverlayMode.CREATE_BATTLE) {
            if (mCreateBattleView != null && createBattleSheet != null) {
                b = createBattleSheet;
                b.setState(BottomSheetBehavior.STATE_EXPANDED);
                b.setBottomSheetCallback(dismissCallback);

            }
        }
    }

    /**
     * Below Lollipop the field keeps its default of 0.
     */
    private void captureStatusBarColor() {
        // Capture original color for later when removing the overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                getActivity() != null) {
            originalStatusBarColor = getActivity().getWindow().getStatusBarColor();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which the null checks in
        // attachDismissCallbacks and showEnergySheet rely on.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach. EventBus throws if the same subscriber registers
        // twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        // Created here because onViewCreated, which runs after attach, hands it to the create
        // battle view.
        locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        locationClient = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward activity result to child if in the correct mode.
        if (overlayMode == OverlayMode.CREATE_BATTLE) {
            mCreateBattleView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forward resume to child if in the correct mode.
        if (overlayMode == OverlayMode.CREATE_BATTLE) {
            mCreateBattleView.onResume();
        }
    }

    /**
     * Only hides the sheet. dismissCallback then closes the overlay, reopenCallback brings back
     * the create sheet, and with no callback the sheet simply hides.
     */
    @OnClick public void
    onCloseAddEnergyClicked() {
        addEnergySheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @OnClick public void
    onCloseCreateBattleClicked() {
        createBattleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @OnClick public void
    onCloseFullEnergyeClicked() {
        fullEnergySheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Animates a fraction from 0 to 1 over 500 ms and blends each frame between primaryDarker and
     * the saved color. With reverse false it tints toward primaryDarker; with reverse true it
     * returns to the saved color. Both end colors are fixed when the animation starts.
     */
    private void animateStatusBarColor(boolean reverse) {
        ValueAnimator statusBarAnimator = ValueAnimator.ofFloat(0, 1);

        int startColor = reverse ?
                getActivity().getResources().getColor(R.color.primaryDarker) :
                originalStatusBarColor;
        int endColor = reverse ?
                originalStatusBarColor :
                getActivity().getResources().getColor(R.color.primaryDarker);

        statusBarAnimator.addUpdateListener(
                animation -> applyStatusBarColor(startColor, endColor, animation));

        statusBarAnimator.setDuration(500).start();
    }

    /**
     * Skipped below Lollipop and once the fragment is detached, so frames that arrive after
     * removal do nothing.
     */
    private void applyStatusBarColor(int startColor, int endColor, ValueAnimator animation) {
        // Animate the status bar color
        int newColor = interpolateColor(startColor, endColor, animation.getAnimatedFraction());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(newColor);
        }
    }

    /**
     * Blends each RGB channel linearly and drops alpha, because Color.rgb makes the result opaque.
     * For example, a start red of 200, an end red of 100 and a fraction of 0.25 give 100*0.25 +
     * 200*0.75 = 175. The int cast truncates, so 174.9 becomes 174.
     */
    private int interpolateColor(int startColor, int endColor, float fraction) {
        float antiFraction = 1 - fraction;

        int r = (int) (Color.red(endColor) * fraction + Color.red(startColor) * antiFraction);
        int g = (int) (Color.green(endColor) * fraction + Color.green(startColor) * antiFraction);
        int b = (int) (Color.blue(endColor) * fraction + Color.blue(startColor) * antiFraction);

        return Color.rgb(r, g, b);
    }

    /**
     * Method reference that gives the progress view a listener with no effect in add-energy mode.
     */
    private static void doNothing(View v) {
        // we don't need this here
    }

    /**
     * Bound to the background click. It hides all three sheets, and the hidden sheet that holds a
     * callback reacts as its callback directs.
     */
    @OnClick public void
    onBackPressed() {
        // Close any visible sheet
        addEnergySheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        createBattleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        fullEnergySheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Set the state for this overlay.
     *
     * @param mode the overlay mode.
     * @param state the battle energy state.
     * @param source where this overlay was called from.
     * @param special if this is a special action.
     */
    public void
    setOverlayArgs(OverlayMode mode,
                   BattleEnergyState state,
                   String source,
                   boolean special) {
        // Only stores the values. They take effect when onViewCreated runs, so a call after the
        // view exists changes only the later mode checks.
        this.overlayMode = mode;
        this.battleState = state;
        this.battleSource = source;
        this.allowSpecial = special;
    }

    /**
     * Handle geolocation obtained event by setting the obtained info to the create battle view.
     *
     * @param event the geolocation information.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeolocationObtained(GeolocationObtainedEvent event) {
        Timber.d("onGeolocationObtained");
        // Forwarded in any mode, and delivered on the main thread so the view can update its UI
        // directly.
        mCreateBattleView.getGeolocationObtainedEvent(event);
    }

    /**
     * Forward the loaded bitmap event to the create battle view.
     *
     * @param bitmapEvent the bitmap event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageBitmapLoaded(ImageBitmapLoaderIntentService.BitmapEvent bitmapEvent) {
        Timber.d("onImageBitmapLoaded");
        mCreateBattleView.getImageBitmapLoadedEvent(bitmapEvent);
    }

    /**
     * Forward the loaded base64 bitmap event to the create battle view.
     *
     * @param encodedImageEvent the base64 bitmap event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageBitmapBase64Loaded(ImageBitmapLoaderIntentService.EncodedImageEvent encodedImageEvent) {
        Timber.d("onImageBitmapBase64Loaded");
        mCreateBattleView.getImageBitmapBase64LoadedEvent(encodedImageEvent);
    }

    /**
     * Update the hamster coins, after buying energy with them.
     *
     * @param energyBoughtEvent the energy bought with hamster coins event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void boughtEnergyWithCoins(EnergyBoughtEvent energyBoughtEvent) {
        Timber.d("boughtEnergyWithCoins");
        // The coin amount from the event drives the progress view's decrease animation.
        mUserProgressView.animateHamsterCoinsDecrease(energyBoughtEvent.getCoins());
    }
}
