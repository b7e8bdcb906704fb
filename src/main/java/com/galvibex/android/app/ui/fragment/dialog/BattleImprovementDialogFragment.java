/*
 * Shows a dialog after a battle rank improvement. It reads the battle, avatar URL and places-up
 * count from its arguments, fills the rank and points views, plays an applause sound, and offers
 * sharing through Facebook, Twitter or the system share sheet. Facebook and Twitter shares first
 * check that the account is linked. If it is not linked but the SDK is logged in, the token goes
 * through connectFacebook or connectTwitter, and the register listener calls the share method when
 * the response carries a profile; otherwise a login is started. Image shares build a composite
 * from bitmaps already shown in the image views via BattleImageWorker, then upload it for Facebook
 * or attach its local URI to a share intent.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.galvibex.android.app.R;
import com.galvibex.android.app.task.BattleImageWorker;
import com.galvibex.android.app.task.ImageGenerationCallbacks;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.BattleImageHelper;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.common.ShareConstants;
import com.galvibex.android.app.helper.listener.ActivityShareListener;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.ShareCallback;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.BattleRanks;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Tier;
import com.galvibex.android.app.ui.activity.BattleDetailsActivity;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements ShareCallback so the host activity can hand Twitter login results back through
 * onTwitterConnected, which resumes the share flow.
 */
public class BattleImprovementDialogFragment extends BaseDragDialogFragment implements ShareCallback{

	public static final String TAG = AppUtils.getTag(BattleImprovementDialogFragment.class);

	/**
	 * Argument keys written by newInstance and read back in onCreateView; both sides must use the
	 * same key for each value.
	 */
	private static final String EXTRA_BATTLE = "extra_battle";
	private static final String EXTRA_USER_AVATAR = "extra_user_avatar";
	private static final String EXTRA_BATTLE_PLACES_UP = "extra_battle_places_up";
	private static final String EXTRA_BATTLE_TIERS = "extra_battle_tiers";
	private static final String EXTRA_BATTLE_TIERS_STARS = "extra_battle_tiers_stars";
	private static final String EXTRA_BATTLE_GAME_NAMES = "extra_battle_game_names";

	/**
	 * The numbered game views form three slots, and slot N always shows the battle's game and rank
	 * entry at list index N-1.
	 */
	@BindView(R.id.image_profile) BezelImageView mImageProfile;
	@BindView(R.id.image_game_1) ImageView mImageGame1;
	@BindView(R.id.image_game_2) ImageView mImageGame2;
	@BindView(R.id.image_game_3) ImageView mImageGame3;
	@BindView(R.id.image_battle_promo) ImageView mImageBattlePromo;

	@BindView(R.id.text_places_up) TextView mTextPlacesUp;
	@BindView(R.id.text_game_name_1) TextView mTextGameName1;
	@BindView(R.id.text_game_name_2) TextView mTextGameName2;
	@BindView(R.id.text_game_name_3) TextView mTextGameName3;
	@BindView(R.id.text_place) TextView mTextPlace;
	@BindView(R.id.text_of_places) TextView mTextOfPlaces;
	@BindView(R.id.text_points) TextView mTextPoints;
	@BindView(R.id.text_points_title) TextView mTextPointsTitle;

	@BindView(R.id.text_game_points_1) TextView mTextGamePoints1;
	@BindView(R.id.text_game_points_2) TextView mTextGamePoints2;
	@BindView(R.id.text_game_points_3) TextView mTextGamePoints3;
	@BindView(R.id.text_game_rank_1) TextView mTextGameRank1;
	@BindView(R.id.text_game_rank_2) TextView mTextGameRank2;
	@BindView(R.id.text_game_rank_3) TextView mTextGameRank3;
	@BindView(R.id.text_game_score_1) TextView mTextGameScore1;
	@BindView(R.id.text_game_score_2) TextView mTextGameScore2;
	@BindView(R.id.text_game_score_3) TextView mTextGameScore3;

	@BindView(R.id.button_share_facebook) TextView mButtonShareFacebook;
	@BindView(R.id.button_share_twitter) TextView mButtonShareTwitter;
	@BindView(R.id.button_share_native) TextView mButtonShareNative;
	@BindView(R.id.view_buttons_divider) View mButtonsDivider;

	@BindView(R.id.button_continue) ImageView mButtonContinue;

	/**
	 * Never tapped by the user; setupListeners configures it and the Facebook share button calls
	 * performClick on it to start the SDK login.
	 */
	@BindView(R.id.button_facebook_hidden) LoginButton mButtonFacebookHidden;

	/**
	 * Shared by the share dialog and the hidden login button. It is created in onCreate so it
	 * exists before setupListeners registers both callbacks against it in onCreateView.
	 */
	private CallbackManager callbackManager;
	private ShareDialog shareDialog;
	/**
	 * Null before attach, after detach, or when the host activity does not implement the
	 * interface; callers must check it.
	 */
	private ActivityShareListener shareListener;

	/**
	 * Copied from the arguments Bundle in onCreateView, so these are only valid once the view has
	 * been created.
	 */
	private Battle battle;
	private String avatarUrl;
	private int placesUp;
	private ArrayList<Tier> tiers;
	private ArrayList<Integer> tiersStars;
	private ArrayList<String> gameNames;

	/**
	 * Picks which share text template is used on each Twitter or native share.
	 */
	private Random random = new Random();
	/**
	 * All pending callbacks and messages on this handler are dropped in onStop.
	 */
	private Handler handler = new Handler();

	/**
	 * When true, Facebook shares only the link without a generated image, and the native share
	 * sends text without an image URI.
	 */
	private boolean shareViaFacebook = false;

	/**
	 * Created in onAttach because ActivityRequestListener needs the activity, which is not
	 * available at field initialisation.
	 */
	private RequestListener<RegisterResponse> registerFacebookListener;

	private RequestListener<RegisterResponse> registerTwitterListener;

	/**
	 * On success, a null profile means the link was refused, and the server's error code is turned
	 * into the toast text. A profile means the link succeeded, so shareOnFacebook runs to finish
	 * the share the user first tapped.
	 */
	private RequestListener<RegisterResponse> createRegisterFacebookListener() {
		return new ActivityRequestListener<RegisterResponse>(getActivity()) {
		@Override
		public void onRequestFailure(SpiceException spiceException) {
			Logger.error(TAG, "Unable to connect account with Facebook");
			Toaster.show(AppUtils.getString(R.string.msg_network_error));
		}

		@Override
		public void onRequestSuccess(RegisterResponse registerResponse) {
			super.onRequestSuccess(registerResponse);
			if (registerResponse.getProfile() == null) {
				Logger.error(TAG, "Unable to connect account with Facebook");
				Toaster.show(AppUtils.getErrorMessage(registerResponse.getErrorCode()));
			} else {
				Toaster.show(AppUtils.getString(R.string.text_facebook_connected));
				shareOnFacebook();
			}
		}
	};
	}

	/**
	 * Same flow as the Facebook listener. A response with a profile continues straight into
	 * shareOnTwitter; a null profile shows the message mapped from the error code.
	 */
	private RequestListener<RegisterResponse> createRegisterTwitterListener() {
		return new ActivityRequestListener<RegisterResponse>(getActivity()) {
		@Override
		public void onRequestFailure(SpiceException spiceException) {
			Logger.error(TAG, "Unable to connect account with Twitter");
			Toaster.show(AppUtils.getString(R.string.msg_network_error));
		}

		@Override
		public void onRequestSuccess(RegisterResponse registerResponse) {
			super.onRequestSuccess(registerResponse);
			if (registerResponse.getProfile() == null) {
				Logger.error(TAG, "Unable to connect account with Twitter");
				Toaster.show(AppUtils.getErrorMessage(registerResponse.getErrorCode()));
			} else {
				Toaster.show(AppUtils.getString(R.string.text_twitter_connected));
				shareOnTwitter();
			}
		}
	};
	}

	/**
	 * Arguments go into a Bundle rather than fields so they are still available after the fragment
	 * is recreated by the system.
	 */
	public static BattleImprovementDialogFragment newInstance(Battle battle, String userAvatar, int battlePlacesUp, ArrayList<Tier> tiers, ArrayList<Integer> stars, ArrayList<String> gameNames) {
		BattleImprovementDialogFragment fragment = new BattleImprovementDialogFragment();
		Bundle args = new Bundle();
		args.putParcelable(EXTRA_BATTLE, battle);
		args.putString(EXTRA_USER_AVATAR, userAvatar);
		args.putInt(EXTRA_BATTLE_PLACES_UP, battlePlacesUp);
		args.putParcelableArrayList(EXTRA_BATTLE_TIERS, tiers);
		args.putIntegerArrayList(EXTRA_BATTLE_TIERS_STARS, stars);
		args.putStringArrayList(EXTRA_BATTLE_GAME_NAMES, gameNames);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before onCreateView, since setupListeners registers callbacks on both of these
		// objects.
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// getArguments is only non-null when the fragment was built through newInstance.
		battle = getArguments().getParcelable(EXTRA_BATTLE);
		avatarUrl = getArguments().getString(EXTRA_USER_AVATAR);
		placesUp = getArguments().getInt(EXTRA_BATTLE_PLACES_UP);
		tiers = getArguments().getParcelableArrayList(EXTRA_BATTLE_TIERS);
		tiersStars = getArguments().getIntegerArrayList(EXTRA_BATTLE_TIERS_STARS);
		gameNames = getArguments().getStringArrayList(EXTRA_BATTLE_GAME_NAMES);

		// Both calls use the bound views, so they must come after super.onCreateView has inflated
		// the layout.
		setupListeners();
		populateViews();

		AppUtils.playSound(R.raw.sound_applause);

		return view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_dialog_battle_improvement;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Passing null removes every queued callback and message, so nothing posted to this
		// handler runs after the dialog stops.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * A drag dismissal takes the same exit as the Continue button, so both paths open battle
	 * details.
	 */
	@Override
	protected void onDismissRequested() {
		dismissAndOpenBattle();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Rebuilt on every attach so each ActivityRequestListener holds the current activity
		// rather than one from before a recreation.
		registerFacebookListener = createRegisterFacebookListener();
		registerTwitterListener = createRegisterTwitterListener();
		// A failed cast is only logged, and shareListener stays null, so tapping Twitter while not
		// logged in then does nothing.
		try {
			shareListener = (ActivityShareListener) context;
		} catch (ClassCastException e) {
			Logger.error(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(ActivityShareListener.class)));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		shareListener = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Forwarding here is what lets the Facebook login and share callbacks fire after the SDK's
		// activity returns.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, result);
		}
	}

	@Override
	public void onTwitterConnected(String token, String secret, String username) {
		connectTwitter(token, secret, username, registerTwitterListener);
	}

	private void setupListeners() {

		// Three states: already linked shares at once; logged in on the SDK but not linked sends
		// the current token for linking first; not logged in starts login through the hidden
		// button.
		mButtonShareFacebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtils.isFacebookConnected()) {
					if (AppUtils.isFacebookLoggedIn()) {
						Logger.debug(TAG, "Already connected with Facebook");
						connectFacebook(AccessToken.getCurrentAccessToken().getToken(), registerFacebookListener);
					} else {
						// The login result comes back through onActivityResult and callbackManager
						// to the LoginResult callback registered below, which then links the
						// account.
						mButtonFacebookHidden.performClick();
					}
				} else {
					shareOnFacebook();
				}
			}
		});

		mButtonShareTwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same three states as Facebook, except the not-logged-in case asks the host
				// activity to run the Twitter login.
				if (!AppUtils.isTwitterConnected()) {
					if (AppUtils.isTwitterLoggedIn()) {
						Logger.debug(TAG, "Already connected with Twitter");
						TwitterSession session = com.twitter.sdk.android.Twitter.getSessionManager().getActiveSession();
						TwitterAuthToken authToken = session.getAuthToken();
						// The third argument is session.getUserId() written as a decimal string.
						connectTwitter(authToken.token, authToken.secret, Long.toString(session.getUserId()), registerTwitterListener);
					} else {
						if (shareListener != null) {
							shareListener.performTwitterLogin();
						}
					}
				} else {
					shareOnTwitter();
				}
			}
		});

		mButtonShareNative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareNative();
			}
		});

		mButtonContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAndOpenBattle();
			}
		});

		// Cancelling the share is deliberately silent, while a success is toasted and logged to
		// analytics.
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result shareResult) {
				Toaster.show(AppUtils.getString(R.string.msg_battle_shared));
				Analytics.logShare("fb", "improvement_dialog");
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException e) {
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}
		});

		// Ties the login button to this fragment so its activity result is delivered to this
		// fragment's onActivityResult.
		mButtonFacebookHidden.setFragment(this);
		mButtonFacebookHidden.setReadPermissions(com.galvibex.android.app.common.FacebookConstants.READ_PERMISSIONS);
		mButtonFacebookHidden.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Logger.debug(TAG, "Facebook connected with account");
				connectFacebook(loginResult.getAccessToken().getToken(), registerFacebookListener);
			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onError(FacebookException e) {
				Logger.error(TAG, "Unable to connect account with Facebook");
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}
		});

		updateShareButtonVisibility();
		setCancelOnTouchOutside(false);
	}

	/**
	 * Leaves the dialog by opening battle details and finishing the current host activity.
	 */
	private void dismissAndOpenBattle() {
		dismiss();
		BattleDetailsActivity.openBattle(getActivity(), battle);
		getActivity().finish();
	}

	/**
	 * Example: with Facebook installed and Twitter not, Facebook stays visible, Twitter is gone,
	 * native stays visible and the divider shows. With both installed, native is hidden. With
	 * neither installed, only the native button shows and it stretches to full width.
	 */
	private void updateShareButtonVisibility() {
		boolean facebookInstalled = AppUtils.isFacebookInstalled(getActivity());
		boolean twitterInstalled = AppUtils.isTwitterInstalled(getActivity());

		mButtonShareFacebook.setVisibility(facebookInstalled ? View.VISIBLE : View.GONE);
		mButtonShareTwitter.setVisibility(twitterInstalled ? View.VISIBLE : View.GONE);
		mButtonShareNative.setVisibility(facebookInstalled && twitterInstalled ? View.GONE : View.VISIBLE);
		mButtonsDivider.setVisibility(facebookInstalled || twitterInstalled ? View.VISIBLE : View.GONE);

		if (!facebookInstalled && !twitterInstalled) {
			// if both twitter and facebook not installed, change the width of native button
			ViewGroup.LayoutParams lp = mButtonShareNative.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			mButtonShareNative.setLayoutParams(lp);
		}
	}

	private void shareOnTwitter() {
		// When no user is logged in, the id 0 is placed in the share URL and the image lookup.
		int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;

		// The chosen template is a format string that receives the built share URL as its single
		// argument.
		String shareText = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
		String battleUrl = String.format(shareText, AppUtils.buildShareUrl(battle.getShareUrl(), userId, battle.getId()));

		com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder tweet = AppUtils.createTweetBuilder(getActivity(), battleUrl,
				BattleImageHelper.getImageUri(getActivity(), userId, battle.getId()));
		// A null builder means no tweet is shown and no share is logged.
		if (tweet != null) {
			tweet.show();
			Analytics.logShare("tw", "improvement_dialog");
		}
	}

	private void shareNative() {
		// The casts below expect each loaded drawable to be a BitmapDrawable; the gate keeps them
		// from running before the images have loaded.
		if(AppUtils.areImagesLoaded(new ImageView[]{mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo})) {
			Bitmap avatarBitmap = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
			Bitmap game1Bitmap = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
			Bitmap game2Bitmap = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
			Bitmap game3Bitmap = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
			Bitmap promoBitmap = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();

			final int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
			int battleId = battle.getId();
			int place = battle.getRanks().getBattle();
			String battleName = battle.getName();
			int playersCount = battle.getPlayersCount();
			String userNickName = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
			String endTime = battle.getFinish();

			// A null bitmap gives the same wait message as images that are not loaded yet.
			if (avatarBitmap != null && game1Bitmap != null && game2Bitmap != null && game3Bitmap != null && promoBitmap != null) {
				BattleImageWorker worker = new BattleImageWorker(getActivity(),
						userId,
						battleId,
						avatarBitmap,
						game1Bitmap,
						game2Bitmap,
						game3Bitmap,
						promoBitmap,
						place,
						battleName,
						userNickName,
						playersCount,
						endTime);
				// When the worker reports the generated file, a fresh random template is formatted
				// and the share intent is started.
				worker.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
					@Override
					public void onGenerationStarted() {
						Logger.debug(TAG, "Image generation started");
					}

					@Override
					public void onImageGenerated(String fileName) {
						Logger.debug(TAG, "Image is generated: " + fileName);

						String shareText = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
						String battleUrl = String.format(shareText, AppUtils.buildShareUrl(battle.getShareUrl(), userId, battle.getId()));
						// shareNativeText looks the image up again by the same userId and battleId
						// pair that the worker was given.
						shareNativeText(battleUrl, userId, battle.getId());
					}
				});
				worker.execute();
			} else {
				Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
			}
		} else {
			Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
		}
	}

	private void shareOnFacebook() {
		// Link-only branch: the URL is shared through the Facebook share dialog with no generated
		// image or upload.
		if (shareViaFacebook) {
			int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
			int battleId = battle.getId();
			String battleUrl = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battleId);
			AppUtils.shareOnFacebook(shareDialog, battleUrl);
		} else {

			if(AppUtils.areImagesLoaded(new ImageView[]{mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo})) {
				Bitmap avatarBitmap = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
				Bitmap game1Bitmap = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
				Bitmap game2Bitmap = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
				Bitmap game3Bitmap = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
				Bitmap promoBitmap = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();

				final int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
				final int battleId = battle.getId();
				int place = battle.getRanks().getBattle();
				String battleName = battle.getName();
				int playersCount = battle.getPlayersCount();
				String userNickName = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
				String endTime = battle.getFinish();

				// Same bitmap gathering and checks as shareNative; only the step after generation
				// differs.
				if (avatarBitmap != null && game1Bitmap != null && game2Bitmap != null && game3Bitmap != null && promoBitmap != null) {
					BattleImageWorker worker = new BattleImageWorker(getActivity(),
							userId,
							battleId,
							avatarBitmap,
							game1Bitmap,
							game2Bitmap,
							game3Bitmap,
							promoBitmap,
							place,
							battleName,
							userNickName,
							playersCount,
							endTime);
					worker.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
						@Override
						public void onGenerationStarted() {
							Logger.debug(TAG, "Image generation started");
						}

						@Override
						public void onImageGenerated(String fileName) {
							Logger.debug(TAG, "Image is generated: " + fileName);
							// The generated file still has to be uploaded before Facebook can use
							// it, so the user is told to wait.
							Toaster.show(AppUtils.getString(R.string.msg_please_wait));
							uploadImageAndShare(userId, battleId, fileName);
						}
					});
					worker.execute();
				} else {
					Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
				}
			} else {
				Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
			}
		}
	}

	/**
	 * Attaches the generated image URI only when shareViaFacebook is false; otherwise the intent
	 * carries text alone. Both cases are logged as a native share.
	 */
	private void shareNativeText(String shareText, int userId, int battleId) {
		if (!shareViaFacebook) {
			Intent intent = AppUtils.createShareIntent(shareText, BattleImageHelper.getImageUri(getActivity(), userId, battleId));
			startActivity(intent);

		} else {
			startActivity(AppUtils.createShareIntent(shareText));
		}
		Analytics.logShare("native", "improvement_dialog");
	}

	private void populateViews() {
		// The placeholder shows until the avatar loads, and shareNative and shareOnFacebook refuse
		// to share before loading finishes.
		ImageLoader.loadImage(mImageProfile, avatarUrl, R.drawable.ic_avatar_placeholder);

		// Precondition: the battle needs at least three games and three rank entries, or these get
		// calls throw IndexOutOfBoundsException.
		Game game1 = battle.getGames().get(0);
		Game game2 = battle.getGames().get(1);
		Game game3 = battle.getGames().get(2);
		BattleRanks ranksData = battle.getRanks();

		mTextPlacesUp.setText("" + placesUp);
		mTextPlace.setText(AppUtils.formatRank(battle.getRanks().getBattle()));
		mTextOfPlaces.setText(AppUtils.getString(R.string.text_of_ranks, battle.getPlayersCount()));

		// Example: game points of 120, 80 and 50 give 250, which is shown and also picks the
		// plural form of the title.
		int points = sumGamePoints();
		mTextPoints.setText("" + points);
		mTextPointsTitle.setText(AppUtils.getQuantityString(R.plurals.text_battle_points, points));

		ImageLoader.loadImage(mImageGame1, game1.getImage());
		ImageLoader.loadImage(mImageGame2, game2.getImage());
		ImageLoader.loadImage(mImageGame3, game3.getImage());
		ImageLoader.loadImage(mImageBattlePromo, battle.getPromoImage(), R.drawable.img_battle_photo_placeholder, R.drawable.img_battle_photo_placeholder);

		mTextGameName1.setText(game1.getName());
		mTextGameName2.setText(game2.getName());
		mTextGameName3.setText(game3.getName());

		// Each game shows its points with a "pt" suffix, for example "120pt".
		mTextGamePoints1.setText(ranksData.getGames().get(0).getPoints() + "pt");
		mTextGamePoints2.setText(ranksData.getGames().get(1).getPoints() + "pt");
		mTextGamePoints3.setText(ranksData.getGames().get(2).getPoints() + "pt");

		mTextGameRank1.setText(AppUtils.formatRank(ranksData.getGames().get(0).getRank()));
		mTextGameRank2.setText(AppUtils.formatRank(ranksData.getGames().get(1).getRank()));
		mTextGameRank3.setText(AppUtils.formatRank(ranksData.getGames().get(2).getRank()));

		mTextGameScore1.setText(ranksData.getGames().get(0).getScore() + "");
		mTextGameScore2.setText(ranksData.getGames().get(1).getScore() + "");
		mTextGameScore3.setText(ranksData.getGames().get(2).getScore() + "");
	}

	/**
	 * Sums only when there are exactly three rank entries. Any other count, such as four, returns
	 * 0, even though populateViews itself reads the first three entries.
	 */
	private int sumGamePoints() {
		int points = 0;
		if (battle.getRanks().getGames().size() == 3) {
			points += battle.getRanks().getGames().get(0).getPoints();
			points += battle.getRanks().getGames().get(1).getPoints();
			points += battle.getRanks().getGames().get(2).getPoints();
		}
		return points;
	}

	/**
	 * Uploads the generated file through the spice manager, tagged with the user and battle ids.
	 */
	private void uploadImageAndShare(final int userId, final int battleId, String fileName) {
		getSpiceManager().execute(new UploadFileRequest(fileName, userId, battleId), new RequestListener<UploadFileResponse>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				Logger.error(TAG, "Unable to upload battle image on amazon");
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}

			@Override
			public void onRequestSuccess(UploadFileResponse uploadFileResponse) {
				String imageUrl = uploadFileResponse.getFileUrl();
				// An empty or null file URL is treated as a failed upload, so nothing is shared.
				if (TextUtils.isEmpty(imageUrl)) {
					Logger.error(TAG, "Unable to upload image on amazon");
					Toaster.show(AppUtils.getString(R.string.msg_network_error));
					return;
				}
				Logger.debug(TAG, "Battle image uploaded on amazon successfully");
				// Builds the same share URL as the link-only path, then shares it together with
				// the uploaded image URL.
				String battleUrl = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battleId);
				AppUtils.shareOnFacebook(shareDialog, battleUrl, imageUrl);
			}
		});
	}
}
