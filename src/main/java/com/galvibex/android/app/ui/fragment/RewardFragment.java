/*
 * Plays a full-screen reward sequence after experience is gained: setExperience supplies the
 * numbers, and onViewCreated turns them into gained levels, per-level rewards, new covers and a
 * coin total. Entrance animations run on a timeline of delayed posts, mostly through one shared
 * Handler: fades, the level-up text drop, ribbon stars, zooming reward views, coin flight and a
 * gift that shakes until it is tapped or opens on its own. After the gift opens, each continue
 * press calls advanceRewardSequence, which shows at most one of the badge, battle energy, quest
 * slot and cover reveals, guarded by one-shot flags. When no reveal is left, it posts a
 * RewardClosedEvent, fades out and removes the fragment. Picking a cover sends a profile update,
 * and success slides in a confirmation banner.
 */
package com.galvibex.android.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.ViewCollections;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.ReceivedCoversRecyclerAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest;
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.common.LevelHelper;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.event.ui.RewardClosedEvent;
import com.galvibex.android.app.lottie.LottieAssetReader;
import com.galvibex.android.app.model.Cover;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.RpcRequestFactory;
import com.galvibex.android.app.ui.fragment.base.BaseFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.PreferenceUtils;
import com.galvibex.android.app.utility.Utility;
import com.galvibex.android.app.helper.listener.AnimationEndListener;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.UserProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RewardFragment extends BaseFragment {

	public static final String TAG = AppUtils.getTag(RewardFragment.class);

	/**
	 * Read once per class; only index 1 is used, as the upward start offset of the level-up text.
	 */
	private static final int[] translationOffsets = AppUtils.getTranslationOffsets();

	/**
	 * Filled by the app component in onViewCreated, so it is null during onCreateView.
	 */
	@Inject
	protected SharedPrefsHelper preferences;

	@Inject
	protected ApiService restClient;

	/**
	 * Gift Lottie view; its composition loads asynchronously in initLottie and is attached in
	 * playGiftEntrance.
	 */
	@BindView(R.id.image_gift)
	LottieAnimationView mImageGift;
	@BindView(R.id.image_battle_energy_reward)
	ImageView mImageBattleEnergy;
	/**
	 * The loop view takes over from the start view when the start animation ends; see
	 * startRibbonAnimation.
	 */
	@BindView(R.id.image_ribbon_stars_loop)
	LottieAnimationView mImageRibbonStarsLoop;
	@BindView(R.id.image_ribbon_stars)
	LottieAnimationView mImageRibbonStarsStart;
	/**
	 * Its coin count is lowered by the rewarded coins in bindRewardData and animated back up in
	 * playCoinsAnimation.
	 */
	@BindView(R.id.view_user_progress)
	UserProgressView mUserProgressView;
	@BindView(R.id.image_rewarded_coins)
	ImageView mImageRewardedCoins;
	@BindView(R.id.image_cover_bg)
	BezelImageView mImageNewCoverBg;
	@BindView(R.id.image_cover)
	BezelImageView mImageNewCover;
	@BindView(R.id.image_profile_new)
	BezelImageView mImageProfileNewBadge;
	@BindView(R.id.image_badge_level_new)
	ImageView mImageNewBadge;
	@BindView(R.id.layout_updated)
	View mLayoutCoverUpdated;
	@BindView(R.id.layout_awards)
	View mLayoutAwards;
	@BindView(R.id.layout_new_quest_slot)
	View mLayoutNewQuestSlot;
	@BindView(R.id.layout_new_level)
	View mLayoutNewLevel;
	@BindView(R.id.text_battle_energy)
	TextView mTextBattleEnergy;
	@BindView(R.id.text_battle_energy_max)
	TextView mTextBattleEnergyMax;
	@BindView(R.id.layout_level_text)
	FrameLayout mLayoutLevelText;
	@BindView(R.id.layout_level_up_text)
	FrameLayout mLayoutLevelUpText;
	@BindView(R.id.text_trim)
	TextView mTextTrim;
	@BindView(R.id.text_trim_title)
	TextView mTextTrimTitle;
	@BindView(R.id.btn_continue)
	View mButtonContinue;
	@BindView(R.id.gradient_layout)
	View mLayoutGradient;
	@BindView(R.id.text_cover_name)
	TextView mTextCoverName;
	@BindView(R.id.layout_new_cover_unlocked)
	View mLayoutNewCover;
	@BindView(R.id.layout_new_badge)
	View mLayoutNewBadge;
	@BindView(R.id.layout_new_energy)
	View mLayoutNewBattleEnergy;
	@BindView(R.id.text_new_level_white)
	TextView mTextNewLevelWhite;
	@BindView(R.id.text_new_cover_white)
	TextView mTextNewCoverWhite;
	@BindView(R.id.list_covers)
	RecyclerView mListNewCovers;
	@BindView(R.id.layout_rewarded_coins)
	View mLayoutRewardedCoins;
	@BindView(R.id.layout_rewarded_refill_energy)
	View mLayoutRewardedRefillEnergy;
	@BindView(R.id.text_rewarded_coins)
	TextView mTextRewardedCoins;

	@BindView(R.id.gradient_layout_bottom)
	View mLayoutGradientBottom;
	@BindView(R.id.image_selected)
	ImageView mImageCoverSelected;

	@BindView(R.id.view_animate_background)
	ImageView mAnimateBackground;

	/**
	 * Hosts the coin-flight animation that playCoinsAnimation builds from a rewritten asset.
	 */
	@BindView(R.id.lottie_view_reward_fragment)
	LottieAnimationView mLottieView;

	private LottieComposition giftComposition;
	/**
	 * Released in onDestroyView. ButterKnife then nulls the bound views, which is why many delayed
	 * callbacks check a view or the activity before touching it.
	 */
	private Unbinder unbinder;

	/**
	 * Keeps the closing branch of advanceRewardSequence from running twice, so the close event and
	 * the fade-out happen at most once.
	 */
	private boolean isBusy = false;

	/**
	 * Built by shakeGift before giftShakeRunnable is first posted, and replayed by that runnable.
	 */
	private AnimatorSet giftAnimatorSet;
	/**
	 * Created with the fragment and bound to that thread's looper. Only the two gift runnables are
	 * ever removed from it.
	 */
	private final Handler handler = new Handler();
	/**
	 * True while the gift is still closed. Opening the gift sets it false, and from then on
	 * continue presses advance the sequence instead of opening the gift.
	 */
	private boolean canContinue = true;

	/**
	 * Set by setExperience, which has to run before onViewCreated because bindRewardData reads
	 * both values there.
	 */
	private int currentExperience;
	private int gainedExperience;

	private boolean hasNewBadge;
	private boolean leveledUp;

	/**
	 * endLevel is never below startLevel; see bindRewardData.
	 */
	private int startLevel;
	private int endLevel;

	/**
	 * One entry per gained level, from startLevel + 1 to endLevel. The list is empty when no level
	 * is gained.
	 */
	private ArrayList<LevelHelper> levelRewards = new ArrayList<>();
	private LottieComposition ribbonStartComposition;
	private LottieComposition ribbonLoopComposition;

	private ReceivedCoversRecyclerAdapter coversAdapter;

	private int rewardedCoins;

	/**
	 * Each reveal step is looked at once. Its flag is set even when no level grants that reward,
	 * so the next call moves past it.
	 */
	private boolean badgeShown = false;
	private boolean energyShown = false;
	private boolean questShown = false;
	private boolean coverShown = false;

	/**
	 * Set only on the single-cover path, and sent as the new profile cover when the gradient is
	 * tapped.
	 */
	private Cover newCover;

	private boolean levelsComputed;

	/**
	 * Makes the progress view slide up on the first advance only.
	 */
	private boolean progressAnimated = false;

	/**
	 * Replays the shake every 1500 ms until removed, and stops on its own once the fragment is
	 * detached.
	 */
	private Runnable giftShakeRunnable = new Runnable() {
		@Override
		public void run() {
			if (getActivity() == null)
				return;
			giftAnimatorSet.start();
			handler.postDelayed(this, 1500);
		}
	};

	/**
	 * Posted 4000 ms after the first shake. It opens the gift if the user has not done so, cancels
	 * further shakes, and advances 1 s later.
	 */
	private Runnable giftRevealRunnable = new Runnable() {
		@Override
		public void run() {
			if (mImageGift != null) {
				handler.removeCallbacks(giftShakeRunnable);
				handler.removeCallbacks(this);
				mImageGift.playAnimation();

				// move to the next screen after a bit delay
				handler.postDelayed(this::advance, 1000);
				canContinue = false;
			}
		}

		// Skips the advance if the fragment was detached during the 1 s delay.
		private void advance() {
			if (getActivity() == null)
				return;
			advanceRewardSequence();
		}
	};


	/**
	 * Views must be bound before initLottie, because it sets render modes on the bound Lottie
	 * views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reward, container, false);

		unbinder = ButterKnife.bind(this, view);

		initLottie();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Stretches the host window to full screen each time the fragment starts.
		getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Inject dependencies
		((AppController) getActivity().getApplicationContext()).getAppComponent().inject(this);

		// Cleared here and set back to true when the sequence closes.
		setExperienceReset(false);
		// setupViews must run before bindRewardData, because showNewCoversList fills the adapter
		// created here.
		setupViews();
		bindRewardData();
		startEntranceAnimations();
	}

	/*
		VIEW SETUP
	 */
	private void setupViews() {
		Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate);
		mAnimateBackground.startAnimation(rotateAnimation);

		mListNewCovers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		mListNewCovers.setHasFixedSize(true);
		// Only the list path of several new covers uses this adapter and its selection callback.
		coversAdapter = new ReceivedCoversRecyclerAdapter(getActivity(), this::onCoverSelected);
		mListNewCovers.setAdapter(coversAdapter);

		mButtonContinue.setOnClickListener(this::onContinueClicked);
		mLayoutGradientBottom.setOnClickListener(this::onGradientClicked);

		mLottieView.setRenderMode(RenderMode.HARDWARE);
	}

	/**
	 * Sends an update only when the callback's cover is marked selected.
	 */
	private void onCoverSelected(Cover cover) {
		Timber.d("onCoverSelected");
		if (cover.isSelected())
			requestProfileUpdate(cover.getId());
	}

	/**
	 * Has two modes. While the gift is closed, the first press cancels the pending shake and
	 * auto-open, opens the gift, plays the sound at 300 ms and advances at 1000 ms. Once
	 * canContinue is false, each press advances one step.
	 */
	private void onContinueClicked(View view) {
		if (!canContinue) {
			advanceRewardSequence();
		}
		else {
			handler.removeCallbacks(giftShakeRunnable);
			handler.removeCallbacks(giftRevealRunnable);
			mImageGift.playAnimation();
			canContinue = false;
			handler.postDelayed(RewardFragment::playGiftSound, 300);
			handler.postDelayed(this::advanceIfAttached, 1000);
		}
	}

	private static void playGiftSound() {
		AppUtils.playSound(R.raw.sound_gift_opening);
	}

	/**
	 * Guards the delayed advance against a fragment that has already been detached.
	 */
	private void advanceIfAttached() {
		if (getActivity() == null)
			return;
		advanceRewardSequence();
	}

	/**
	 * Used on the single-cover path: it swaps the gradient for the selected mark and requests that
	 * cover for the profile.
	 */
	private void onGradientClicked(View view) {
		AppUtils.hide(mLayoutGradientBottom);
		AppUtils.show(mImageCoverSelected);

		if (newCover != null)
			requestProfileUpdate(newCover.getId());
	}

	/*
		SHOW REWARD AWARDS
	 */
	private void bindRewardData() {
		mUserProgressView.setData(0, false);

		Profile profile = Profile.getLoggedInUser();

		int newExperience = currentExperience + gainedExperience;

		startLevel = Level.Companion.levelForExp(currentExperience);
		int newLevel = Level.Companion.levelForExp(newExperience);

		leveledUp = newLevel > startLevel;

		levelsComputed = true;

		// Actual end level
		endLevel = Math.max(newLevel, startLevel);
		for (int i = startLevel + 1; i <= endLevel; i++) {
			levelRewards.add(new LevelHelper(i));
		}

		// The trim of the final level is shown both as a title and in the text that pops up after
		// the level-up drop.
		String levelUpTrim = LevelHelper.getTrim(endLevel);

		// Stops at the first level with a badge, so the field ends true if any gained level has
		// one and false otherwise, including when the list is empty.
		for (LevelHelper item : levelRewards) {
			hasNewBadge = item.hasBadge();
			if (hasNewBadge)
				break;
		}

		// Set the badge and user's photo
		mImageNewBadge.setImageDrawable(Level.Companion.getBadge(getActivity(), endLevel, Level.LevelType.TYPE_40));

		ImageLoader.loadImage(getActivity(), mImageProfileNewBadge, profile.getPhoto(), R.drawable.ic_avatar_placeholder);

		mTextNewLevelWhite.setText(endLevel + "");
		mTextTrim.setText(levelUpTrim);
		mTextTrimTitle.setText(levelUpTrim);


		// The plural resource is used only above one cover; zero and one share the singular
		// string.
		int newCoversCount = countNewCovers();
		String coversTextLabel = newCoversCount > 1 ?
				getResources().getQuantityString(R.plurals.text_new_covers_unlocked, newCoversCount, newCoversCount) :
				getString(R.string.text_new_cover_unlocked);

		mTextNewCoverWhite.setText(coversTextLabel);

		// Records in preferences that a cover was received and clears the hint-dialog flag.
		if (newCoversCount > 0) {
			PreferenceUtils.putBoolean("pref_new_cover_received", true);
			PreferenceUtils.remove("pref_new_cover_hint_dialog_shown_");
		}

		// Exactly one cover uses the single-cover layout; two or more fill the horizontal list.
		if (newCoversCount >= 1) {
			if (newCoversCount == 1) {
				showNewCover();
			}
			else {
				showNewCoversList();
			}
		}

		// Example: levels 4 and 5 granting 10 and 25 coins show "+35", and -35 is passed to
		// setEditCoins, the counterpart of animateCoinsIncrease(35) later on.
		rewardedCoins = 0;
		// Count rewarded coins
		for (LevelHelper reward : levelRewards) {
			rewardedCoins += reward.getCoins();
		}

		mUserProgressView.setEditCoins(-1 * rewardedCoins);
		mTextRewardedCoins.setText("+" + rewardedCoins);
	}

	/**
	 * Moves the coin animation from the reward badge to the coin icon in the progress view by
	 * rewriting the asset's path between the two window positions, then loads it synchronously.
	 */
	private void playCoinsAnimation() {
		int[] coinsBadgeLocation = new int[2];
		int[] displayedCoinsLocation = mUserProgressView.getCoinsImageLocation();

		// the translation is corrected by a part of the status bar height
		displayedCoinsLocation[1] = (int) ((double) (displayedCoinsLocation[1] - AppUtils.getStatusBarHeight() * 0.45));

		mImageRewardedCoins.getLocationInWindow(coinsBadgeLocation);

		// fix the hamster's position
		coinsBadgeLocation[1] = (int) ((double) (coinsBadgeLocation[1] - AppUtils.getStatusBarHeight() * 0.45));
		coinsBadgeLocation[0] += AppUtils.dpToPx(12);

		String animJson = LottieAssetReader.readAsset(getActivity().getAssets(), getString(R.string.anim_hamsters_25x));
		animJson = LottieAssetReader.applyPath(animJson, coinsBadgeLocation, displayedCoinsLocation);

		// On a JSON parse error, only the animation is skipped; the coin count below still
		// increases.
		try {
			onCoinsCompositionLoaded(LottieComposition.Factory.fromJsonSync(getResources(), new JSONObject(animJson)));
		}
		catch (JSONException e) {
			Timber.e("Unable to load lottie animation");
			e.printStackTrace();
		}

		// With zero coins, no increase is animated, but the animation and sound still play.
		if (rewardedCoins > 0)
			mUserProgressView.animateCoinsIncrease(rewardedCoins);
	}

	/**
	 * Checks the view because this can run after the views were unbound.
	 */
	private void onCoinsCompositionLoaded(LottieComposition composition) {
		if (composition != null && mLottieView != null){
			Timber.d("Lottie animation loaded");
			mLottieView.setComposition(composition);
			mLottieView.playAnimation();
			AppUtils.playSound(R.raw.sound_star_10_and_25);
		}
		else {
			Timber.d("Lottie composition is null");
		}
	}

	/*
		SERVER COMMUNICATION
	 */
	private void requestProfileUpdate(int coverId) {
		final FragmentActivity activity = getActivity();
		// Change coverId
		ApiClient.subscribe(RpcRequestFactory.create(new UpdateProfileRpcRequest(coverId)), new ApiClient.ResponseCallback<UpdateProfileRpcResponse>() {
			@Override
			public void onNext(UpdateProfileRpcResponse data) {
				onProfileLoaded(data);
			}

			// Persists the response, replaces the in-memory logged-in user, starts a cache write
			// of it, then shows the confirmation banner.
			public void onProfileLoaded(UpdateProfileRpcResponse profile) {
				Utility.saveUpdatedProfile(activity, profile);
				Profile loggedInUser = new Profile(profile.getNewUser());
				Profile.setLoggedInUser(loggedInUser);
				CacheWriterIntentService.start(activity, "key_profile", loggedInUser);

				slideCoverUpdated();
			}

			@Override
			public void onError(Throwable e) {
				Timber.e("Unable to update profile");
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null)
			unbinder.unbind();
	}

	/*
		REWARD SEQUENCE
	 */
	private void advanceRewardSequence() {

		// Slides the progress view away on the first advance only.
		if (!progressAnimated) {
			AppUtils.startAnimator(mUserProgressView, R.animator.anim_publish_slide_up);
			progressAnimated = true;
		}

		if (!badgeShown) {
			// This local shadows the field and is recomputed from levelRewards.
			boolean hasNewBadge = false;
			for (LevelHelper item : levelRewards) {
				if (item.hasBadge()) {
					hasNewBadge = true;
					break;
				}
			}

			badgeShown = true;
			if (hasNewBadge) {
				showNewBadgeReveal();
				return;
			}
		}

		if (!energyShown) {
			boolean hasNewEnergy = false;
			for (LevelHelper item : levelRewards) {
				if (item.hasBattleEnergy()) {
					hasNewEnergy = true;
					break;
				}
			}
			energyShown = true;
			if (hasNewEnergy) {
				showBattleEnergyReveal();
				return;
			}
		}

		if (!questShown) {
			boolean hasNewQuestSlot = false;
			for (LevelHelper item : levelRewards) {
				if (item.hasQuestSlot()) {
					hasNewQuestSlot = true;
					break;
				}
			}
			questShown = true;
			if (hasNewQuestSlot) {
				showQuestSlotReveal();
				return;
			}
		}

		if (!coverShown) {
			boolean hasNewCover = false;
			for (LevelHelper item : levelRewards) {
				if (item.hasCover()) {
					hasNewCover = true;
					break;
				}
			}
			coverShown = true;
			if (hasNewCover) {
				showNewCoverReveal();
				return;
			}
		}

		// The closing branch also needs an attached activity. The event is posted before the fade
		// starts, and the removal uses commitAllowingStateLoss so it can run after the host has
		// saved its state.
		if (getActivity() != null && !isBusy) {
			isBusy = true;
			EventBus.getDefault().post(new RewardClosedEvent());
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fade_out);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
						getActivity().getSupportFragmentManager().beginTransaction().remove(RewardFragment.this).commitAllowingStateLoss();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			mLayoutAwards.startAnimation(anim);
			// Marks the shown experience as reset as soon as the fade starts.
			setExperienceReset(true);
		}
	}

	/**
	 * Counts the covers unlocked by the gained levels. Level 1 is not counted.
	 *
	 * @return the number of new covers
	 */
	private int countNewCovers() {
		int newCoversFound = 0;

		if (leveledUp) {
			for (int i = startLevel + 1; i <= endLevel; i++) {
				if (Cover.Companion.getCoverForLevel(i) != null && i != 1) {
					newCoversFound++;
				}
			}
		}

		return newCoversFound;
	}


	/**
	 * Shows a single new cover on a separate layout.
	 */
	private void showNewCover() {
		// With no new cover found, newCover stays null and a tap on the gradient sends no
		// request.
		List<Cover> covers = collectNewCovers();
		newCover = covers.isEmpty() ? null : covers.get(0);

		if (newCover != null) {
			Timber.d("Profile cover is available");
			ImageLoader.loadImage(getActivity(), mImageNewCover, newCover.getImage(), R.drawable.img_loading_cover);
		}
		else {
			Timber.d("Profile covers are not available");
		}
		// The cover views are shown even when no cover was found; only the image load is skipped.
		ViewCollections.run(Arrays.asList(mImageNewCover, mImageNewCoverBg, mLayoutGradient, mLayoutGradientBottom), AppUtils.SHOW);
	}


	/**
	 * Shows the list of new covers.
	 */
	private void showNewCoversList() {
		coversAdapter.setItems(collectNewCovers());
		ViewCollections.run(mListNewCovers, AppUtils.SHOW);
	}

	/**
	 * Uses the same filter as countNewCovers, so the list length matches the count and the covers
	 * come in ascending level order.
	 */
	private List<Cover> collectNewCovers() {
		List<Cover> allCovers = new ArrayList<>();
		if (leveledUp) {
			for (int i = startLevel + 1; i <= endLevel; i++) {
				Cover cover = Cover.Companion.getCoverForLevel(i);

				if (cover != null && i != 1) {
					allCovers.add(cover);
				}
			}
		}
		return allCovers;
	}

	/**
	 * Starts three asynchronous loads. The gift's completion starts its entrance directly, while
	 * the two ribbon compositions are only stored for startRibbonAnimation, posted 500 ms after
	 * the entrance begins.
	 */
	private void initLottie() {
		mImageGift.setRenderMode(RenderMode.HARDWARE);
		mImageRibbonStarsLoop.setRenderMode(RenderMode.HARDWARE);
		mImageRibbonStarsStart.setRenderMode(RenderMode.HARDWARE);

		// load gift animation
		LottieComposition.Factory.fromAssetFileName(getActivity(), AppUtils.getString(R.string.anim_gift), new OnCompositionLoadedListener() {
			@Override
			public void onCompositionLoaded(@Nullable LottieComposition composition) {
				Timber.d("Gift animation prepared");
				giftComposition = composition;
				playGiftEntrance();
			}
		});

		// ribbon start
		LottieComposition.Factory.fromAssetFileName(getActivity(), AppUtils.getString(R.string.anim_ribbon_start), this::onRibbonStartLoaded);

		// ribbon loop
		LottieComposition.Factory.fromAssetFileName(getActivity(), AppUtils.getString(R.string.anim_ribbon_loop), this::onRibbonLoopLoaded);
	}

	private void onRibbonStartLoaded(LottieComposition composition) {
		Timber.d("Ribbon start animation prepared");
		ribbonStartComposition = composition;
	}

	private void onRibbonLoopLoaded(LottieComposition composition) {
		Timber.d("Ribbon loop animation prepared");
		ribbonLoopComposition = composition;
	}

	/*
		ANIMATIONS
	 */
	private void startEntranceAnimations() {
		ViewCollections.run(Arrays.asList(mLayoutAwards, mLayoutNewLevel), AppUtils.SHOW);
		// Both layouts are made visible but transparent, so the fade-ins below start from zero.
		ViewCollections.set(Arrays.asList(mLayoutAwards, mLayoutNewLevel), View.ALPHA, 0f);

		canContinue = true;
		ViewCollections.run(mImageGift, AppUtils.SHOW);

		// Fade in the awards layout
		mLayoutAwards.animate()
				.alpha(1f)
				.setDuration(300)
				.setInterpolator(new LinearInterpolator())
				.start();

		mLayoutNewLevel.animate()
				.alpha(1f)
				.setDuration(300)
				.setStartDelay(300)
				.setInterpolator(new LinearInterpolator())
				.start();

		// Starts the level-up text above its place by the offset, so the overshoot interpolator
		// drops it back to zero.
		ViewCollections.set(Arrays.asList(mLayoutLevelUpText), View.TRANSLATION_Y, (float) -translationOffsets[1]);
		mLayoutLevelUpText.animate()
				.translationY(0)
				.setDuration(500)
				.setStartDelay(600)
				.setInterpolator(new AnticipateOvershootInterpolator())
				.setListener(new AnimationEndListener() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The view may be unbound by the time this 1100 ms animation ends.
						if (mTextTrim == null)
							return;
						// pop up trim animation
						ViewCollections.run(mTextTrim, AppUtils.SHOW);
						ViewCollections.set(mTextTrim, View.SCALE_X, 0f);
						ViewCollections.set(mTextTrim, View.SCALE_Y, 0f);
						mTextTrim.animate()
								.scaleX(1f)
								.scaleY(1f)
								.setDuration(300)
								.setInterpolator(new AnticipateOvershootInterpolator())
								.start();

					}
				}).start();

		// Start playing ribbon animation
		handler.postDelayed(this::playRibbonStars, 500);
		// Show rewarded coins and energy
		new Handler().postDelayed(this::zoomInRewardViews, 1000);
	}

	private void playRibbonStars() {
		if (getActivity() == null)
			return;
		startRibbonAnimation();
		AppUtils.playSound(R.raw.sound_ribbon);
	}

	/**
	 * The gift becomes tappable only after this zoom ends, together with the coin animation and
	 * the energy fill.
	 */
	private void zoomInRewardViews() {
		// Scale views
		if (getActivity() == null)
			return;
		AppUtils.show(mLayoutRewardedCoins, mLayoutRewardedRefillEnergy);
		Animation zoomInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_zoom_in);
		zoomInAnim.setDuration(400);
		zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Start animating coins and energy bar
				playCoinsAnimation();
				mUserProgressView.animateFullBattleEnergy();

				mImageGift.setOnClickListener(this::onGiftClicked);
			}

			// Taps on the gift open it only while it is still closed, by routing through the
			// continue button's click.
			private void onGiftClicked(View view) {
				if (mButtonContinue != null && canContinue)
					mButtonContinue.performClick();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mLayoutRewardedCoins.startAnimation(zoomInAnim);
		mLayoutRewardedRefillEnergy.startAnimation(zoomInAnim);
	}

	/**
	 * Runs when the gift composition loads. After an 1800 ms delay the gift fades in, and if it is
	 * still closed the first shake starts and the repeating shake is posted 1 s later.
	 */
	private void playGiftEntrance() {
		if (mImageGift == null)
			return;

		mImageGift.setComposition(giftComposition);

		mImageGift.animate()
				.alpha(1)
				.setDuration(300)
				.setStartDelay(1800)
				.setInterpolator(new LinearInterpolator())
				.setListener(new AnimationEndListener() {
					@Override
					public void onAnimationEnd(Animator animation) {
						if (!canContinue)
							return;
						shakeGift();
						handler.postDelayed(giftShakeRunnable, 1000);
					}
				})
				.start();
	}

	/**
	 * Hides the other reveal layouts, shows the cover layout scaled up from zero, and stops the
	 * looping ribbon.
	 */
	private void showNewCoverReveal() {
		mLayoutAwards.setOnClickListener(null);
		ViewCollections.run(mLayoutNewLevel, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewBadge, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewBattleEnergy, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewQuestSlot, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewCover, AppUtils.SHOW);

		if (mButtonContinue.getVisibility() != View.VISIBLE) {
			showContinueButton();
		}

		mImageRibbonStarsLoop.cancelAnimation();

		ViewCollections.set(mLayoutNewCover, View.SCALE_X, 0f);
		ViewCollections.set(mLayoutNewCover, View.SCALE_Y, 0f);
		mLayoutNewCover.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(300)
				.setInterpolator(new LinearInterpolator())
				.start();

		AppUtils.playSound(R.raw.sound_gift_showed);

		// Rebinds every item in the list, whichever cover path is in use.
		coversAdapter.notifyItemRangeChanged(0, coversAdapter.getItemCount());
	}

	/**
	 * Example: with a stored count of 5 it shows 4/5, then sets 5 halfway through a pulse. The
	 * pulse starts 400 ms after the 300 ms scale-in, and the text changes 150 ms into it.
	 */
	private void showBattleEnergyReveal() {

		int energy = preferences.getInt("pref_battle_energy_count");
		mTextBattleEnergy.setText(String.valueOf(energy - 1));
		mTextBattleEnergyMax.setText(String.valueOf(energy));

		mLayoutAwards.setOnClickListener(null);
		ViewCollections.run(mLayoutNewLevel, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewCover, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewBadge, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewBattleEnergy, AppUtils.SHOW);

		if (mButtonContinue.getVisibility() != View.VISIBLE) {
			showContinueButton();
		}

		mImageRibbonStarsLoop.cancelAnimation();

		ViewCollections.set(mLayoutNewBattleEnergy, View.SCALE_X, 0f);
		ViewCollections.set(mLayoutNewBattleEnergy, View.SCALE_Y, 0f);
		mLayoutNewBattleEnergy.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(300)
				.setInterpolator(new LinearInterpolator())
				.setListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {

						// fire pulsation
						new Handler().postDelayed(this::pulseEnergy, 400);
					}

					private void pulseEnergy() {
						if (getActivity() != null) {
							Animation pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_pulse);
							pulse.setDuration(300);
							new Handler().postDelayed(this::updateEnergyText, 150);
							mImageBattleEnergy.startAnimation(pulse);
						}
					}

					private void updateEnergyText() {
						if (mTextBattleEnergy != null) {
							mTextBattleEnergy.setText(String.valueOf(energy));
						}
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}
				}).start();

		AppUtils.playSound(R.raw.sound_gift_showed);
	}

	/**
	 * Unlike the other reveals, this one does not stop the ribbon loop or clear the awards click
	 * listener.
	 */
	private void showNewBadgeReveal() {
		ViewCollections.run(mLayoutNewCover, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewLevel, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewBattleEnergy, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewBadge, AppUtils.SHOW);

		ViewCollections.set(mLayoutNewBadge, View.SCALE_X, 0f);
		ViewCollections.set(mLayoutNewBadge, View.SCALE_Y, 0f);

		if (mButtonContinue.getVisibility() != View.VISIBLE) {
			showContinueButton();
		}

		mLayoutNewBadge.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(300)
				.setInterpolator(new LinearInterpolator())
				.start();

		AppUtils.playSound(R.raw.sound_gift_showed);
	}

	/**
	 * Scales the button in from zero; the reveals call it only while the button is not already
	 * visible.
	 */
	private void showContinueButton() {
		ViewCollections.run(mButtonContinue, AppUtils.SHOW);
		ViewCollections.set(mButtonContinue, View.SCALE_X, 0f);
		ViewCollections.set(mButtonContinue, View.SCALE_Y, 0f);
		mButtonContinue.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(300)
				.setInterpolator(new LinearInterpolator())
				.start();
	}

	/**
	 * Four 75 ms tilts staggered by 75 ms swing the gift 0→4→-4→4→0 degrees within 300 ms. The
	 * auto-open runnable is posted 4000 ms later.
	 */
	private void shakeGift() {

		ObjectAnimator tilt1 = ObjectAnimator.ofFloat(mImageGift, View.ROTATION.getName(), 0, 4);
		tilt1.setDuration(75);

		ObjectAnimator tilt2 = ObjectAnimator.ofFloat(mImageGift, View.ROTATION.getName(), 4, -4);
		tilt2.setDuration(75);
		tilt2.setStartDelay(75);

		ObjectAnimator tilt3 = ObjectAnimator.ofFloat(mImageGift, View.ROTATION.getName(), -4, 4);
		tilt3.setDuration(75);
		tilt3.setStartDelay(150);

		ObjectAnimator unTilt = ObjectAnimator.ofFloat(mImageGift, View.ROTATION.getName(), 4, 0);
		unTilt.setDuration(75);
		unTilt.setStartDelay(225);

		giftAnimatorSet = new AnimatorSet();
		giftAnimatorSet.setInterpolator(new AccelerateInterpolator());
		giftAnimatorSet.playTogether(tilt1, tilt2, tilt3, unTilt);
		handler.postDelayed(giftRevealRunnable, 4000);
	}

	/**
	 * The start animation plays once; when it ends, the loop plays and takes the start view's
	 * place.
	 */
	private void startRibbonAnimation() {
		if (mImageRibbonStarsStart == null)
			return;
		mImageRibbonStarsStart.setComposition(ribbonStartComposition);
		mImageRibbonStarsLoop.setComposition(ribbonLoopComposition);

		mImageRibbonStarsStart.addAnimatorListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (mImageRibbonStarsLoop == null)
					return;
				mImageRibbonStarsLoop.playAnimation();
				ViewCollections.run(mImageRibbonStarsLoop, AppUtils.SHOW);
				ViewCollections.run(mImageRibbonStarsStart, AppUtils.HIDE);
			}
		});

		mImageRibbonStarsStart.playAnimation();
	}

	/**
	 * The button is made visible just above, so the check below does not call showContinueButton,
	 * and the 200 ms scale that follows brings it in.
	 */
	private void showQuestSlotReveal() {
		ViewCollections.run(mLayoutNewLevel, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewCover, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewBadge, AppUtils.HIDE);
		ViewCollections.run(mLayoutNewBattleEnergy, AppUtils.HIDE);

		ViewCollections.run(mButtonContinue, AppUtils.SHOW);
		ViewCollections.set(mButtonContinue, View.SCALE_X, 0f);
		ViewCollections.set(mButtonContinue, View.SCALE_Y, 0f);

		if (mButtonContinue.getVisibility() != View.VISIBLE) {
			showContinueButton();
		}

		mButtonContinue.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(200)
				.start();

		ViewCollections.run(mLayoutNewQuestSlot, AppUtils.SHOW);

		ViewCollections.set(mLayoutNewQuestSlot, View.SCALE_X, 0f);
		ViewCollections.set(mLayoutNewQuestSlot, View.SCALE_Y, 0f);
		mLayoutNewQuestSlot.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(300)
				.setInterpolator(new LinearInterpolator())
				.start();

		AppUtils.playSound(R.raw.sound_gift_showed);
	}

	/**
	 * Example: a banner 120 px tall starts at -120, slides to 0 in 300 ms and slides back 1500 ms
	 * later.
	 */
	private void slideCoverUpdated() {
		if (mLayoutCoverUpdated == null)
			return;

		int displayHeight = mLayoutCoverUpdated.getHeight();

		mLayoutCoverUpdated.setTranslationY(-displayHeight);
		AppUtils.show(mLayoutCoverUpdated);
		AppUtils.animateTranslationY(mLayoutCoverUpdated, -displayHeight, 0, 300, 0);

		handler.postDelayed(() -> hideCoverUpdated(displayHeight), 1500);
	}

	/**
	 * The height measured when the banner appeared is passed in, so it slides back the same
	 * distance.
	 */
	private void hideCoverUpdated(int displayHeight) {
		if (getActivity() == null)
			return;

		AppUtils.animateTranslationY(mLayoutCoverUpdated, 0, -displayHeight, 300, 0);
	}

	@OnClick
	public void onBackgroundClicked() {
		// consumes clicks on the background
	}


	/**
	 * Goes through the same click path as the continue button, and does nothing once the views are
	 * unbound.
	 */
	public void performContinue() {
		if (mButtonContinue != null)
			mButtonContinue.performClick();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_reward;
	}

	@Override
	public String getScreenTitle() {
		// The screen has no title.
		return null;
	}

	/**
	 * Kept in the preferences: false while the gained experience is being shown here, true once
	 * the sequence has closed.
	 */
	private void setExperienceReset(boolean reset) {
		PreferenceUtils.putBoolean("pref_experience_reset", reset);
	}

	/**
	 * Must be called before the view is created, because bindRewardData reads both values during
	 * onViewCreated.
	 */
	public void setExperience(int currentExperience, int gainedExperience) {
		this.currentExperience = currentExperience;
		this.gainedExperience = gainedExperience;
	}
}
