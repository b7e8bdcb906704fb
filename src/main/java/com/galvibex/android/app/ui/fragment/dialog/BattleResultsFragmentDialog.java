/*
 * Dialog shown after a battle. It displays the user's avatar, three game images, a promo image and
 * the current rank, then draws a shareable battle image in the background once all five images
 * have loaded. onCreate builds the Facebook callback manager, the share dialog and the
 * account-link result callbacks; onCreateView reads the arguments and calls setupViews, which
 * binds images, wires every button and creates the handler. onResume starts a polling loop on that
 * handler and onPause cancels it. Facebook and Twitter sharing each first link the social account
 * to the user's profile if needed, and only then share; native sharing and Continue need no
 * account.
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
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.BattleImageHelper;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.common.ShareConstants;
import com.galvibex.android.app.helper.listener.ActivityShareListener;
import com.galvibex.android.app.helper.ShareCallback;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.BattleDetailsActivity;
import com.galvibex.android.app.ui.activity.BattleResultsActivity;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.DraggingView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;


import java.util.Random;

/**
 * Battle results fragment dialog
 */

public class BattleResultsFragmentDialog extends BaseDragDialogFragment implements ShareCallback {
	/**
	 * The tag is built from BattleResultsActivity, so this dialog logs under that activity's tag.
	 */
	public static final String TAG = AppUtils.getTag(BattleResultsActivity.class);

	// views
	@BindView(R.id.btn_login_facebook_hidden)
	LoginButton mButtonFacebookHidden;

	@BindView(R.id.btn_continue)
	TextView mButtonContinue;

	@BindView(R.id.btn_fb_share)
	TextView mButtonShareFacebook;

	@BindView(R.id.btn_tw_share)
	TextView mButtonShareTwitter;

	@BindView(R.id.btn_native_share)
	TextView mButtonShareNative;

	@BindView(R.id.image_game_1)
	ImageView mImageGame1;

	@BindView(R.id.image_game_2)
	ImageView mImageGame2;

	@BindView(R.id.image_game_3)
	ImageView mImageGame3;

	@BindView(R.id.image_profile)
	BezelImageView mImageProfile;

	@BindView(R.id.image_battle_promo)
	ImageView mImageBattlePromo;

	@BindView(R.id.text_battle_rank)
	TextView mTextRank;

	@BindView(R.id.image_preview)
	ImageView mImagePreview;

	@BindView(R.id.divider)
	View mButtonsDivider;

	// private data
	private CallbackManager callbackManager;
	/**
	 * Facebook share dialog. Its result comes back through callbackManager, which is why
	 * onActivityResult forwards to it.
	 */
	private ShareDialog shareDialog;
	/**
	 * Read from the arguments in onCreateView. Everything from setupViews onward assumes it is
	 * present and holds at least three games.
	 */
	private Battle battle;
	private String userAvatarUrl;
	/**
	 * The user's place in the battle. It is shown as text and also drawn into the generated image.
	 */
	private int battleRank;
	/**
	 * Passed to AppUtils.pickRandom when a share text template is chosen.
	 */
	private Random random;

	/**
	 * Created in setupViews and drives the image-generation polling; onResume and onPause rely on
	 * it existing by then.
	 */
	private Handler mHandler;

	/**
	 * The host activity, when it implements ActivityShareListener; otherwise it stays null and the
	 * Twitter login request is skipped.
	 */
	private ActivityShareListener listener;

	private RequestListener<RegisterResponse> twitterResultCallback;
	private RequestListener<RegisterResponse> facebookResultCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);

		// Result of linking the Facebook account to the profile. A transport failure gives a
		// generic network error; a reply without a profile shows the server's error code as a
		// message; only a reply with a profile goes on to the actual share.
		facebookResultCallback = new RequestListener<RegisterResponse>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				Logger.error(TAG, "Unable to connect account with Facebook");
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}

			@Override
			public void onRequestSuccess(RegisterResponse result) {
				if (result.getProfile() == null) {
					Logger.error(TAG, "Unable to connect account with Facebook");
					Toaster.show(AppUtils.getErrorMessage(result.getErrorCode()));
				} else {
					Toaster.show(AppUtils.getString(R.string.text_facebook_connected));
					shareToFacebook();
				}
			}
		};

		// Same three outcomes as the Facebook callback, but on success it continues with
		// shareToTwitter.
		twitterResultCallback = new RequestListener<RegisterResponse>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				Logger.error(TAG, "Unable to connect account with Twitter");
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}

			@Override
			public void onRequestSuccess(RegisterResponse result) {
				if (result.getProfile() == null) {
					Logger.error(TAG, "Unable to connect account with Twitter");
					Toaster.show(AppUtils.getErrorMessage(result.getErrorCode()));
				} else {
					Toaster.show(AppUtils.getString(R.string.text_twitter_connected));
					shareToTwitter();
				}
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The fragment must be created with arguments. A missing rank reads as 0 and a missing
		// first-time flag reads as false.
		battle = getArguments().getParcelable("extra_battle");
		userAvatarUrl = getArguments().getString("extra_user_avatar");
		battleRank = getArguments().getInt("extra_battle_rank");

		setupViews();

		boolean isFirstTimeBattle = getArguments().getBoolean("extra_is_first_time_battle");
		// First-time battles get a different sound clip from repeat battles.
		if (isFirstTimeBattle){
			AppUtils.playSound(R.raw.sound_awesome_now_share_it);
		} else {
			AppUtils.playSound(R.raw.sound_sending_battle_score);
		}

		return view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_dialog_battle_results;
	}

	protected void openBattleDetails() {
		BattleDetailsActivity.openBattle(getActivity(), battle);
		// Finishing the host activity means going back does not return to the results screen.
		getActivity().finish();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		try {
			// The cast fails when the activity lacks the interface. The error is only logged, so
			// the dialog still opens, just without the Twitter login hand-off.
			listener = (ActivityShareListener) context;
		} catch (ClassCastException exception) {
			Logger.error(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(ActivityShareListener.class)));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (callbackManager != null) {
			// The Facebook SDK delivers login and share results through onActivityResult. Without
			// this forward, the callbacks registered in setupViews would never fire.
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each resume schedules a fresh generation pass, so coming back to the dialog renders the
		// battle image again.
		scheduleImageGeneration();
	}

	@Override
	public void onPause() {
		super.onPause();

		// A null token removes every pending runnable, which stops the polling loop while the
		// dialog is not in the foreground.
		mHandler.removeCallbacksAndMessages(null);
	}

	private void setupViews() {
		// initialize image views
		ImageLoader.loadImage(mImageProfile, userAvatarUrl, R.drawable.ic_avatar_placeholder);
		// Assumes the battle lists at least three games; fewer would throw here.
		ImageLoader.loadImage(mImageGame1, battle.getGames().get(0).getImage());
		ImageLoader.loadImage(mImageGame2, battle.getGames().get(1).getImage());
		ImageLoader.loadImage(mImageGame3, battle.getGames().get(2).getImage());
		ImageLoader.loadImage(mImageBattlePromo, battle.getPromoImage(), R.drawable.img_battle_photo_placeholder, R.drawable.img_battle_photo_placeholder);

		// initialize place
		mTextRank.setText(AppUtils.getString(R.string.text_battle_rank_for_now, AppUtils.formatPlace(battleRank)));

		// set share buttons click listeners
		mButtonShareNative.setOnClickListener(new View.OnClickListener() {
			// With no logged-in user, id 0 goes into the share link and the image lookup. The link
			// is substituted into a randomly picked template with String.format.
			@Override
			public void onClick(View v) {
				int userId = 0;
				if (Profile.getLoggedInUser() != null) {
					userId = Profile.getLoggedInUser().getId();
				}

				String shareTemplate = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
				String shareLink = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battle.getId());
				String txtToShare = String.format(shareTemplate, shareLink);

				shareNative(txtToShare, userId, battle.getId());
			}
		});

		mButtonShareFacebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Three cases. If the account is already linked, it shares at once. If the SDK
				// already holds a login, it links using the current token. Otherwise it clicks the
				// hidden LoginButton, whose callback below does the linking.
				if (!AppUtils.isFacebookConnected()) {
					if (AppUtils.isFacebookLoggedIn()) {
						Logger.debug(TAG, "Already connected with Facebook");
						connectFacebook(AccessToken.getCurrentAccessToken().getToken(), facebookResultCallback);
					} else {
						mButtonFacebookHidden.performClick();
					}
				} else {
					shareToFacebook();
				}
			}
		});

		mButtonShareTwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same three cases for Twitter. In the last one the host activity performs the
				// login and reports back through onTwitterConnected.
				if (!AppUtils.isTwitterConnected()) {
					if (AppUtils.isTwitterLoggedIn()) {
						Logger.debug(TAG, "Already connected with Twitter");
						TwitterSession session = Twitter.getSessionManager().getActiveSession();
						TwitterAuthToken authToken = session.getAuthToken();
						connectTwitter(authToken.token, authToken.secret, Long.toString(session.getUserId()),
								twitterResultCallback);
					} else {
						if (listener != null) {
							listener.performTwitterLogin();
						}
					}
				} else {
					shareToTwitter();
				}
			}
		});

		mButtonContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Continue closes the dialog, opens the battle details and finishes the host
				// activity, the same as flinging the dialog away.
				dismiss();
				BattleDetailsActivity.openBattle(getActivity(), battle);
				getActivity().finish();
			}
		});

		// customize facebook button
		mButtonFacebookHidden.setFragment(this);
		mButtonFacebookHidden.setReadPermissions(com.galvibex.android.app.common.FacebookConstants.READ_PERMISSIONS);
		mButtonFacebookHidden.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Logger.debug(TAG, "Facebook connected with account");

				// A fresh login goes straight to account linking with the new token.
				connectFacebook(loginResult.getAccessToken().getToken(), facebookResultCallback);
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException exception) {
				Logger.error(TAG, "Unable to connect account with Facebook");
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}
		});

		// initialize share dialog callback
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				// Fires after Facebook confirms the post; cancelling does nothing.
				Toaster.show(AppUtils.getString(R.string.msg_battle_shared));

				Analytics.logShare("fb", "results_dialog");
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException error) {
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}
		});

		// initialize handler
		mHandler = new Handler();

		// initialize dragging callback
		setDraggingCallback(new DraggingView.DraggingCallback() {
			@Override
			public void onFlingAway() {
				dismiss();
				BattleDetailsActivity.openBattle(getActivity(), battle);
				getActivity().finish();
			}
		});
		// Must run after the views are bound, because it changes their visibility and layout.
		updateShareButtons();

		// Dragging is turned off for this dialog, even though a fling callback is registered
		// above.
		setDraggingEnabled(false);
	}

	/**
	 * Shows a share button per installed app and hides the native one when both apps are present.
	 * Example: Facebook installed and Twitter not gives Facebook and native visible, Twitter gone,
	 * divider visible. With neither installed, only native shows, widened to full width, and the
	 * divider is gone.
	 */
	private void updateShareButtons() {
		boolean fbInstalled = AppUtils.isFacebookInstalled(getActivity());
		boolean twInstalled = AppUtils.isTwitterInstalled(getActivity());

		mButtonShareFacebook.setVisibility(fbInstalled ? View.VISIBLE : View.GONE);
		mButtonShareTwitter.setVisibility(twInstalled ? View.VISIBLE : View.GONE);
		mButtonShareNative.setVisibility(fbInstalled && twInstalled ? View.GONE : View.VISIBLE);

		mButtonsDivider.setVisibility(fbInstalled || twInstalled ? View.VISIBLE : View.GONE);

		if (!fbInstalled && !twInstalled){
			ViewGroup.LayoutParams params = mButtonShareNative.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			mButtonShareNative.setLayoutParams(params);
		}
	}

	/**
	 * Shows the generated image as a preview and enables the hidden Facebook login button and the
	 * Twitter and native share buttons. If the file cannot be decoded, nothing changes.
	 */
	private void showPreview(String imagePath) {
		Bitmap bitmap = ImageLoader.decodeBitmap(imagePath);
		if (bitmap != null) {
			mImagePreview.setImageBitmap(bitmap);

			mButtonFacebookHidden.setEnabled(true);
			mButtonShareTwitter.setEnabled(true);
			mButtonShareNative.setEnabled(true);
		}
	}

	/**
	 * Schedule image generation
	 */
	private void scheduleImageGeneration() {
		// Polls until all five images are ready. The first check is at 1000 ms, then every 250 ms.
		// Example: if loading finishes at 1.6 s, the checks at 1.0, 1.25 and 1.5 s repost and the
		// check at 1.75 s starts the worker.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// User id 0 stands for no logged-in user. The same user and battle ids are later
				// used to locate the generated image for sharing.
				final int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
				final int battleId = battle.getId();

				final int place = battleRank;
				final String title = battle.getName();
				final int playersCount = battle.getPlayersCount();

				String author = "";
				// A battle without an author is drawn with an empty author name.
				if (battle.getAuthor() != null) {
					author = battle.getAuthor().getNickName();
				}

				String endTime = battle.getFinish();

				if (!AppUtils.areImagesLoaded(new ImageView[] {mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo})) {
					mHandler.postDelayed(this, 250);
				} else {
					Bitmap avatarPhoto = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
					Bitmap photo1 = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
					Bitmap photo2 = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
					Bitmap photo3 = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
					Bitmap promoPhoto = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();

					// A loaded view can still yield a null bitmap, so every bitmap is checked
					// before the worker starts; if any is null, it retries instead.
					if (avatarPhoto != null && photo1 != null && photo2 != null && photo3 != null && promoPhoto != null) {
						BattleImageWorker worker = new BattleImageWorker(getActivity(), userId, battleId, avatarPhoto,
								photo1, photo2, photo3, promoPhoto, place, title, author, playersCount, endTime);
						worker.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
							@Override
							public void onGenerationStarted() {
								Logger.debug(TAG, "Image generation started");
							}

							@Override
							public void onImageGenerated(String fileName) {
								Logger.debug(TAG, "Image is generated: " + fileName);

								// The preview only appears once the worker reports a file name;
								// until then the share buttons keep whatever state they had.
								showPreview(fileName);
							}
						});
						worker.execute();
					} else {
						mHandler.postDelayed(this, 250);
					}
				}
			}
		}, 1000);
	}

	private void shareToTwitter() {
		int userId = 0;
		if (Profile.getLoggedInUser() != null) {
			userId = Profile.getLoggedInUser().getId();
		}

		String shareTemplate = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
		String shareLink = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battle.getId());
		// Builds the same kind of random share text as the native button.
		String txtToShare = String.format(shareTemplate, shareLink);

		com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder tweet = AppUtils.createTweetBuilder(getActivity(),
				txtToShare,
				BattleImageHelper.getImageUri(getActivity(), userId, battle.getId()));
		// The builder can be null, in which case no tweet is shown and no share is logged.
		if (tweet != null) {
			tweet.show();

			Analytics.logShare("tw", "results_dialog");
		}
	}

	private void shareNative(String txtToShare, int userId, int battleId){
		// The share intent carries both the text and the URI of the generated battle image for
		// this user and battle.
		startActivity(AppUtils.createShareIntent(txtToShare,
				BattleImageHelper.getImageUri(getActivity(), userId, battleId)));

		Analytics.logShare("native", "results_dialog");
	}

	private void shareToFacebook() {
		int profileId = 0;
		if (Profile.getLoggedInUser() != null) {
			profileId = Profile.getLoggedInUser().getId();
		}
		final int userProfileId = profileId;
		final int battleId = battle.getId();

		Toaster.show(AppUtils.getString(R.string.msg_please_wait));

		// The image has to be uploaded first, because the Facebook share uses the uploaded file's
		// URL rather than the local file.
		uploadBattleImage(userProfileId, battleId, BattleImageHelper.getImagePath(getActivity(), userProfileId, battleId));
	}

	private void uploadBattleImage(final int userId, final int battleId, String fileName) {
		UploadFileRequest request = new UploadFileRequest(fileName, userId, battleId);
		getSpiceManager().execute(request, new RequestListener<UploadFileResponse>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				Logger.error(TAG, "Unable to upload battle image on amazon");
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}

			@Override
			public void onRequestSuccess(UploadFileResponse result) {
				String imageUrl = result.getFileUrl();
				// A success reply without a file URL is treated the same as a failed upload.
				if (TextUtils.isEmpty(imageUrl)) {
					Logger.error(TAG, "Unable to upload image on amazon");
					Toaster.show(AppUtils.getString(R.string.msg_network_error));
				} else {
					Logger.debug(TAG, "Battle image uploaded on amazon successfully");

					String shareUrl = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battleId);

					// The link and the uploaded image URL go to the share dialog; its outcome
					// arrives at the callback registered in setupViews.
					AppUtils.shareOnFacebook(shareDialog, shareUrl, imageUrl);
				}
			}
		});
	}

	@Override
	public void onTwitterConnected(String token, String secret, String userId) {
		// Called with the credentials from the host activity's Twitter login. Linking then runs
		// through twitterResultCallback, which shares on success.
		connectTwitter(token, secret, userId, twitterResultCallback);
	}
}
