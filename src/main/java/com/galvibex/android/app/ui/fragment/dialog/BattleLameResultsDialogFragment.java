/*
 * Shows a player's battle results in a dialog: their place, how many players they beat, their
 * place in each game, and their avatar, game and promo images, with buttons to continue or share.
 * Each share button builds a summary picture from the loaded bitmaps with ImageGenerationTask. The
 * native button then opens a share intent, the Twitter button opens a tweet composer, and the
 * Facebook button uploads the picture and opens a Facebook share dialog with it. Before sharing on
 * Facebook or Twitter, the account must be connected with the app's server; the connect callbacks
 * restart the share once the server returns a profile. The host activity provides the share and
 * continue listeners, which are set in onAttach and cleared in onDetach, and Facebook results
 * return through onActivityResult into the shared CallbackManager.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvibex.android.app.task.ImageGenerationCallbacks;
import com.galvibex.android.app.task.ImageGenerationTask;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.BattleImageHelper;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.common.FacebookConstants;
import com.galvibex.android.app.common.ShareConstants;
import com.galvibex.android.app.helper.ShareCallback;
import com.galvibex.android.app.helper.listener.ActivityContinueListener;
import com.galvibex.android.app.helper.listener.ActivityShareListener;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.DraggingView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.Random;

/**
 * Swipeable dialog showing the user's battle results with share options.
 */
public class BattleLameResultsDialogFragment extends BaseDragDialogFragment implements ShareCallback {

    //region Constants

    public static final String TAG = AppUtils.getTag(BattleLameResultsDialogFragment.class);

    //endregion

    //region Views

    @BindView(R.id.text_place)
    TextView mTextPlace;

    /**
     * Container for the defeated-players text; populateViews hides it when defeatedCount is zero
     * or less.
     */
    @BindView(R.id.layout_defeated)
    LinearLayout mLayoutDefeated;

    @BindView(R.id.text_defeated)
    TextView mTextDefeated;

    /**
     * Container for the per-game places text; hidden when AppUtils.formatGamePlaces returns an
     * empty string.
     */
    @BindView(R.id.layout_places)
    LinearLayout mLayoutPlaces;

    @BindView(R.id.text_places)
    TextView mTextPlaces;

    /**
     * The three game image views take the images of games 0, 1 and 2 of the battle, in that order.
     */
    @BindView(R.id.image_game_1)
    ImageView mImageGame1;

    @BindView(R.id.image_game_2)
    ImageView mImageGame2;

    @BindView(R.id.image_game_3)
    ImageView mImageGame3;

    @BindView(R.id.image_profile)
    BezelImageView mImageProfile;

    /**
     * Promo image for the battle; like the avatar and games, it must be loaded before any share
     * can build the summary picture.
     */
    @BindView(R.id.image_battle_promo)
    ImageView mImageBattlePromo;

    @BindView(R.id.button_continue)
    TextView mButtonContinue;

    /**
     * Facebook LoginButton the user never taps directly; the visible Facebook button calls
     * performClick on it when no Facebook session exists.
     */
    @BindView(R.id.button_facebook_hidden)
    LoginButton mButtonFacebookHidden;

    @BindView(R.id.btn_share_facebook)
    TextView mBtnShareFacebook;

    @BindView(R.id.btn_share_twitter)
    TextView mBtnShareTwitter;

    @BindView(R.id.btn_share_native)
    TextView mBtnShareNative;

    /**
     * Shown only when the Twitter button is shown, so it separates the Facebook and Twitter
     * buttons.
     */
    @BindView(R.id.buttons_divider)
    View mButtonsDivider;

    //endregion

    //region Properties

    private int rank;
    /**
     * Read from the arguments and used only for the defeated text; the share paths compute their
     * own defeated count from the battle.
     */
    private int defeatedCount;
    /**
     * Parcelable battle from the arguments; populateViews indexes games and game ranks 0 to 2, so
     * it needs at least three of each.
     */
    private Battle battle;

    /**
     * Host activity cast in onAttach; stays null if the activity does not implement the interface,
     * and every use checks for null.
     */
    private ActivityShareListener shareListener;
    private ActivityContinueListener continueListener;
    /**
     * Created in onCreate and shared by the share dialog and the hidden login button;
     * onActivityResult feeds it so their callbacks fire.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Picks a random share text template on each native or Twitter share.
     */
    private Random random = new Random();

    //endregion

    //region Creation

    public static BattleLameResultsDialogFragment newInstance(int rank, int defeated, Battle battle) {
        // Puts rank, defeated count and battle into the arguments bundle so they survive fragment
        // re-creation; onCreateView reads them back with the same three keys.
        final BattleLameResultsDialogFragment fragment = new BattleLameResultsDialogFragment();
        final Bundle args = new Bundle();
        args.putInt("extra_battle_rank", rank);
        args.putInt("extra_battle_defeated", defeated);
        args.putParcelable("extra_battle", battle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it must be in place before the dialog and its view are
        // created.
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog);

        // required for Facebook
        callbackManager = CallbackManager.Factory.create();
        // Bound to the fragment, so the share result comes back through this fragment's
        // onActivityResult and then to callbackManager.
        shareDialog = new ShareDialog(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupListeners and populateViews use the bound view fields, so they run only after the
        // base class has built the root view.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        //get args
        rank = getArguments().getInt("extra_battle_rank");
        defeatedCount = getArguments().getInt("extra_battle_defeated");
        battle = getArguments().getParcelable("extra_battle");

        // Listeners are registered before the views are filled; setupListeners also relies on
        // shareDialog and callbackManager from onCreate.
        setupListeners();
        populateViews();

        return root;
    }

    @Override
    public int getLayoutId() {
        // Layout resource the base drag dialog inflates for this fragment.
        return R.layout.fragment_dialog_battle_lame_results;
    }

    //endregion

    //region Lifecycle

    @Override
    protected void onDismissRequested() {
        // Only notifies the listener; unlike the continue button and fling callback, it does not
        // call dismiss here.
        if (continueListener != null) {
            continueListener.onContinue();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The connect callbacks are built here and not at field initialization because they are
        // constructed with getActivity(), which is only available once attached.
        facebookConnectCallback = createFacebookConnectCallback();
        twitterConnectCallback = createTwitterConnectCallback();

        // A failed cast is logged, not thrown, so the fragment still works without the listener,
        // and the Twitter login and continue actions are then skipped.
        try {
            shareListener = (ActivityShareListener) context;
        } catch (ClassCastException ex) {
            Logger.error(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(ActivityShareListener.class)));
        }

        try {
            continueListener = (ActivityContinueListener) context;
        } catch (ClassCastException ex) {
            Logger.error(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(ActivityContinueListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches an activity this fragment has left.
        shareListener = null;
        continueListener = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every result to the Facebook SDK so the login and share callbacks registered in
        // setupListeners get their outcome.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    //endregion

    //region Setup

    private void setupListeners() {

        mBtnShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three cases: already connected with the server, so share at once; logged into
                // Facebook but not connected, so send the current token to the server and let the
                // connect callback share; not logged in, so start the hidden login button, whose
                // success connects and then shares.
                if (AppUtils.isFacebookConnected()) {
                    shareFacebookWithImage();
                } else if (AppUtils.isFacebookLoggedIn()) {
                    Logger.debug(TAG, "Already connected with Facebook");
                    connectFacebook(AccessToken.getCurrentAccessToken().getToken(), facebookConnectCallback);
                } else {
                    mButtonFacebookHidden.performClick();
                }
            }
        });

        mBtnShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three cases as Facebook; when not logged in, login is left to the activity,
                // which reports back through onTwitterConnected.
                if (AppUtils.isTwitterConnected()) {
                    shareTwitterWithImage();
                } else if (AppUtils.isTwitterLoggedIn()) {
                    Logger.debug(TAG, "Already connected with Twitter");

                    // The active session's token, secret and user id are what the server connect
                    // request needs.
                    TwitterSession userSession = Twitter.getSessionManager().getActiveSession();
                    TwitterAuthToken authToken = userSession.getAuthToken();
                    connectTwitter(authToken.token, authToken.secret, Long.toString(userSession.getUserId()), twitterConnectCallback);
                } else {
                    if (shareListener != null) {
                        shareListener.performTwitterLogin();
                    }
                }
            }

        });

        mBtnShareNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareNativeWithImage();
            }
        });

        // Notifies the listener before dismissing, so the activity can act while the dialog is
        // still attached.
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (continueListener != null) {
                    continueListener.onContinue();
                }
                dismiss();
            }
        });

        // Callback for the Facebook share dialog: success shows a toast and logs a "fb" share,
        // cancel does nothing, and an error shows the network error message.
        shareDialog.registerCallback(callbackManager,
                new FacebookCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleShareResult((Sharer.Result) result);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    }

                    private void handleShareResult(com.facebook.share.Sharer.Result result) {
                        Toaster.show(AppUtils.getString(R.string.msg_battle_shared));
                        Analytics.logShare("fb", "summary_dialog");
                    }
                });

        // Ties the login flow to this fragment so its result comes back through onActivityResult
        // to callbackManager.
        mButtonFacebookHidden.setFragment(this);
        mButtonFacebookHidden.setReadPermissions(FacebookConstants.READ_PERMISSIONS);
        // On login success, the new access token is sent to the server; facebookConnectCallback
        // then shares when a profile comes back.
        mButtonFacebookHidden.registerCallback(callbackManager,
                new FacebookCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleLoginResult((LoginResult) result);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        Logger.error(TAG, "Unable to connect account with Facebook");
                        Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    }

                    private void handleLoginResult(LoginResult loginResult) {
                        Logger.debug(TAG, "Facebook connected with account");
                        connectFacebook(loginResult.getAccessToken().getToken(), facebookConnectCallback);
                    }

                });

        // Flinging the dialog away has the same effect as the continue button: notify, then
        // dismiss.
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                if (continueListener != null) {
                    continueListener.onContinue();
                }
                dismiss();
            }
        });

        // Buttons are set by which apps are installed, and dragging is turned off after its
        // callback is registered.
        updateShareButtons();
        setDraggingEnabled(false);
    }


    /**
     * Example: Facebook installed and Twitter not shows only the Facebook button, at full width.
     * Neither installed shows only the native button. Both installed shows Facebook, divider and
     * Twitter at their layout widths.
     */
    private void updateShareButtons() {
        boolean fbInstalled = AppUtils.isFacebookInstalled(getActivity());
        boolean twitterInstalled = AppUtils.isTwitterInstalled(getActivity());
        mBtnShareFacebook.setVisibility(fbInstalled ? View.VISIBLE : View.GONE);
        mBtnShareNative.setVisibility((fbInstalled || twitterInstalled) ? View.GONE : View.VISIBLE);
        mBtnShareTwitter.setVisibility(twitterInstalled ? View.VISIBLE : View.GONE);
        mButtonsDivider.setVisibility(twitterInstalled ? View.VISIBLE : View.GONE);

        //make full width for btn
        if (fbInstalled && !twitterInstalled) {
            ViewGroup.LayoutParams params = mBtnShareFacebook.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mBtnShareFacebook.setLayoutParams(params);
        }
        if (twitterInstalled && !fbInstalled) {
            ViewGroup.LayoutParams params = mBtnShareTwitter.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mBtnShareTwitter.setLayoutParams(params);
        }
    }

    //endregion

    //region Data

    private void populateViews() {
        // Stays null when no user is logged in, so the loader shows the avatar placeholder.
        String photo = null;
        if (Profile.getLoggedInUser() != null) {
            photo = Profile.getLoggedInUser().getPhoto();
        }
        ImageLoader.loadImage(mImageProfile, photo, R.drawable.ic_avatar_placeholder);

        // Indexes 0 to 2 throw if the battle has fewer than three games.
        ImageLoader.load(mImageGame1, battle.getGames().get(0).getImage());
        ImageLoader.load(mImageGame2, battle.getGames().get(1).getImage());
        ImageLoader.load(mImageGame3, battle.getGames().get(2).getImage());

        // battle promo photo
        ImageLoader.loadImage(mImageBattlePromo, battle.getPromoImage(), R.drawable.img_battle_photo_placeholder, R.drawable.img_battle_photo_placeholder);

        // Uses the rank argument, while the share paths use battle.getRanks().getBattle().
        mTextPlace.setText(AppUtils.formatPlace(rank));

        mTextDefeated.setText(AppUtils.getString(R.string.text_defeated_people, defeatedCount));
        // Example: defeatedCount 0 keeps the formatted text but hides its whole container.
        mLayoutDefeated.setVisibility(defeatedCount > 0 ? View.VISIBLE : View.GONE);

        // Each game's rank is read from the battle's ranks, again indexed 0 to 2.
        int place1 = battle.getRanks().getGames().get(0).getRank();
        int place2 = battle.getRanks().getGames().get(1).getRank();
        int place3 = battle.getRanks().getGames().get(2).getRank();
        String places = AppUtils.formatGamePlaces(place1, place2, place3);
        mTextPlaces.setText(places);
        // The places row shows only when formatGamePlaces produces text.
        mLayoutPlaces.setVisibility(TextUtils.isEmpty(places) ? View.GONE : View.VISIBLE);
    }

    //endregion

    //region Share

    // on Facebook connected
    private RequestListener<RegisterResponse> facebookConnectCallback;

    /**
     * Handles the server reply to a Facebook connect. A response without a profile counts as
     * failure, and its error code is turned into a message. With a profile, it shares right away,
     * which completes the share the user first tapped.
     */
    private RequestListener<RegisterResponse> createFacebookConnectCallback() {
        return new ActivityRequestListener<RegisterResponse>(getActivity()) {
        @Override
        public void onRequestFailure(SpiceException error) {
            Logger.error(TAG, "Unable to connect account with Facebook");
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
        }

        @Override
        public void onRequestSuccess(RegisterResponse response) {
            super.onRequestSuccess(response);
            if (response.getProfile() == null) {
                Logger.error(TAG, "Unable to connect account with Facebook");
                Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
            } else {
                Toaster.showSuccess(AppUtils.getString(R.string.text_facebook_connected));

                // share now that the account is connected
                shareFacebookWithImage();
            }
        }
    };
    }

    // on Twitter connected
    private RequestListener<RegisterResponse> twitterConnectCallback;

    /**
     * Twitter version of the connect handler; a profile in the response leads straight to
     * shareTwitterWithImage.
     */
    private RequestListener<RegisterResponse> createTwitterConnectCallback() {
        return new ActivityRequestListener<RegisterResponse>(getActivity()) {
        @Override
        public void onRequestFailure(SpiceException error) {
            Logger.error(TAG, "Unable to connect account with Twitter");
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
        }

        @Override
        public void onRequestSuccess(RegisterResponse response) {
            super.onRequestSuccess(response);
            if (response.getProfile() == null) {
                Logger.error(TAG, "Unable to connect account with Twitter");
                Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
            } else {
                Toaster.showSuccess(AppUtils.getString(R.string.text_twitter_connected));

                // share now that the account is connected
                shareTwitterWithImage();
            }
        }
    };
    }


    /**
     * Builds the summary picture and hands it to a share intent. It returns early with a wait
     * message if any of the five images is not loaded yet.
     */
    private void shareNativeWithImage() {

        if (!AppUtils.areImagesLoaded(mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo)) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }

        // The casts assume each loaded drawable is a BitmapDrawable.
        Bitmap avatar = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
        Bitmap game1 = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
        Bitmap game2 = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
        Bitmap game3 = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
        Bitmap promo = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();

        // User id 0 stands for no logged-in user; it still keys the generated image and the share
        // url.
        int userId = (Profile.getLoggedInUser() != null) ? Profile.getLoggedInUser().getId() : 0;
        int battleId = battle.getId();
        // The overall battle place comes from the battle's ranks, not from the rank argument.
        int place = battle.getRanks().getBattle();
        String name = battle.getName();
        int players = battle.getPlayersCount();
        // Example: 10 players and place 3 gives 7 defeated; place 10 gives 0; a place above the
        // player count is clamped to 0 and does not go negative.
        int defeat = (place > players) ? 0 : players - place;
        // Empty string when the battle has no author.
        String author = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
        String ending = battle.getFinish();
        int diamonds = battle.getReceivedDiamonds();

        // Second guard: a loaded view can still hold a BitmapDrawable with no bitmap.
        if (avatar==null || game1==null || game2==null || game3==null || promo == null) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }

        // The task writes the picture to a file keyed by userId and battleId; openNativeShare
        // later finds it with the same pair through BattleImageHelper.getImageUri.
        ImageGenerationTask worker = new ImageGenerationTask(getActivity(), userId, battleId, avatar, game1, game2, game3, promo, place, name, defeat, author, players, ending, diamonds);
        worker.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
            @Override
            public void onGenerationStarted() {
                Logger.debug(TAG, "Image generation started");
            }

            @Override
            public void onImageGenerated(String filePath) {
                Logger.debug(TAG, "Image is generated: " + filePath);
                // The random template takes one format argument, the share url with user and
                // battle ids added by buildShareUrl.
                String messageFormat = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
                String shareUrl = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battle.getId());
                String message = String.format(messageFormat, shareUrl);

                openNativeShare(message, userId, battle.getId());
            }
        });
        worker.execute();

    }

    /**
     * Same input gathering as the native share. The generated file is then uploaded, and the
     * uploaded url is shared through the Facebook share dialog.
     */
    private void shareFacebookWithImage() {
        if (!AppUtils.areImagesLoaded(mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo)) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }

        Bitmap avatar = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
        Bitmap game1 = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
        Bitmap game2 = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
        Bitmap game3 = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
        Bitmap promo = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();

        int userId = (Profile.getLoggedInUser() != null) ? Profile.getLoggedInUser().getId() : 0;
        final int battleId = battle.getId();
        final int place = battle.getRanks().getBattle();
        String name = battle.getName();
        int players = battle.getPlayersCount();
        int defeat = (place > players) ? 0 : players - place;
        String author = battle.getAuthor() != null ? battle.getAuthor().getNickName() : "";
        String ending = battle.getFinish();
        int diamonds = battle.getReceivedDiamonds();

        if (avatar==null || game1==null || game2==null || game3==null || promo == null) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }

        // Final copy of the user id that the listener below captures for the upload.
        final int ownerUserId = userId;
        ImageGenerationTask worker = new ImageGenerationTask(getActivity(), userId, battleId, avatar, game1, game2, game3, promo, place, name, defeat, author, players, ending, diamonds);
        worker.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
            @Override
            public void onGenerationStarted() {
                Logger.debug(TAG, "Image generation started");
            }

            @Override
            public void onImageGenerated(String filePath) {
                Logger.debug(TAG, "Image is generated: " + filePath);
                // A wait message is shown because the upload still has to finish before the share
                // dialog opens.
                Toaster.show(AppUtils.getString(R.string.msg_please_wait));

                // upload and share on Facebook after that
                uploadImageAndShare(ownerUserId, battleId, filePath);
            }
        });
        worker.execute();
    }

    /**
     * Same picture generation as the other paths, but the author is the full name rather than the
     * nickname, and only avatar and game bitmaps are null-checked below.
     */
    private void shareTwitterWithImage() {
        if (!AppUtils.areImagesLoaded(mImageProfile, mImageGame1, mImageGame2, mImageGame3, mImageBattlePromo)) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }

        Bitmap avatar = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
        Bitmap game1 = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
        Bitmap game2 = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
        Bitmap game3 = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
        Bitmap promo = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();

        int userId = (Profile.getLoggedInUser() != null) ? Profile.getLoggedInUser().getId() : 0;
        final int battleId = battle.getId();
        final int place = battle.getRanks().getBattle();
        String name = battle.getName();
        int players = battle.getPlayersCount();
        int defeat = (place > players) ? 0 : players - place;
        String author = battle.getAuthor() != null ? battle.getAuthor().getFullName() : "";
        String ending = battle.getFinish();
        int diamonds = battle.getReceivedDiamonds();

        if (avatar==null || game1==null || game2==null || game3==null) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }

        final int ownerUserId = userId;
        ImageGenerationTask worker = new ImageGenerationTask(getActivity(), userId, battleId, avatar, game1, game2, game3, promo, place, name, defeat, author, players, ending, diamonds);
        worker.setListener(new ImageGenerationCallbacks.ImageGenerationListener() {
            @Override
            public void onGenerationStarted() {
                Logger.debug(TAG, "Image generation started");
            }

            @Override
            public void onImageGenerated(String filePath) {
                Logger.debug(TAG, "Image is generated: " + filePath);

                String messageFormat = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
                // The message embeds the battle's share url as-is, without the user and battle ids
                // that buildShareUrl adds on the other two paths.
                String message = String.format(messageFormat, battle.getShareUrl());

                // now we can actually tweet on this image
                postTweet(message, ownerUserId, battle.getId());


            }
        });
        worker.execute();

    }

    /**
     * Attaches the generated file found by userId and battleId; if the builder is null, nothing is
     * shown and no share is logged.
     */
    private void postTweet(String message, int userId, int battleId) {
        TweetComposer.Builder tweetComposer = AppUtils.createTweetBuilder(getActivity(), message,
                BattleImageHelper.getImageUri(getActivity(), userId, battleId));
        if (tweetComposer != null) {
            tweetComposer.show();
            Analytics.logShare("tw", "summary_dialog");
        }
    }

    /**
     * Starts the share intent with the message and the generated image's uri, then logs a "native"
     * share.
     */
    private void openNativeShare(String message, int userId, int battleId) {
        startActivity(AppUtils.createShareIntent(message, BattleImageHelper.getImageUri(getActivity(), userId, battleId)));
        Analytics.logShare("native", "summary_dialog");
    }


    /**
     * Uploads the generated file through the spice manager. An empty returned url is treated like
     * a failed request. Otherwise the Facebook share dialog gets the built link url and the
     * uploaded image url.
     */
    private void uploadImageAndShare(final int userId, final int battleId, String filePath) {

        UploadFileRequest request = new UploadFileRequest(filePath, userId, battleId);
        getSpiceManager().execute(request, new RequestListener<UploadFileResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(TAG, "Unable to upload battle image on amazon");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(UploadFileResponse uploadFileResponse) {
                String url = uploadFileResponse.getFileUrl();
                if (TextUtils.isEmpty(url)) {
                    Logger.error(TAG, "Unable to upload image on amazon");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                } else {
                    Logger.debug(TAG, "Battle image uploaded on amazon successfully");
                    String linkUrl = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battleId);
                    AppUtils.shareOnFacebook(shareDialog, linkUrl, url);
                }
            }
        });
    }
    //endregion

    @Override
    public void onTwitterConnected(String token, String tokenSecret, String userId) {
        // Called back after the activity's Twitter login; the connect callback then starts the
        // tweet once the server returns a profile.
        connectTwitter(token, tokenSecret, userId, twitterConnectCallback);
    }
}
