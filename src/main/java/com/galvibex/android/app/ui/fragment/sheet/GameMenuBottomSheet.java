/*
 * Shows a bottom-sheet menu over a game with items for favouriting, ghost and sound toggles,
 * sharing, rankings or battle results, a launcher shortcut, the developer page and a bug report.
 * One of two factories packs the game and options into the arguments Bundle, onCreateView copies
 * them into fields, and refreshMenuItems and then onViewCreated set each item's icon, label and
 * visibility from those fields. Ghost and sound clicks call the host through Listener, which is
 * taken from the context in onAttach. Favour changes are sent to the API, and the reply callbacks
 * correct the Game's favoured flag and the heart item.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.DisfavourGameRequest;
import com.galvibex.android.app.client.request.FavourGameRequest;
import com.galvibex.android.app.client.response.DisfavourGameResponse;
import com.galvibex.android.app.client.response.FavourGameResponse;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.BattleResultsActivity;
import com.galvibex.android.app.ui.activity.DeveloperActivity;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.activity.GameRankingsActivity;
import com.galvibex.android.app.ui.activity.ShareActivity;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.ReportBugDialogFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Used for showing the in-game menu dialog.
 */
public class GameMenuBottomSheet extends BaseBottomDialogFragment {

    public static final String TAG = AppUtils.getTag(GameMenuBottomSheet.class);
    private static final String EXTRA_FROM_GAME_DETAIL = "extra_from_game_detail";
    private static final String EXTRA_GAME = "extra_game";
    private static final String EXTRA_BATTLE = "extra_battle";
    private static final String EXTRA_IS_BATTLE_MODE = "extra_is_battle_mode";
    private static final String EXTRA_SCREEN = "extra_screen";
    private static final String EXTRA_HIGHSCORE = "key_highscore";
    private static final String EXTRA_IS_GHOST_MODE = "extra_is_ghost_mode";
    /**
     * Public, unlike the other keys, so code outside this class can use the same key name.
     */
    public static final String EXTRA_SHOW_GHOST_MODE_IN_MENU = "extra_show_ghost_mode_in_menu";
    private static final String EXTRA_GAME_MUTED = "extra_game_muted";

    @BindView(R.id.menu_item_heart)
    TextView mHeartTextView;

    @BindView(R.id.menu_item_ghost)
    TextView mGhostTextView;

    @BindView(R.id.menu_item_sounds)
    TextView mSoundsTextView;

    @BindView(R.id.menu_item_add_game)
    TextView mAddGameTextView;

    @BindView(R.id.menu_item_send_game)
    TextView mTextSend;

    @BindView(R.id.menu_item_leaderboard)
    TextView mTextLeaderboard;

    /**
     * Set in onAttach and used to load item drawables, including inside the API callbacks.
     */
    private Context context;
    /**
     * True only through the eight-argument factory; it decides whether ghost and sound items are
     * configured or hidden and whether onSendGameClick keeps the passed highScore.
     */
    private boolean fromGameDetail;
    private Game game;
    private NewBattle battle;
    private boolean battleMode;
    private String screen;
    /**
     * Comes from the arguments, but when the sheet was not opened from the game detail,
     * onSendGameClick replaces it with the game's own score.
     */
    private int highScore;
    private boolean ghostMode;
    private boolean showGhostModeInMenu;
    private boolean gameMuted;
    private Listener listener;
    /**
     * Holds the Picasso Target in a field so it stays strongly reachable while the image loads,
     * since Picasso keeps targets only by weak reference and could otherwise drop the callback.
     */
    private Target shortcutTarget;

    /**
     * Full form used from a running game; fromGameDetail is stored as true, so the ghost and sound
     * items are configured from the passed flags.
     */
    public static GameMenuBottomSheet newInstance(Game game, NewBattle battle, boolean battleMode, String screen, int highScore, boolean isGhostMode, boolean showGhostModeInMenu, boolean isGameMuted) {
        GameMenuBottomSheet fragment = new GameMenuBottomSheet();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FROM_GAME_DETAIL, true);
        args.putParcelable(EXTRA_GAME, game);
        args.putSerializable(EXTRA_BATTLE, battle);
        args.putBoolean(EXTRA_IS_BATTLE_MODE, battleMode);
        args.putString(EXTRA_SCREEN, screen);
        args.putInt(EXTRA_HIGHSCORE, highScore);
        args.putBoolean(EXTRA_IS_GHOST_MODE, isGhostMode);
        args.putBoolean(EXTRA_SHOW_GHOST_MODE_IN_MENU, showGhostModeInMenu);
        args.putBoolean(EXTRA_GAME_MUTED, isGameMuted);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Short form: no battle is stored, so it reads back as null and refreshMenuItems returns
     * early, while the unset booleans read back as false and highScore as 0.
     */
    public static GameMenuBottomSheet newInstance(Game game, String screen) {
        GameMenuBottomSheet fragment = new GameMenuBottomSheet();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FROM_GAME_DETAIL, false);
        args.putParcelable(EXTRA_GAME, game);
        args.putString(EXTRA_SCREEN, screen);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_game_menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // refreshMenuItems below writes to the bound TextViews, so they must already be bound when
        // the base onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // getArguments() is assumed non-null, which holds because both factories call
        // setArguments.
        fromGameDetail = getArguments().getBoolean(EXTRA_FROM_GAME_DETAIL);
        game = getArguments().getParcelable(EXTRA_GAME);
        battle = (NewBattle) getArguments().getSerializable(EXTRA_BATTLE);
        battleMode = getArguments().getBoolean(EXTRA_IS_BATTLE_MODE);
        screen = getArguments().getString(EXTRA_SCREEN);

        highScore = getArguments().getInt(EXTRA_HIGHSCORE);
        ghostMode = getArguments().getBoolean(EXTRA_IS_GHOST_MODE);
        showGhostModeInMenu = getArguments().getBoolean(EXTRA_SHOW_GHOST_MODE_IN_MENU);
        gameMuted = getArguments().getBoolean(EXTRA_GAME_MUTED);

        battleMode = getArguments().getBoolean(EXTRA_IS_BATTLE_MODE);
        refreshMenuItems();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expands the sheet when the dialog is shown, so it opens at full height instead of a
        // partial peek.
        dialog.setOnShowListener((DialogInterface.OnShowListener) di -> expandBottomSheet(di));

        final int sdkVersion = Build.VERSION.SDK_INT;
        // The custom window background is applied only on API 27 and later; older versions keep
        // the dialog's default.
        if (sdkVersion >= Build.VERSION_CODES.O_MR1) {
            setSheetBackground(dialog);
        }
        return dialog;
    }

    /**
     * Workaround to show full bottom sheet on first appearance.
     */
    private static void expandBottomSheet(DialogInterface di) {
        BottomSheetDialog d = (BottomSheetDialog) di;
        // design_bottom_sheet is the Material library's id for the frame that holds the sheet
        // content, and its BottomSheetBehavior controls the expanded state.
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView runs first, so in detail mode the sound item's visibility was already set
        // by refreshMenuItems and is left unchanged here.
        if (fromGameDetail) {
            mGhostTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, ghostMode ? R.drawable.ic_ingame_ghost_on : R.drawable.ic_ingame_ghost_off), null, null, null);
            mGhostTextView.setText(getString(ghostMode ? R.string.action_ghost_on : R.string.action_ghost_off));
            mGhostTextView.setVisibility(showGhostModeInMenu ? View.VISIBLE : View.GONE);

            mSoundsTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, gameMuted ? R.drawable.ic_ingame_sounds_off : R.drawable.ic_ingame_sounds_on), null, null, null);
            mSoundsTextView.setText(getString(gameMuted ? R.string.action_volume_off : R.string.action_volume_on));

            // The heart icon and label show the action a tap would take: a favoured game offers
            // "unfavorite".
            mHeartTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, game.isFavoured() ? R.drawable.ic_ingame_heart_active : R.drawable.ic_ingame_heart), null, null, null);
            mHeartTextView.setText(game.isFavoured() ? getString(R.string.action_unfavorite_game) : getString(R.string.action_favorite_game));
        } else {
            // Without the detail flags there is no ghost or sound state to show, so both items are
            // hidden; refreshMenuItems has already returned early here because battle is null.
            mGhostTextView.setVisibility(View.GONE);
            mSoundsTextView.setVisibility(View.GONE);

            mHeartTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, game.isFavoured() ? R.drawable.ic_ingame_heart_active : R.drawable.ic_ingame_heart), null, null, null);
            mHeartTextView.setText(game.isFavoured() ? getString(R.string.action_unfavorite_game) : getString(R.string.action_favorite_game));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        // If the context does not implement Listener, the error is logged and listener stays null.
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            Logger.error(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(IntroMoreOptionsBottomSheet.Listener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropped so the fragment no longer references the host after detach.
        listener = null;
    }

    void refreshMenuItems() {
        // Only the full factory stores a battle, so this only changes items when a battle was
        // passed.
        if (battle == null) {
            return;
        }

        mTextSend.setText(getString(battleMode ? R.string.action_send_battle : R.string.action_send_game));
        // Example: battleMode true with the battle over hides Send and shows "battle results";
        // battleMode false shows "send game" and "rankings" whatever the battle state.
        mTextSend.setVisibility(battleMode && battle.isBattleOver() ? View.GONE : View.VISIBLE);
        mTextLeaderboard.setText(getString(battleMode ? R.string.action_battle_results : R.string.text_rankings));
        // The sound item stays visible unless this is battle mode and the battle is over.
        mSoundsTextView.setVisibility(!battleMode || !battle.isBattleOver() ? View.VISIBLE : View.GONE);
    }

    @OnClick
    void onLeaderboardClick() {
        if (!battleMode) {
            // Rankings open with a copy of the game that leaves out the developer; battle mode
            // opens the battle's results.
            GameRankingsActivity.startWithOptions(getActivity(), true, game.getCopyOfGameWithoutDeveloper(), false);
        } else {
            BattleResultsActivity.start(getActivity(), battle);
        }
    }


    @OnClick
    void onSendGameClick() {
        Profile profile = Profile.getLoggedInUser();
        // With no logged-in user the tap does nothing.
        if (profile == null) {
            return;
        }

        if (!fromGameDetail) {
            highScore = game.getMyScore();
        }

        // The screen name and a score of 0 are passed to ShareActivity; the choice between game
        // and battle sharing follows battleMode.
        ScreenName screenName = new ScreenName("create battle", "in_game_menu", null);
        Timber.d("Challenge friends dialog (%s)", screen);
        if (!battleMode) {
            ShareActivity.startForGame((BaseActivity) getActivity(), ShareActivity.ShareType.TYPE_SHARE_GAME, game, 0, screenName);
        } else {
            ShareActivity.startForBattle((BaseActivity) getActivity(), ShareActivity.ShareType.TYPE_SHARE_BATTLE, battle, false, 0, screenName);
        }
    }


    @OnClick
    void onAddGameClick() {
        loadGameIcon();
    }


    @OnClick
    void onHeartClick() {
        // The flag is flipped at once, before the reply arrives; the callbacks restore it on
        // failure. Example: not favoured → favourGame is sent and the flag becomes true; if the
        // request errors, onError sets it back to false.
        boolean isFavoured = game.isFavoured();
        if (isFavoured) {
            disfavourGame(game.getId());
        } else {
            favourGame(game.getId(), game.getName());
        }
        game.setFavoured(!isFavoured);
    }


    @OnClick
    void onGhostClick() {
        // The host toggles the real setting; ghostMode is a local mirror flipped without reading
        // the host's state back, so the two must start in agreement through the factory argument.
        listener.toggleGhost();
        ghostMode = !ghostMode;
        mGhostTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, ghostMode ? R.drawable.ic_ingame_ghost_on : R.drawable.ic_ingame_ghost_off), null, null, null);
        mGhostTextView.setText(getString(ghostMode ? R.string.action_ghost_on : R.string.action_ghost_off));
    }

    @OnClick
    void onSoundsClick() {
        listener.toggleSounds();
        gameMuted = !gameMuted;
        mSoundsTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, gameMuted ? R.drawable.ic_ingame_sounds_off : R.drawable.ic_ingame_sounds_on), null, null, null);
        mSoundsTextView.setText(getString(gameMuted ? R.string.action_volume_off : R.string.action_volume_on));
    }


    @OnClick
    void onDeveloperClick() {
        // Uses the nested developer's id when the game carries one, otherwise the game's own
        // developer id field.
        int developerId = game.getDeveloper() != null ? game.getDeveloper().getId() : game.getDeveloperId();
        DeveloperActivity.start(getActivity(), developerId);
    }

    @OnClick
    void onReportClick() {
        ReportBugDialogFragment dialogFragment = ReportBugDialogFragment.newInstance(game != null ? game.getId() : 0, (game.getName()));
        // Not cancelable, so the report dialog closes only through its own controls.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getActivity().getSupportFragmentManager(), ReportBugDialogFragment.TAG);
    }

    /**
     * Sends favour game request to the API.
     *
     * @param gameId game ID
     */
    protected final void favourGame(final int gameId, final String name) {
        // onSubscribe hands the request's Disposable to addPendingRequest from the base class;
        // onNext casts the reply to FavourGameResponse.
        ApiClient.subscribe(new FavourGameRequest(gameId).send(ApiClient.create(com.galvibex.android.app.client.ApiService.class)), new ApiClient.ResponseCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((FavourGameResponse) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addPendingRequest(disposable);
            }

            public void handleResponse(FavourGameResponse response) {
                // A failed reply puts the flag back to false, the state before onHeartClick
                // flipped it.
                if (!response.isSuccessful()) {
                    Timber.e("Unable to favour a game");
                    if (game != null) {
                        game.setFavoured(false);
                    }
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                } else {
                    Timber.d("Game is favoured");
                    Analytics.trackGameFavoured(name);
                    Toaster.show(AppUtils.getString(R.string.msg_game_is_favoured));
                    // The field is nulled when the views are unbound, so a reply after that skips
                    // the count increment and the heart update; the optimistic flag from
                    // onHeartClick remains.
                    if (game != null && mHeartTextView != null) {
                        game.setFavoured(true);
                        game.incrementFavourites();
                        mHeartTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_menu_heart_full_red), null, null, null);
                        mHeartTextView.setText(getString(R.string.action_unfavorite_game));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error reverts the flag the same way as an unsuccessful reply.
                Timber.e("Unable to favour a game");
                if (game != null) {
                    game.setFavoured(false);
                }
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    /**
     * Sends disfavour game request to the API.
     *
     * @param gameId game ID
     */
    protected final void disfavourGame(final int gameId) {
        // Mirrors favourGame with the opposite flag value: a failed reply or an error restores
        // favoured to true.
        ApiClient.subscribe(new DisfavourGameRequest(gameId).send(ApiClient.create(com.galvibex.android.app.client.ApiService.class)), new ApiClient.ResponseCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((DisfavourGameResponse) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addPendingRequest(disposable);
            }

            public void handleResponse(DisfavourGameResponse response) {
                if (!response.isSuccessful()) {
                    Timber.e("Unable to disfavour a game");
                    if (game != null) {
                        game.setFavoured(true);
                    }
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                } else {
                    Timber.d("Game is disfavoured");
                    Toaster.show(AppUtils.getString(R.string.msg_game_is_disfavoured));
                    // Same unbound-view guard as in favourGame; on success the favourites count is
                    // decremented and the heart shows the "favorite" action again.
                    if (game != null && mHeartTextView != null) {
                        game.setFavoured(false);
                        game.decrementFavourites();
                        mHeartTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_menu_heart_outline), null, null, null);
                        mHeartTextView.setText(getString(R.string.action_favorite_game));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to disfavour a game");
                if (game != null) {
                    game.setFavoured(true);
                }
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    /**
     * Loads game icon and creates launcher shortcut.
     */
    private void loadGameIcon() {
        // The shortcut event is tracked when the tap happens, before the image loads and whether
        // or not the shortcut is created.
        Analytics.trackGameShortcutAdded(game.getName());

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                createShortcut(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On load failure the bundled placeholder icon is used instead, but only while the
                // fragment is still attached.
                if (getActivity() != null) {
                    Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_placeholder_game);
                    createShortcut(icon);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // nothing to do here
            }
        };

        shortcutTarget = target;
        // Loading is asynchronous; the shortcut is created in the Target callbacks, not here.
        Picasso.get()
                .load(game.getImage())
                .into(target);

    }

    private void createShortcut(Bitmap bitmap) {
        // A callback can arrive after the fragment is detached; then no shortcut is made.
        if (getActivity() == null) {
            return;
        }

        // intent that launches the game from the launcher shortcut
        Intent shortcut = new Intent(getActivity().getApplicationContext(), GameActivity.class);
        shortcut.putExtra("extra_game_id", game.getId());
        shortcut.putExtra("extra_screen_name", "launcher shortcut");
        shortcut.setAction(Intent.ACTION_MAIN);

        // Scaled to exactly 128×128 with filtering, whatever the source size or aspect ratio.
        bitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true);

        // API 26 and later ask ShortcutManager to pin a shortcut whose id is the game id, so
        // repeated taps for one game reuse that id; older versions send the legacy install
        // broadcast with "duplicate" set to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(getContext(), String.valueOf(game.getId()))
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setShortLabel(game.getName())
                    .setIntent(shortcut)
                    .build();

            ShortcutManager shortcutManager = getActivity().getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
            }
        } else {
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, game.getName());
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra("duplicate", false);

            getActivity().getApplicationContext().sendBroadcast(addIntent);
            // A toast is shown only on the broadcast path.
            Toaster.showResource(R.string.text_creating_game_icon);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setSheetBackground(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            // Two layers: the first is a GradientDrawable with no colour set, the second a white
            // rectangle.
            GradientDrawable colorDrawable = new GradientDrawable();
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setColor(Color.WHITE);
            Drawable[] layers = {colorDrawable, background};
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // The white layer is inset from the top by the full screen height in pixels, so on a
            // 1920-pixel-high display it starts 1920 pixels down, below the visible screen.
            windowBackground.setLayerInsetTop(1, height);
            window.setBackgroundDrawable(windowBackground);
        }
    }

    /**
     * Implemented by the host context; the menu calls toggleSounds and toggleGhost before updating
     * its own item.
     */
    public interface Listener {

        void toggleSounds();

        void toggleGhost();

        // The game screen shares the game from its boxes and menu (BaseGameActivity.shareGame)
        void shareGame(String storyText);

    }


}
