/*
 * Shows the post-play results dialog: avatar, place, places gained, point total, time left and
 * three game images, with buttons that share to Facebook, Twitter or the system share sheet.
 * onCreateView reads the arguments written by newInstance, binds the views and starts a handler
 * loop. That loop waits for all five images to load, then passes their bitmaps to
 * BattleImageWorker to render a share picture, which is shown as a preview when ready. A network
 * share first connects the account through a register request when needed. Continuing or
 * dismissing opens battle details and finishes the host activity.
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
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.common.ShareConstants;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.ShareCallback;
import com.galvibex.android.app.helper.listener.ActivityShareListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Tier;
import com.galvibex.android.app.persistence.event.StorageDismissedEvent;
import com.galvibex.android.app.ui.activity.BattleDetailsActivity;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ShareCallback so the host can report a finished Twitter login through
 * onTwitterConnected; the host is also cast to ActivityShareListener in onAttach.
 */
public class BattleFirstPlayDialogFragment extends BaseDragDialogFragment implements ShareCallback {

    public static final String TAG = AppUtils.getTag(BattleFirstPlayDialogFragment.class);

    /**
     * Hidden Facebook login button: the visible Facebook share button clicks it in code when no
     * SDK session exists, and its login callback is registered in setupClickListeners.
     */
    @BindView(R.id.btn_login_facebook_hidden) LoginButton mButtonFacebookHidden;

    @BindView(R.id.image_profile) BezelImageView mImageProfile;
    @BindView(R.id.text_places_up) TextView mTextPlacesUp;
    @BindView(R.id.text_place) TextView mTextPlace;
    @BindView(R.id.text_time) TextView mTextTime;
    @BindView(R.id.text_points) TextView mTextPoints;
    @BindView(R.id.text_points_title) TextView mTextPointsTitle;
    @BindView(R.id.image_battle_promo) ImageView mImageBattlePromo;

    @BindView(R.id.btn_fb_share) TextView mButtonShareFacebook;
    @BindView(R.id.btn_native_share) TextView mButtonShareNative;
    @BindView(R.id.btn_tw_share) TextView mButtonShareTwitter;
    @BindView(R.id.btn_continue) ImageView mButtonContinue;
    @BindView(R.id.image_preview) ImageView mImagePreview;
    @BindView(R.id.divider) View mButtonsDivider;

    /**
     * The three game images; with the avatar and the promo image they are the five inputs the
     * share-image loop waits on.
     */
    @BindView(R.id.image_game_1) ImageView mImageGame1;
    @BindView(R.id.image_game_2) ImageView mImageGame2;
    @BindView(R.id.image_game_3) ImageView mImageGame3;

    private Battle battle;
    private int rank;
    private String avatarUrl;
    private int placesUp;
    private ArrayList<Tier> tiers;
    private ArrayList<Integer> tiersStars;
    private ArrayList<String> gameNames;
    /**
     * Handler on the thread that created the fragment, used for the delayed share-image polling;
     * onStop removes everything still pending on it.
     */
    private Handler handler = new Handler();
    /**
     * Picks a share text template on every share, so two shares can carry different messages.
     */
    private Random random = new Random();

    /**
     * Host activity as cast in onAttach; it stays null if the host does not implement the
     * interface, and becomes null again in onDetach, so the Twitter login path checks it before
     * use.
     */
    private ActivityShareListener callback;
    /**
     * Created in onCreate; onActivityResult routes results through it to the share dialog and
     * hidden login button callbacks.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * When false, shares carry the generated battle image; when true, only the link is shared.
     */
    private boolean useNativeShare = false;
    /**
     * Set just before the worker runs; once true, onStart no longer restarts the polling loop.
     */
    private boolean shareImageWorkerStarted = false;
    /**
     * Set by onStop after it cancels the polling loop, so onStart knows the loop must be started
     * again.
     */
    private boolean shareImagePollingStopped = false;

    /**
     * Packs every value into the arguments bundle so it survives fragment recreation; each key
     * must match the one read in onCreateView, and tiersExp is stored under the stars key.
     */
    public static BattleFirstPlayDialogFragment newInstance(int rank, Battle battle,
                                                            String avatarUrl,
                                                            int placesUp,
                                                            ArrayList<Tier> tiers,
                                                            ArrayList<Integer> tiersExp,
                                                            ArrayList<String> tierGames) {
        BattleFirstPlayDialogFragment fragment = new BattleFirstPlayDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_battle", battle);
        args.putInt("extra_battle_rank", rank);
        args.putString("extra_user_avatar", avatarUrl);
        args.putInt("extra_battle_places_up", placesUp);
        args.putParcelableArrayList("extra_battle_tiers", tiers);
        args.putIntegerArrayList("extra_battle_tiers_stars", tiersExp);
        args.putStringArrayList("extra_battle_game_names", tierGames);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists because setupClickListeners registers both Facebook
        // callbacks on this manager during onCreateView.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Missing keys yield null or 0; battle must be present, since bindBattleData and every
        // share path dereference it.
        battle = getArguments().getParcelable("extra_battle");
        rank = getArguments().getInt("extra_battle_rank");
        avatarUrl = getArguments().getString("extra_user_avatar");
        placesUp = getArguments().getInt("extra_battle_places_up");
        tiers = getArguments().getParcelableArrayList("extra_battle_tiers");
        tiersStars = getArguments().getIntegerArrayList("extra_battle_tiers_stars");
        gameNames = getArguments().getStringArrayList("extra_battle_game_names");

        // Listeners are set first, then data is bound; bindBattleData starts the image loads that
        // generateShareImage later polls.
        setupClickListeners();
        bindBattleData();

        // An absent key reads as false and plays the score-sending sound.
        if (getArguments().getBoolean("extra_is_first_time_battle")) {
            AppUtils.playSound(R.raw.sound_awesome_now_share_it);
        } else {
            AppUtils.playSound(R.raw.sound_sending_battle_score);
        }

        // Starts the share-image loop, whose first check runs one second later.
        generateShareImage();

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_battle_first_play;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so events posted while the fragment is paused are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts polling only if onStop cancelled it before the worker launched; once the worker
        // has started, its result arrives through its own listener.
        if (shareImagePollingStopped && !shareImageWorkerStarted) {
            shareImagePollingStopped = false;
            generateShareImage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops every pending polling runnable so the loop does not read views while the fragment
        // is stopped.
        handler.removeCallbacksAndMessages(null);
        shareImagePollingStopped = true;
    }

    @Override
    protected void onDismissRequested() {
        // A dismiss request from the base class takes the same path as the continue button.
        openBattleDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners are built here because each wraps the activity from getActivity(), which
        // is available once the fragment is attached.
        facebookRegisterListener = createFacebookRegisterListener();
        twitterRegisterListener = createTwitterRegisterListener();
        try {
            // A failing cast only logs; callback stays null and the Twitter login request is
            // skipped.
            callback = (ActivityShareListener)context;
        } catch (ClassCastException e) {
            Logger.e(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(ActivityShareListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook login and share dialogs could not deliver results
        // to the callbacks registered on this manager.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupClickListeners() {
        mButtonShareNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user shares with id 0.
                int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
                // The chosen template receives the share URL through String.format below, so it is
                // expected to hold one placeholder for it.
                String message = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
                String url = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battle.getId());
                shareNatively(String.format(message, url), userId, battle.getId());
            }
        });
        mButtonShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: already connected in the app shares at once; an SDK session without
                // an app connection sends the current token to connectFacebook; no session runs
                // the hidden login button, whose callback then connects.
                if (!AppUtils.isFacebookConnected()) {
                    if (AppUtils.isFacebookLoggedIn()) {
                        Logger.d(TAG, "Already connected with Facebook");
                        connectFacebook(AccessToken.getCurrentAccessToken().getToken(), facebookRegisterListener);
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
            public void onClick(View v) {
                // Same three cases as Facebook, except that a missing session asks the host
                // activity to log in, which later reaches onTwitterConnected.
                if (!AppUtils.isTwitterConnected()) {
                    if (AppUtils.isTwitterLoggedIn()) {
                        Logger.d(TAG, "Already connected with Twitter");
                        TwitterSession session = com.twitter.sdk.android.Twitter.getSessionManager().getActiveSession();
                        TwitterAuthToken authToken = session.getAuthToken();
                        // The Twitter user id is passed as a decimal string.
                        connectTwitter(authToken.token, authToken.secret, Long
                                .toString(session.getUserId()), twitterRegisterListener);
                    } else if (callback != null) {
                        callback.performTwitterLogin();
                    }
                } else {
                    shareToTwitter();
                }
            }
        });
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBattleDetails();
            }
        });
        // A successful share toasts and logs an analytics event, an error shows the network
        // message, and a cancel does nothing.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toaster.show(AppUtils.getString(R.string.msg_battle_shared));
                Analytics.logShare("fb", "results_dialog");
            }

            @Override
            public void onError(FacebookException error) {
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onCancel() {
            }
        });

        // Attaching the login button to this fragment makes its login result come back through
        // this fragment's onActivityResult.
        mButtonFacebookHidden.setFragment(this);
        mButtonFacebookHidden.setReadPermissions(com.galvibex.android.app.common.FacebookConstants.READ_PERMISSIONS);
        // A successful login connects the account, and the register listener then shares once the
        // connection succeeds.
        mButtonFacebookHidden.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.d(TAG, "Facebook connected with account");
                connectFacebook(loginResult.getAccessToken().getToken(), facebookRegisterListener);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Logger.e(TAG, "Unable to connect account with Facebook");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });

        // Button visibility depends on which apps are installed.
        updateShareButtonVisibility();
        setDraggingEnabled(false);
    }

    /**
     * Dismisses first, opens battle details from the host activity, then finishes that activity,
     * so back navigation does not return to the results screen.
     */
    private void openBattleDetails() {
        dismiss();
        BattleDetailsActivity.openBattle(getActivity(), battle);
        getActivity().finish();
    }

    /**
     * Cases: with both apps installed, both network buttons show and native is hidden; with
     * neither, both network buttons and the divider are hidden and native stretches to full width;
     * with one, that button, native and the divider all show.
     */
    private void updateShareButtonVisibility() {
        boolean facebookInstalled = AppUtils.isFacebookInstalled(getActivity());
        boolean twitterInstalled = AppUtils.isTwitterInstalled(getActivity());
        mButtonShareFacebook.setVisibility(facebookInstalled ? View.VISIBLE : View.GONE);
        mButtonShareTwitter.setVisibility(twitterInstalled ? View.VISIBLE : View.GONE);
        mButtonShareNative.setVisibility((facebookInstalled && twitterInstalled) ? View.GONE : View.VISIBLE);
        mButtonsDivider.setVisibility((facebookInstalled || twitterInstalled) ? View.VISIBLE : View.GONE);

        if (!facebookInstalled && !twitterInstalled) {
            ViewGroup.LayoutParams params = mButtonShareNative.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mButtonShareNative.setLayoutParams(params);
        }
    }

    /**
     * Requires at least three games on the battle, since indexes 0 to 2 are read without a size
     * check.
     */
    private void bindBattleData() {
        ImageLoader.load(mImageProfile, avatarUrl, R.drawable.ic_avatar_placeholder);

        ImageLoader.load(mImageGame1, battle.getGames().get(0).getImage());
        ImageLoader.load(mImageGame2, battle.getGames().get(1).getImage());
        ImageLoader.load(mImageGame3, battle.getGames().get(2).getImage());

        // Concatenating with "" turns the int into text; setText(int) would treat the number as a
        // resource id.
        mTextPlacesUp.setText("" + placesUp);
        mTextPlace.setText(AppUtils.formatPlace(rank));

        int totalPoints = getTotalPoints();
        mTextPoints.setText("" + totalPoints);
        // The plural form is chosen by the total itself.
        mTextPointsTitle.setText(AppUtils.getQuantityString(R.plurals.text_battle_points, totalPoints));

        mTextTime.setText(DateFormatter.formatTimeLeft(battle.getFinish()));

        ImageLoader.loadImage(mImageBattlePromo, battle.getPromoImage(),
                                         R.drawable.img_battle_photo_placeholder,
                                         R.drawable.img_battle_photo_placeholder);
    }

    /**
     * Sums only when exactly three ranked games exist; for example, 120, 80 and 50 give 250, while
     * two or four entries give 0.
     */
    private int getTotalPoints() {
        int total = 0;
        if (battle.getRanks().getGames().size() == 3) {
            total += battle.getRanks().getGames().get(0).getPoints();
            total += battle.getRanks().getGames().get(1).getPoints();
            total += battle.getRanks().getGames().get(2).getPoints();
        }
        return total;
    }

    /**
     * An image share uploads the rendered file first, and the share dialog opens from the upload
     * callback; the wait toast covers that delay.
     */
    private void shareToFacebook() {
        int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        int battleId = battle.getId();
        Toaster.show(AppUtils.getString(R.string.msg_please_wait));
        if (useNativeShare) {
            String shareUrl = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battleId);
            AppUtils.shareOnFacebook(shareDialog, shareUrl);
        } else {
            uploadBattleImage(userId, battleId, BattleImageHelper.getImagePath(getActivity(), userId, battleId));
        }
    }

    /**
     * The image variant attaches the rendered battle image by its URI, the other sends text only;
     * the share is logged once the chooser starts, whether or not the user completes it.
     */
    private void shareNatively(String message, int userId, int battleId) {
        if (!useNativeShare) {
            Intent shareIntent = AppUtils.createShareIntent(message, BattleImageHelper.getImageUri(getActivity(), userId, battleId));
            startActivity(shareIntent);
        } else {
            Intent shareIntent = AppUtils.createShareIntent(message);
            startActivity(shareIntent);
        }
        Analytics.logShare("native", "results_dialog");
    }

    /**
     * Builds the same message as the native share; the builder may be null, in which case nothing
     * is shown or logged.
     */
    private void shareToTwitter() {
        int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        String message = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
        String url = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battle.getId());

        com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder builder;
        if (!useNativeShare) {
            builder = AppUtils.createTweetBuilder(getActivity(), String.format(message, url),
                    BattleImageHelper.getImageUri(getActivity(), userId, battle.getId()));
        } else {
            builder = AppUtils.createTweetBuilder(getActivity(), String.format(message, url));
        }

        if (builder != null) {
            builder.show();
            Analytics.logShare("tw", "results_dialog");
        }
    }

    /**
     * Share buttons are enabled only after the bitmap decodes and the preview view is still bound;
     * a null bitmap or a cleared view leaves the buttons as they were.
     */
    private void showPreviewImage(String imagePath) {
        Bitmap bitmap = ImageLoader.decodeBitmap(imagePath);
        if (bitmap != null && mImagePreview != null) {
            mImagePreview.setImageBitmap(bitmap);
            mButtonShareNative.setEnabled(true);
            mButtonShareFacebook.setEnabled(true);
            mButtonShareTwitter.setEnabled(true);
        }
    }

    private void generateShareImage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Values are captured anew on each run of the runnable, including each retry.
                final int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
                final int battleId = battle.getId();
                final int place = rank;
                final String name = battle.getName();
                final int players = battle.getPlayersCount();
                final String author = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
                final String finishTime = battle.getFinish();
                // The order only matters for areImagesLoaded; the bitmaps below are read view by
                // view.
                final ImageView images[] = { mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo };

                // Retry until all images are loaded
                if (!AppUtils.areImagesLoaded(images)) {
                    handler.postDelayed(this, 250L);
                } else {
                    // Expects each loaded drawable to be a BitmapDrawable; while any bitmap is
                    // still null, the check repeats every 250 ms.
                    Bitmap profile = ((BitmapDrawable)mImageProfile.getDrawable()).getBitmap();
                    Bitmap game1 = ((BitmapDrawable)mImageGame1.getDrawable()).getBitmap();
                    Bitmap game2 = ((BitmapDrawable)mImageGame2.getDrawable()).getBitmap();
                    Bitmap game3 = ((BitmapDrawable)mImageGame3.getDrawable()).getBitmap();
                    Bitmap promo = ((BitmapDrawable)mImageBattlePromo.getDrawable()).getBitmap();

                    if (profile == null || game1 == null || game2 == null || game3 == null || promo == null) {
                        handler.postDelayed(this, 250L);
                    } else {
                        BattleImageWorker worker = new BattleImageWorker(
                                getActivity(),
                                userId,
                                battleId,
                                profile,
                                game1,
                                game2,
                                game3,
                                promo,
                                place,
                                name,
                                author,
                                players,
                                finishTime
                            );
                        worker.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
                            @Override
                            public void onGenerationStarted() {
                                Logger.d(TAG, "Image generation started");
                            }

                            @Override
                            public void onImageGenerated(String imagePath) {
                                Logger.d(TAG, "Image is generated: " + imagePath);
                                showPreviewImage(imagePath);
                            }
                        });
                        // Set before execute, so a later onStart does not start a second worker.
                        shareImageWorkerStarted = true;
                        worker.execute();
                    }
                }
            }
        }, 1000L);
    }

    /**
     * A failed request or an empty file URL shows the network error; otherwise the Facebook share
     * carries both the battle link and the uploaded image URL.
     */
    private void uploadBattleImage(final int userId, final int battleId, String filePath) {
        getSpiceManager().execute(new UploadFileRequest(filePath, userId, battleId), new RequestListener<UploadFileResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.e(TAG, "Unable to upload battle image on amazon");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(UploadFileResponse response) {
                String imageUrl = response.getFileUrl();
                if (TextUtils.isEmpty(imageUrl)) {
                    Logger.e(TAG, "Unable to upload image on amazon");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                } else {
                    Logger.d(TAG, "Battle image uploaded on amazon successfully");
                    String shareUrl = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battleId);
                    AppUtils.shareOnFacebook(shareDialog, shareUrl, imageUrl);
                }
            }
        });
    }

    /**
     * Used by both the Facebook button and the login callback; built in onAttach.
     */
    private RequestListener<RegisterResponse> facebookRegisterListener;

    /**
     * A null profile in the response means the connection failed, and its error code picks the
     * message shown; otherwise the Facebook share proceeds at once.
     */
    private RequestListener<RegisterResponse> createFacebookRegisterListener() {
        return new ActivityRequestListener<RegisterResponse>(getActivity()) {
        @Override
        public void onRequestFailure(SpiceException e) {
            Logger.e(TAG, "Unable to connect account with Facebook");
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
        }

        @Override
        public void onRequestSuccess(RegisterResponse response) {
            super.onRequestSuccess(response);
            if (response.getProfile() == null) {
                Logger.e(TAG, "Unable to connect account with Facebook");
                Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
            } else {
                Toaster.showSuccess(AppUtils.getString(R.string.text_facebook_connected));
                shareToFacebook();
            }
        }
    };
    }

    /**
     * Used by both the Twitter button and onTwitterConnected; built in onAttach.
     */
    private RequestListener<RegisterResponse> twitterRegisterListener;

    /**
     * A null profile in the response means the connection failed, and its error code picks the
     * message shown; otherwise the tweet composer opens at once.
     */
    private RequestListener<RegisterResponse> createTwitterRegisterListener() {
        return new ActivityRequestListener<RegisterResponse>(getActivity()) {
        @Override
        public void onRequestFailure(SpiceException e) {
            Logger.e(TAG, "Unable to connect account with Twitter");
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
        }

        @Override
        public void onRequestSuccess(RegisterResponse response) {
            super.onRequestSuccess(response);
            if (response.getProfile() == null) {
                Logger.e(TAG, "Unable to connect account with Twitter");
                Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
            } else {
                Toaster.showSuccess(AppUtils.getString(R.string.text_twitter_connected));
                shareToTwitter();
            }
        }
    };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorageDialogClosedEvent(StorageDismissedEvent event) {
    }

    /**
     * Reached after the host finishes a Twitter login; connects with the returned credentials, and
     * the register listener then shares on success.
     */
    @Override
    public void onTwitterConnected(String token, String secret, String userId) {
        connectTwitter(token, secret, userId, twitterRegisterListener);
    }
}
