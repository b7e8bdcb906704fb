/*
 * Shows a finished battle's summary in a dialog (the user's place, people defeated, hamsters won,
 * three game images, the avatar and a promo image) and offers sharing or continuing. newInstance
 * packs the results into arguments, and onCreateView reads them back, wires the buttons and fills
 * the views. Each share path first checks that all images are loaded, then renders a composite
 * image with ImageGenerationTask. It then hands the image to the system share sheet or the tweet
 * composer, or uploads it and opens the Facebook share dialog. Facebook and Twitter sharing first
 * link the account through connectFacebook or connectTwitter when needed, and the RegisterResponse
 * callbacks then restart the matching share.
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
import com.galvibex.android.app.task.ImageGenerationTask;
import com.galvibex.android.app.task.ImageGenerationCallbacks.ImageGenerationListener;
import com.galvibex.android.app.util.BattleImageHelper;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.RegisterResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.common.FacebookConstants;
import com.galvibex.android.app.common.ShareConstants;
import com.galvibex.android.app.helper.listener.ActivityContinueListener;
import com.galvibex.android.app.helper.listener.ActivityShareListener;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.ShareCallback;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.DraggingView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Random;

/**
 * Dialog fragment that shows the user's battle results and sharing options.
 */
public class BattleGoodResultsDialogFragment extends BaseDragDialogFragment implements ShareCallback {

    /**
     * Log tag passed to every Logger call in this class.
     */
    public static final String TAG = AppUtils.getTag(BattleGoodResultsDialogFragment.class);

    /**
     * Argument keys: newInstance writes them and onCreateView reads them back, so a key changed in
     * one place must change in both.
     */
    private static final String BUNDLE_EXTRA_BATTLE = "extra_battle";
    private static final String BUNDLE_EXTRA_BATTLE_RANK = "extra_battle_rank";
    private static final String BUNDLE_EXTRA_BATTLE_DEFEATED = "extra_battle_defeated";
    private static final String BUNDLE_EXTRA_BATTLE_HAMSTERS = "extra_battle_hamsters";

    /**
     * setupListeners and bindBattleData use these views right after super.onCreateView returns, so
     * they must be bound by then.
     */
    @BindView(R.id.text_place) TextView mTextPlace;
    @BindView(R.id.text_defeated) TextView mTextDefeated;
    @BindView(R.id.layout_defeated) LinearLayout mLayoutDefeated;
    @BindView(R.id.layout_places) LinearLayout mLayoutPlaces;
    @BindView(R.id.image_profile) BezelImageView mImageProfile;
    @BindView(R.id.text_hamsters) TextView mTextHamsters;
    @BindView(R.id.text_places) TextView mTextPlaces;
    @BindView(R.id.button_continue) TextView mButtonContinue;
    @BindView(R.id.button_share_native) TextView mBtnShareNative;
    @BindView(R.id.button_share_twitter) TextView mBtnShareTwitter;
    @BindView(R.id.button_share_facebook) TextView mBtnShareFacebook;
    /**
     * Never clicked by the user directly; the visible Facebook button calls performClick on it to
     * start the Facebook login flow when no SDK session exists.
     */
    @BindView(R.id.button_facebook_hidden) LoginButton mButtonFacebookHidden;
    @BindView(R.id.view_buttons_divider) View mButtonsDivider;
    /**
     * Filled from the first three games in order; every share path reads their bitmaps together
     * with the avatar and promo image.
     */
    @BindView(R.id.image_game1) ImageView mImageGame1;
    @BindView(R.id.image_game2) ImageView mImageGame2;
    @BindView(R.id.image_game3) ImageView mImageGame3;
    @BindView(R.id.image_battle_promo) ImageView mImageBattlePromo;

    /**
     * Shared by the native and Twitter share callbacks to pick one of ShareConstants.SHARE_TEXTS.
     */
    private Random random = new Random();
    /**
     * Cast from the activity in onAttach and cleared in onDetach; each stays null if the activity
     * lacks the interface, which is why every use is null-checked.
     */
    private ActivityContinueListener continueListener;
    private ActivityShareListener shareListener;
    /**
     * One manager serves both the share dialog and the hidden login button; onActivityResult feeds
     * it so their callbacks fire.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Copied from the arguments in onCreateView; rank here is the value passed to newInstance,
     * while the share paths read battle.getRanks().getBattle() instead.
     */
    private Battle battle;
    private int rank;
    private int defeatedCount;
    private int hamsters;

    /**
     * Creates a new instance of BattleGoodResultsDialogFragment.
     * 
     * @return new instance of BattleGoodResultsDialogFragment
     */
    public static BattleGoodResultsDialogFragment newInstance(int battleRank, int defeatedCount, int hamstersWon, Battle battle) {
        // Values go into the argument Bundle rather than fields so they survive the fragment being
        // re-created; the Battle must therefore be Parcelable.
        BattleGoodResultsDialogFragment df = new BattleGoodResultsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_EXTRA_BATTLE_RANK, battleRank);
        args.putInt(BUNDLE_EXTRA_BATTLE_DEFEATED, defeatedCount);
        args.putInt(BUNDLE_EXTRA_BATTLE_HAMSTERS, hamstersWon);
        args.putParcelable(BUNDLE_EXTRA_BATTLE, battle);
        df.setArguments(args);
        return df;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_battle_good_results;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog style without a title bar, using the app's dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog);

        // Created in onCreate, before onCreateView calls setupListeners, which registers callbacks
        // on it and on shareDialog; moving these lines later would register on null.
        callbackManager = CallbackManager.Factory.create();
        // Built with this fragment, so the share dialog's results come back through this
        // fragment's onActivityResult.
        shareDialog = new ShareDialog(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout first; everything below relies on the bound views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments is only filled when the fragment was made by newInstance; a fragment built
        // any other way fails here.
        rank = getArguments().getInt(BUNDLE_EXTRA_BATTLE_RANK);
        defeatedCount = getArguments().getInt(BUNDLE_EXTRA_BATTLE_DEFEATED);
        hamsters = getArguments().getInt(BUNDLE_EXTRA_BATTLE_HAMSTERS);
        battle = getArguments().getParcelable(BUNDLE_EXTRA_BATTLE);
        // The fields are set first because bindBattleData reads battle, rank, defeatedCount and
        // hamsters.
        setupListeners();
        bindBattleData();
        return view;
    }

    @Override
    protected void onDismissRequested() {
        // Only notifies the activity; unlike the continue button, no dismiss call is made here.
        if (continueListener != null) {
            continueListener.onContinue();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built here because ActivityRequestListener needs the activity; onAttach runs before
        // onCreateView, so both callbacks exist before any share button can be clicked.
        facebookLoginCallback = createFacebookLoginCallback(activity);
        twitterLoginCallback = createTwitterLoginCallback(activity);
        try {
            // A failed cast is only logged; the listener stays null and the actions that need it
            // silently do nothing.
            shareListener = (ActivityShareListener) activity;
        } catch (ClassCastException cce) {
            Logger.logError(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(ActivityShareListener.class)));
        }
        try {
            continueListener = (ActivityContinueListener) activity;
        } catch (ClassCastException cce) {
            Logger.logError(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(ActivityContinueListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the references keeps later callbacks from reaching an activity that is no
        // longer attached.
        shareListener = null;
        continueListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to callbackManager is what delivers both Facebook login results and share
        // results to the callbacks registered in setupListeners.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupListeners() {
        mBtnShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three cases: an app-linked account shares at once; an SDK session without a link
                // sends the current token to connectFacebook, whose success callback calls
                // shareToFacebook; with no session the hidden login button starts login, and its
                // callback then connects.
                if (!AppUtils.isFacebookConnected()) {
                    if (AppUtils.isFacebookLoggedIn()) {
                        Logger.logInfo(TAG, "Already connected with Facebook");
                        connectFacebook(AccessToken.getCurrentAccessToken().getToken(), facebookLoginCallback);
                    } else {
                        mButtonFacebookHidden.performClick();
                    }
                } else {
                    shareToFacebook();
                }
            }
        });
        mBtnShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same three cases as Facebook; with no Twitter session the activity runs the
                // login, and the result returns through onTwitterConnected.
                if (!AppUtils.isTwitterConnected()) {
                    if (AppUtils.isTwitterLoggedIn()) {
                        Logger.logInfo(TAG, "Already connected with Twitter");
                        // Token, secret and the numeric user id (as a string) come from the SDK's
                        // active session.
                        final TwitterSession session = com.twitter.sdk.android.Twitter.getSessionManager().getActiveSession();
                        final TwitterAuthToken authToken = session.getAuthToken();
                        connectTwitter(authToken.token, authToken.secret, Long.toString(session.getUserId()), twitterLoginCallback);
                    } else {
                        if (shareListener != null) {
                            shareListener.performTwitterLogin();
                        }
                    }
                } else {
                    shareToTwitter();
                }
            }
        });
        mBtnShareNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateAndShareNatively();
            }
        });
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue notifies the activity before dismissing, so the activity learns of it
                // before the dialog goes away.
                if (continueListener != null) {
                    continueListener.onContinue();
                }
                dismiss();
            }
        });
        // Share result: success shows a toast and logs an "fb" share, cancel does nothing, an
        // error shows the network error message.
        shareDialog.registerCallback(callbackManager, new FacebookCallback() {

            @Override
            public void onSuccess(Object result) {
                onShareResult((Sharer.Result) result);
            }

            // Helper called only from onSuccess after the cast.
            public void onShareResult(Sharer.Result result) {
                Toaster.show(AppUtils.getString(R.string.msg_battle_shared));
                Analytics.logShare("fb", "summary_dialog");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
        // Tying the login button to this fragment makes the login result arrive in this fragment's
        // onActivityResult, which forwards it to callbackManager.
        mButtonFacebookHidden.setFragment(this);
        mButtonFacebookHidden.setReadPermissions(FacebookConstants.READ_PERMISSIONS);
        mButtonFacebookHidden.registerCallback(callbackManager, new FacebookCallback() {

            @Override
            public void onSuccess(Object result) {
                onLoginResult((LoginResult) result);
            }

            public void onLoginResult(LoginResult loginResult) {
                Logger.logInfo(TAG, "Facebook connected with account");
                // A fresh login takes the same route as an existing session: its token goes to
                // connectFacebook, and sharing resumes on success.
                connectFacebook(loginResult.getAccessToken().getToken(), facebookLoginCallback);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Logger.logError(TAG, "Unable to connect account with Facebook");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
        // A fling away acts like the continue button, though dragging is switched off at the end
        // of this method.
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                if (continueListener != null) {
                    continueListener.onContinue();
                }
                dismiss();
            }
        });
        updateShareButtons();
        setDraggingEnabled(false);
    }

    /**
     * Shows share buttons by which apps are installed. Example: Facebook installed, Twitter not
     * gives a Facebook button widened to MATCH_PARENT, with the Twitter button, native button and
     * divider hidden. Neither installed shows only the native button. Both installed shows both
     * buttons and the divider.
     */
    private void updateShareButtons() {
        boolean isFacebookInstalled = AppUtils.isFacebookInstalled(getActivity());
        boolean isTwitterInstalled = AppUtils.isTwitterInstalled(getActivity());
        mBtnShareFacebook.setVisibility(isFacebookInstalled ? View.VISIBLE : View.GONE);
        mBtnShareNative.setVisibility(!isFacebookInstalled && !isTwitterInstalled ? View.VISIBLE : View.GONE);
        mBtnShareTwitter.setVisibility(isTwitterInstalled ? View.VISIBLE : View.GONE);
        mButtonsDivider.setVisibility(!isTwitterInstalled ? View.GONE : View.VISIBLE);
        if (isFacebookInstalled && !isTwitterInstalled) {
            ViewGroup.LayoutParams params = mBtnShareFacebook.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mBtnShareFacebook.setLayoutParams(params);
        }
        if (isTwitterInstalled && !isFacebookInstalled) {
            ViewGroup.LayoutParams params = mBtnShareTwitter.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mBtnShareTwitter.setLayoutParams(params);
        }
    }

    private void bindBattleData() {
        // avatar stays null when no user is logged in; the placeholder resource is passed along
        // with it.
        String avatar = null;
        if (Profile.getLoggedInUser() != null) {
            avatar = Profile.getLoggedInUser().getPhoto();
        }
        ImageLoader.loadImage(mImageProfile, avatar, R.drawable.ic_avatar_placeholder);
        // Requires the battle to have at least three games, since get(0) to get(2) throw
        // otherwise.
        ImageLoader.loadImage(mImageGame1, battle.getGames().get(0).getImage());
        ImageLoader.loadImage(mImageGame2, battle.getGames().get(1).getImage());
        ImageLoader.loadImage(mImageGame3, battle.getGames().get(2).getImage());
        ImageLoader.loadImage(mImageBattlePromo, battle.getPromoImage(), R.drawable.img_battle_photo_placeholder,
                R.drawable.img_battle_photo_placeholder);

        mTextPlace.setText(AppUtils.formatPlace(rank));
        mTextDefeated.setText(AppUtils.getString(R.string.text_defeated_people, defeatedCount));
        // The defeated row is hidden when nobody was defeated (count 0 or less).
        mLayoutDefeated.setVisibility(defeatedCount > 0 ? View.VISIBLE : View.GONE);
        mTextHamsters.setText(AppUtils.getString(R.string.text_won_hamsters, hamsters));

        // The battle's game ranks must also hold at least three entries.
        final int place1 = battle.getRanks().getGames().get(0).getRank();
        final int place2 = battle.getRanks().getGames().get(1).getRank();
        final int place3 = battle.getRanks().getGames().get(2).getRank();
        String places = AppUtils.formatGamePlaces(place1, place2, place3);
        mTextPlaces.setText(places);
        // The places row is hidden when formatGamePlaces returns an empty string.
        mLayoutPlaces.setVisibility(TextUtils.isEmpty(places) ? View.GONE : View.VISIBLE);
    }

    /**
     * Native share: renders the summary image, then picks a random share text, fills in the share
     * URL built from the battle URL, user id and battle id, and opens the system share intent.
     */
    private void generateAndShareNatively() {
        final ImageView[] images = { mImageProfile, mImageGame1, mImageGame2, mImageGame3,
                mImageBattlePromo };
        // The casts below need each drawable to be a BitmapDrawable, so this guard has to run
        // first.
        if (!AppUtils.areImagesLoaded(images)) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }
        final Bitmap avatar = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
        final Bitmap game1 = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
        final Bitmap game2 = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
        final Bitmap game3 = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
        final Bitmap promo = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();
        // userId is 0 when no user is logged in; that 0 then goes into image generation and the
        // share URL.
        int userId = 0;
        if (Profile.getLoggedInUser() != null) {
            userId = Profile.getLoggedInUser().getId();
        }
        final int finalUserId = userId;
        final int battleId = battle.getId();
        // The rank drawn on the image comes from the battle's ranks, not from the rank argument
        // shown in the dialog.
        final int rank = battle.getRanks().getBattle();
        final String title = battle.getName();
        final int pCount = battle.getPlayersCount();
        // Example: 10 players and rank 3 give 7 defeated; rank 12 with 10 players gives 0 instead
        // of -2.
        final int defeated = rank > pCount ? 0 : pCount - rank;
        final String authorName = (battle.getAuthor() != null) ? battle.getAuthor().getNickName() : "";
        final String endDate = battle.getFinish();
        final int prize = battle.getReceivedDiamonds();
        // A second check, made after the bitmaps are read, since a drawable can hold a null
        // bitmap.
        if (avatar == null || game1 == null || game2 == null || game3 == null || promo == null) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }
        ImageGenerationTask worker = new ImageGenerationTask(getActivity(), userId, battleId, avatar, game1, game2,
                game3, promo, rank, title, defeated, authorName, pCount, endDate, prize);
        worker.setListener(new ImageGenerationListener() {

            @Override
            public void onGenerationStarted() {
                Logger.logInfo(TAG, "Image generation started");
            }

            @Override
            public void onImageGenerated(String filePath) {
                Logger.logInfo(TAG, "Image is generated: " + filePath);
                // A random template gets the URL through String.format; a template without a
                // format specifier simply ignores the argument.
                String s = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
                String battleUrl = AppUtils.buildShareUrl(battle.getShareUrl(), finalUserId, battle.getId());
                s = String.format(s, battleUrl);
                // The whole formatted text, not just the URL, goes in as the first argument.
                startNativeShare(s, finalUserId, battle.getId());
            }

        });
        worker.execute();
    }

    /**
     * Facebook share: same preparation as the native path, but after generation the file is
     * uploaded and the returned file URL is shared through shareDialog.
     */
    private void shareToFacebook() {
        final ImageView[] images = { mImageProfile, mImageGame1, mImageGame2, mImageGame3,
                mImageBattlePromo };
        if (!AppUtils.areImagesLoaded(images)) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }
        final Bitmap avatar = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
        final Bitmap game1 = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
        final Bitmap game2 = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
        final Bitmap game3 = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
        final Bitmap promo = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();
        int userId = 0;
        if (Profile.getLoggedInUser() != null) {
            userId = Profile.getLoggedInUser().getId();
        }
        final int finalUserId = userId;
        final int battleId = battle.getId();
        final int rank = battle.getRanks().getBattle();
        final String title = battle.getName();
        final int pCount = battle.getPlayersCount();
        final int defeated = rank > pCount ? 0 : pCount - rank;
        final String authorName = (battle.getAuthor() != null) ? battle.getAuthor().getNickName() : "";
        final String endDate = battle.getFinish();
        final int prize = battle.getReceivedDiamonds();
        if (avatar == null || game1 == null || game2 == null || game3 == null || promo == null) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }
        ImageGenerationTask worker = new ImageGenerationTask(getActivity(), userId, battleId, avatar, game1, game2,
                game3, promo, rank, title, defeated, authorName, pCount, endDate, prize);
        worker.setListener(new ImageGenerationListener() {

            @Override
            public void onGenerationStarted() {
                Logger.logInfo(TAG, "Image generation started");
            }

            @Override
            public void onImageGenerated(String filePath) {
                Logger.logInfo(TAG, "Image is generated: " + filePath);
                // A wait message, because the upload still has to finish before the share dialog
                // opens.
                Toaster.show(AppUtils.getString(R.string.msg_please_wait));
                uploadBattleImage(finalUserId, battleId, filePath);
            }

        });
        worker.execute();
    }

    /**
     * Twitter share: same preparation, except the author's full name is used. The tweet text is
     * formatted with the battle's raw share URL instead of the user-specific one built by
     * buildShareUrl.
     */
    private void shareToTwitter() {
        final ImageView[] images = { mImageProfile, mImageGame1, mImageGame2, mImageGame3,
                mImageBattlePromo };
        if (!AppUtils.areImagesLoaded(images)) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }
        final Bitmap avatar = ((BitmapDrawable) mImageProfile.getDrawable()).getBitmap();
        final Bitmap game1 = ((BitmapDrawable) mImageGame1.getDrawable()).getBitmap();
        final Bitmap game2 = ((BitmapDrawable) mImageGame2.getDrawable()).getBitmap();
        final Bitmap game3 = ((BitmapDrawable) mImageGame3.getDrawable()).getBitmap();
        final Bitmap promo = ((BitmapDrawable) mImageBattlePromo.getDrawable()).getBitmap();
        int userId = 0;
        if (Profile.getLoggedInUser() != null) {
            userId = Profile.getLoggedInUser().getId();
        }
        final int finalUserId = userId;
        final int battleId = battle.getId();
        final int rank = battle.getRanks().getBattle();
        final String title = battle.getName();
        final int pCount = battle.getPlayersCount();
        final int defeated = rank > pCount ? 0 : pCount - rank;
        final String authorName = (battle.getAuthor() != null) ? battle.getAuthor().getFullName() : "";
        final String endDate = battle.getFinish();
        final int prize = battle.getReceivedDiamonds();
        if (avatar == null || game1 == null || game2 == null || game3 == null) {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }
        ImageGenerationTask worker = new ImageGenerationTask(getActivity(), userId, battleId, avatar, game1, game2,
                game3, promo, rank, title, defeated, authorName, pCount, endDate, prize);
        worker.setListener(new ImageGenerationListener() {

            @Override
            public void onGenerationStarted() {
                Logger.logInfo(TAG, "Image generation started");
            }

            @Override
            public void onImageGenerated(String filePath) {
                Logger.logInfo(TAG, "Image is generated: " + filePath);
                // Uses the same shared random and templates as the native share.
                String text = AppUtils.pickRandom(ShareConstants.SHARE_TEXTS, random);
                text = String.format(text, battle.getShareUrl());
                openTweetComposer(text, finalUserId, battle.getId());
            }

        });
        worker.execute();
    }

    /**
     * createTweetBuilder may return null; then no composer opens and no share is logged. The image
     * Uri comes from the same user and battle ids that were given to the generation task.
     */
    private void openTweetComposer(String tweetText, int userId, int battleId) {
        final com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder composer = AppUtils.createTweetBuilder(getActivity(), tweetText,
                BattleImageHelper.getImageUri(getActivity(), userId, battleId));
        if (composer != null) {
            composer.show();
            Analytics.logShare("tw", "summary_dialog");
        }
    }

    /**
     * Called through ShareCallback once the activity has finished a Twitter login; the credentials
     * go to connectTwitter, and its success callback calls shareToTwitter.
     */
    @Override
    public void onTwitterConnected(String authToken, String authTokenSecret, String userId) {
        connectTwitter(authToken, authTokenSecret, userId, twitterLoginCallback);
    }

    private void startNativeShare(String battleUrl, int userId, int battleId) {
        // The share is logged as soon as the chooser starts, whether or not the user completes it.
        startActivity(AppUtils.createShareIntent(battleUrl, BattleImageHelper.getImageUri(getActivity(), userId, battleId)));
        Analytics.logShare("native", "summary_dialog");
    }

    /**
     * Uploads the generated file. A failure or an empty file URL shows a network error; on success
     * the file URL and a share URL built from user and battle ids go to the Facebook share dialog,
     * whose outcome reaches the callback registered in setupListeners.
     */
    private void uploadBattleImage(final int userId, final int battleId, String imagePathToUpload) {
        UploadFileRequest battleUploadRequest = new UploadFileRequest(imagePathToUpload, userId, battleId);
        getSpiceManager().execute(battleUploadRequest, new RequestListener<UploadFileResponse>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.logError(TAG, "Unable to upload battle image on amazon");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }

            @Override
            public void onRequestSuccess(UploadFileResponse response) {
                String fileUrl = response.getFileUrl();
                if (TextUtils.isEmpty(fileUrl)) {
                    Logger.logError(TAG, "Unable to upload image on amazon");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                } else {
                    Logger.logInfo(TAG, "Battle image uploaded on amazon successfully");
                    String shareUrl = AppUtils.buildShareUrl(battle.getShareUrl(), userId, battleId);
                    AppUtils.shareOnFacebook(shareDialog, shareUrl, fileUrl);
                }
            }
        });
    }

    /**
     * Set in onAttach and passed to connectFacebook; it stays null until the fragment is attached.
     */
    private RequestListener<RegisterResponse> facebookLoginCallback;

    private RequestListener<RegisterResponse> createFacebookLoginCallback(Activity activity) {
        return new ActivityRequestListener<RegisterResponse>(
            activity) {

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            Logger.logError(TAG, "Unable to connect account with Facebook");
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
        }

        @Override
        public void onRequestSuccess(RegisterResponse response) {
            // The base listener's handling runs before the profile check.
            super.onRequestSuccess(response);
            // A response without a profile means the account was not linked; the error code is
            // turned into the message shown.
            if (response.getProfile() == null) {
                Logger.logError(TAG, "Unable to connect account with Facebook");
                Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
            } else {
                Toaster.showSuccess(AppUtils.getString(R.string.text_facebook_connected));
                // On success the share that triggered the linking is resumed.
                shareToFacebook();
            }
        }

    };
    }

    /**
     * Set in onAttach and passed to connectTwitter, both from the Twitter button and from
     * onTwitterConnected.
     */
    private RequestListener<RegisterResponse> twitterLoginCallback;

    private RequestListener<RegisterResponse> createTwitterLoginCallback(Activity activity) {
        return new ActivityRequestListener<RegisterResponse>(activity) {

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            Logger.logError(TAG, "Unable to connect account with Twitter");
            Toaster.show(AppUtils.getString(R.string.msg_network_error));
        }

        @Override
        public void onRequestSuccess(RegisterResponse response) {
            super.onRequestSuccess(response);
            // As with Facebook, a missing profile means the link failed and the error code decides
            // the message.
            if (response.getProfile() == null) {
                Logger.logError(TAG, "Unable to connect account with Twitter");
                Toaster.show(AppUtils.getErrorMessage(response.getErrorCode()));
            } else {
                Toaster.showSuccess(AppUtils.getString(R.string.text_twitter_connected));
                // On success the Twitter share is resumed.
                shareToTwitter();
            }
        }
    };
    }

}
