package com.galvibex.android.app.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App-wide helpers: resources through the application context, view visibility, network state,
 * keyboard, sharing, sounds, and the number and amount formats the screens show.
 */
public final class AppUtils {

    public static final int VISIBLE = View.VISIBLE;
    public static final int GONE = View.GONE;

    /** The preference (in the app's preferences) that turns the app's sounds off. */
    static final String PREF_SOUNDS_ENABLED = "pref_sounds_enabled";

    private static final AtomicInteger uniqueNumber = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 1_000_000));

    private AppUtils() {}

    private static Context context() {
        return AppController.getAppContext();
    }

    // Resources

    public static String getString(int resId, Object... args) {
        return args == null || args.length == 0 ? context().getString(resId) : context().getString(resId, args);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getQuantityString(int resId, int quantity, Object... args) {
        return args == null || args.length == 0
                ? context().getResources().getQuantityString(resId, quantity)
                : context().getResources().getQuantityString(resId, quantity, args);
    }

    public static String getPluralString(int resId, int quantity, Object... args) {
        return getQuantityString(resId, quantity, args);
    }

    public static String getQuantityText(int resId, int quantity, Object... args) {
        return getQuantityString(resId, quantity, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ContextCompat.getColorStateList(context(), resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static float getDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    /** The log and fragment tag of a class: its simple name. */
    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static String makeLogTag(Class<?> cls) {
        return getTag(cls);
    }

    public static String createTag(Class<?> cls) {
        return getTag(cls);
    }

    // The older rows name a class's log tag so.
    public static String tagOf(Class<?> cls) {
        return getTag(cls);
    }

    public static String getClassTag(Class<?> cls) {
        return getTag(cls);
    }

    // Sizes

    public static int dpToPx(int dp) {
        return Math.round(dp * context().getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / context().getResources().getDisplayMetrics().density);
    }

    public static int toDp(int px) {
        return pxToDp(px);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    // Views

    public static void hideViews(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void showViews(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /** Shows the first view (when show is true, else hides it) and hides all the others. */
    public static void toggleVisibility(boolean show, View shown, View... others) {
        if (shown != null) {
            shown.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        hideViews(others);
    }

    public static void showOnly(boolean show, View shown, View... others) {
        toggleVisibility(show, shown, others);
    }

    public static void setDisabled(boolean disabled, View view) {
        view.setEnabled(!disabled);
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisible(MenuItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }

    public static void setMenuItemEnabled(MenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    /** True when every given image view has a picture. */
    public static boolean areImagesLoaded(ImageView... views) {
        for (ImageView view : views) {
            if (view == null || view.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    public static void startAnimator(View view, int animatorRes) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), animatorRes);
        animator.setTarget(view);
        animator.start();
    }

    // The create screen's game cards turn one after another (a start delay in ms)
    public static void startAnimator(View view, int animatorRes, long startDelay) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), animatorRes);
        animator.setTarget(view);
        animator.setStartDelay(startDelay);
        animator.start();
    }

    public static void animateAlpha(View view, long duration, float[] values) {
        ObjectAnimator.ofFloat(view, View.ALPHA, values).setDuration(duration).start();
    }

    public static void animatePress(View view, int animRes, Interpolator interpolator) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
        animation.setInterpolator(interpolator);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public static void animateRelease(View view, int animRes, Interpolator interpolator) {
        animatePress(view, animRes, interpolator);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    // Device state

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // Sounds

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** The Antonio reminders and offers are on when remote config turns them on. */
    public static boolean isAntonioEnabled() {
        return com.galvibex.android.core.utils.RemoteConfig.Companion.getBooleanValue("app_antonio_enabled");
    }

    /** Sounds are on until the user turns them off in the settings. */
    public static boolean isSoundEnabled() {
        return prefs().getBoolean(PREF_SOUNDS_ENABLED, true);
    }

    /** Plays a raw sound once, unless the user turned sounds off. */
    public static void playSound(int rawRes) {
        if (!isSoundEnabled()) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context(), rawRes);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    // Text checks and sharing

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // The older rows' name for the opposite.
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isNullOrEmpty(collection);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isNullOrEmpty(collection);
    }

    /** A number no earlier call of this process has returned. */
    public static int getUniqueNumber() {
        return uniqueNumber.incrementAndGet();
    }

    /** Opens the address in a browser; an empty address or no browser does nothing. */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** A send intent with the text. */
    public static Intent createShareIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /** The system's share sheet for the text; the picked app is reported to the sender. */
    public static Intent createShareChooserIntent(String text, android.content.IntentSender sender) {
        return Intent.createChooser(createShareIntent(text), null, sender);
    }

    /** Puts the text on the clipboard under the label. */
    public static void copyToClipboard(Context context, String label, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label, text));
    }

    /** An emoticon (its code) shown after the view's text. */
    public static void setEmoticon(android.widget.TextView view, String code) {
        view.setText(view.getText() + " " + code);
    }

    /** The checked users first, then by nickname. */
    public static void sortUsers(java.util.List<com.galvibex.android.app.model.Profile> users) {
        java.util.Collections.sort(users, (a, b) -> {
            if (a.isChecked() != b.isChecked()) {
                return a.isChecked() ? -1 : 1;
            }
            return String.valueOf(a.getNickName()).compareToIgnoreCase(String.valueOf(b.getNickName()));
        });
    }

    /** A send intent with the text and, when given, the picture. */
    public static Intent createShareIntent(String text, Uri image) {
        Intent intent = createShareIntent(text);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        String formatted = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry());
        return formatted != null ? formatted : phone;
    }

    /** The text shown for a failed server call, naming its error code. */
    public static String getErrorMessage(int code) {
        return context().getString(R.string.msg_error_code, code);
    }

    // Numbers and amounts

    /** Whole number with thousands separators: 1234567 gives "1,234,567". */
    public static String formatNumber(int value) {
        return NumberFormat.getIntegerInstance(Locale.US).format(value);
    }

    public static String formatScore(int value) {
        return formatNumber(value);
    }

    public static String formatTickets(int value) {
        return formatNumber(value);
    }

    public static String ticketsText(int value) {
        return formatNumber(value);
    }

    /**
     * Short count: below 1,000 in full, then thousands and millions cut (not rounded) to one
     * decimal, without a trailing ".0": 999 gives "999", 1,250 gives "1.2K", 2,000,000 gives "2M".
     */
    public static String formatCount(int value) {
        long abs = Math.abs((long) value);
        if (abs < 1_000) {
            return String.valueOf(value);
        }
        long unit = abs < 1_000_000 ? 1_000 : abs < 1_000_000_000 ? 1_000_000 : 1_000_000_000;
        String suffix = unit == 1_000 ? "K" : unit == 1_000_000 ? "M" : "B";
        long tenths = (long) value * 10 / unit;
        String number = tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + Math.abs(tenths % 10);
        return number + suffix;
    }

    public static String formatPlays(int value) {
        return formatCount(value);
    }

    public static String formatGamePlays(int value) {
        return formatCount(value);
    }

    /** A rank as the screens show it, with a dot: 3 gives "3.". */
    public static String formatRank(int rank) {
        return rank + ".";
    }

    // What the older list rows call: the level badge, ranks and positions as the
    // rankings show them, a game locked until its early access or premium unlock, a shown view.
    public static android.graphics.drawable.Drawable getLevelBadge(Context context, int level) {
        return com.galvibex.android.app.common.Level.Companion.getLevelBadge(context, level,
                com.galvibex.android.app.common.Level.LevelType.TYPE_20);
    }

    public static android.graphics.drawable.Drawable getLevelDrawable(Context context, int level) {
        return getLevelBadge(context, level);
    }

    public static android.graphics.drawable.Drawable getBadgeDrawable(Context context, int level) {
        return getLevelBadge(context, level);
    }

    public static android.graphics.drawable.Drawable getLevelBadgeDrawable(Context context, int level) {
        return getLevelBadge(context, level);
    }

    public static String formatPlace(int place) {
        return formatRank(place);
    }

    /** A price in gems as the rows show it. */
    public static String formatPrice(int price) {
        return formatNumber(price);
    }

    public static boolean isLocked(com.galvibex.android.app.model.Game game) {
        return isGameLocked(game);
    }

    public static String formatPosition(int position) {
        return formatRank(position);
    }

    public static String formatRanking(int ranking) {
        return formatRank(ranking);
    }

    /** Early-access and premium games stay locked until unlocked; other games are open. */
    public static boolean isGameLocked(com.galvibex.android.app.model.Game game) {
        return game != null && ("early_access".equals(game.getTag()) || "premium".equals(game.getTag()))
                && !game.isAlreadyUnlocked();
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** The logged-in user's phone contacts are connected once the profile carries a phone. */
    public static boolean isContactsConnected() {
        com.galvibex.android.app.model.Profile me = com.galvibex.android.app.model.Profile.getLoggedInUser();
        return me != null && !TextUtils.isEmpty(me.getPhone());
    }

    /** Facebook is connected when the logged-in profile carries its Facebook id. */
    public static boolean isFacebookConnected() {
        com.galvibex.android.app.model.Profile me = com.galvibex.android.app.model.Profile.getLoggedInUser();
        return me != null && !TextUtils.isEmpty(me.getFacebookUid());
    }

    /** Twitter is connected when the logged-in profile carries its Twitter id. */
    public static boolean isTwitterConnected() {
        com.galvibex.android.app.model.Profile me = com.galvibex.android.app.model.Profile.getLoggedInUser();
        return me != null && !TextUtils.isEmpty(me.getTwitterUid());
    }

    // The feed's game cards: the player's own score joins the followed players' scores of a
    // game (once), and a card opens the game, or its rankings (the leaderboard, the scores).
    public static boolean containsMyScore(java.util.List<com.galvibex.android.app.model.Score> scores) {
        if (scores != null) {
            for (com.galvibex.android.app.model.Score score : scores) {
                if (score.isMyScore()) return true;
            }
        }
        return false;
    }

    public static com.galvibex.android.app.model.Score createMyScore(int score) {
        return new com.galvibex.android.app.model.Score(com.galvibex.android.app.model.Profile.getLoggedInUser(), score);
    }

    public static com.galvibex.android.app.model.Score createFollowingScore(int score) {
        return createMyScore(score);
    }

    // A game card's leaderboard (the followed players' scores in as many slots as the card shows): the
    // user's own score joins them when it is not there yet, best first, cut to the slots
    public static void prepareGame(com.galvibex.android.app.model.Game game, int slots) {
        java.util.List<com.galvibex.android.app.model.Score> scores = new java.util.ArrayList<>();
        if (game.getMyFollowingScores() != null) {
            scores.addAll(game.getMyFollowingScores());
        }
        if (game.getMyScore() > 0 && !containsMyScore(scores) && com.galvibex.android.app.model.Profile.getLoggedInUser() != null) {
            scores.add(createMyScore(game.getMyScore()));
        }
        scores.sort((a, b) -> Integer.compare(b.getScore(), a.getScore()));
        game.setMyFollowingScores(new java.util.ArrayList<>(scores.subList(0, Math.min(slots, scores.size()))));
    }

    // A divider between a list's rows; orientation is LinearLayout's (0 horizontal, the carousels)
    public static androidx.recyclerview.widget.RecyclerView.ItemDecoration createItemDecoration(Context context, int orientation) {
        return new androidx.recyclerview.widget.DividerItemDecoration(context, orientation);
    }

    // The quest slot row before it is drawn: every quest's arrows are off, so only a quest left alone
    // in the row (the row sets it after this) shows them
    public static void prepareQuests(Context context, java.util.List<com.galvibex.android.app.model.Quest> quests) {
        for (com.galvibex.android.app.model.Quest quest : quests) {
            quest.setShowArrows(false);
        }
    }

    public static void openGame(Context context, int gameId, String gameName, com.galvibex.android.app.model.Game game) {
        openGame(context, gameId);
    }

    public static void openLeaderboard(Context context, int gameId, String gameName, com.galvibex.android.app.model.Game game) {
        openScreen(context, "GameRankingsActivity", new android.content.Intent()
                .putExtra("extra_game_id", gameId)
                .putExtra("extra_game_name", gameName)
                .putExtra("extra_game", (android.os.Parcelable) game));
    }

    public static void openGameScores(Context context, int gameId, String gameName, com.galvibex.android.app.model.Game game) {
        openLeaderboard(context, gameId, gameName, game);
    }

    // The leaderboards' order: most experience first (a stable sort, so equal players keep their order).
    public static void sortProfiles(java.util.List<com.galvibex.android.app.model.Profile> profiles) {
        java.util.Collections.sort(profiles, (a, b) -> Integer.compare(b.getExperience(), a.getExperience()));
    }

    // Cached leaderboard users before they are shown: in ranking order again.
    public static void prepareProfiles(java.util.List<com.galvibex.android.app.model.Profile> profiles) {
        sortProfiles(profiles);
    }

    // The feed's game menu leads to the games list (its screen named by class).
    public static void openMoreGames(androidx.fragment.app.Fragment fragment) {
        if (fragment.getActivity() != null) {
            openScreen(fragment.getActivity(), "GamesActivity", new android.content.Intent());
        }
    }

    // The inbox's first page starts with its header until the user has dismissed it.
    public static boolean isActivityHeaderDismissed() {
        return PreferenceStore.getBoolean("pref_activity_header_dismissed");
    }

    // The comments screen's mention search takes the name typed after the last "@"
    // ("hi @an" gives "an"); a copied comment is shared through the system's chooser.
    public static String extractMentionQuery(String text) {
        int at = text == null ? -1 : text.lastIndexOf('@');
        return at == -1 ? "" : text.substring(at + 1);
    }

    /**
     * A comment's text with each "@nickname" of a known profile made a link to that profile (the
     * row sets a link movement method); other text stays as it is.
     */
    public static CharSequence formatCommentText(final Context context, String text,
                                                 java.util.Collection<com.galvibex.android.app.model.Profile> profiles) {
        android.text.SpannableString spannable = new android.text.SpannableString(text == null ? "" : text);
        String plain = spannable.toString();
        for (final com.galvibex.android.app.model.Profile profile : profiles) {
            String nick = profile.getNickName();
            if (TextUtils.isEmpty(nick)) continue;
            String mention = "@" + nick;
            for (int at = plain.indexOf(mention); at != -1; at = plain.indexOf(mention, at + mention.length())) {
                spannable.setSpan(new android.text.style.ClickableSpan() {
                    @Override
                    public void onClick(android.view.View widget) {
                        openProfile(context, false, profile.getId());
                    }
                }, at, at + mention.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * The card background of a row in a shadowed group: alone it gets the full card, the first row
     * the top, the last row the bottom it is given, the others the middle.
     */
    public static int getItemBackground(boolean first, boolean last, boolean single, int lastBackground) {
        if (single || (first && last)) return com.galvibex.android.app.R.drawable.shadow_full_white;
        if (first) return com.galvibex.android.app.R.drawable.shadow_top_white;
        if (last) return lastBackground;
        return com.galvibex.android.app.R.drawable.shadow_center_white;
    }

    public static void shareText(Activity activity, String title, String text) {
        activity.startActivity(Intent.createChooser(createShareIntent(text), title));
    }

    /** True while the text ends in a mention being typed: an "@" with no space after it. */
    public static boolean hasMentionQuery(String text) {
        if (text == null) {
            return false;
        }
        int at = text.lastIndexOf('@');
        return at != -1 && text.substring(at + 1).matches("\\S*");
    }

    /**
     * US cents as dollars, cents only when there are some: 1230 gives "$12.30", 1205 "$12.05",
     * 1200 "$12".
     */
    public static String formatUsdCents(int cents) {
        String sign = cents < 0 ? "-" : "";
        long abs = Math.abs((long) cents);
        long dollars = abs / 100;
        long rest = abs % 100;
        return sign + "$" + NumberFormat.getIntegerInstance(Locale.US).format(dollars) + (rest == 0 ? "" : String.format(Locale.US, ".%02d", rest));
    }

    public static String formatCents(int cents) {
        return formatUsdCents(cents);
    }

    public static String formatMoney(int cents) {
        return formatUsdCents(cents);
    }

    public static String formatCash(int cents) {
        return formatUsdCents(cents);
    }

    public static String cashText(int cents) {
        return formatUsdCents(cents);
    }

    // Typeface widgets (TypefaceTextView, TypefaceEditText, TypefaceChronometerView)

    /**
     * Sets the font a widget names in its XML customFont attribute (e.g. "inter_bold" or
     * "Inter-Bold.ttf": a font of res/font); a widget without one keeps its theme's font.
     */
    public static void applyAttributes(TextView view, AttributeSet attrs, int[] styleable, int defStyle) {
        int index = -1;
        for (int i = 0; i < styleable.length; i++) {
            if (styleable[i] == R.attr.customFont) index = i;
        }
        if (attrs == null || index < 0) return;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, styleable, defStyle, 0);
        String font = a.getString(index);
        a.recycle();
        if (TextUtils.isEmpty(font)) return;
        String name = font.replaceAll("\\.(ttf|otf)$", "").replace('-', '_').toLowerCase(Locale.US);
        int id = view.getResources().getIdentifier(name, "font", view.getContext().getPackageName());
        Typeface typeface = id == 0 ? null : ResourcesCompat.getFont(view.getContext(), id);
        if (typeface != null) view.setTypeface(typeface);
    }

    // The older list screens open a user's profile screen (ProfileActivity, named by class
    // so these callers don't wait on it; extra_profile_id is what it reads).
    public static void openProfile(android.content.Context context, boolean fromGame, com.galvibex.android.app.model.Profile profile) {
        android.content.Intent intent = new android.content.Intent()
                .setClassName(context, "com.galvibex.android.app.ui.activity.ProfileActivity")
                .putExtra("extra_profile_id", profile.getId());
        context.startActivity(intent);
    }

    // The older rows open a profile from the user's id alone.
    public static void openProfile(android.content.Context context, boolean fromGame, int profileId) {
        context.startActivity(new android.content.Intent()
                .setClassName(context, "com.galvibex.android.app.ui.activity.ProfileActivity")
                .putExtra("extra_profile_id", profileId));
    }

    // The older battle lists open a battle's screen (named by class so the lists don't wait
    // on those screens; extra_battle_id is what each reads): a joined battle's ongoing screen, an
    // ended one's results, any other battle's details.
    public static void openActiveBattle(Context context, com.galvibex.android.app.model.Battle battle) {
        openBattleScreen(context, "BattleOngoingActivity", battle.getId());
    }

    public static void openPastBattle(Context context, com.galvibex.android.app.model.Battle battle) {
        openBattleScreen(context, "BattleEndedActivity", battle.getId());
    }

    public static void openBattleDetails(Context context, com.galvibex.android.app.model.Battle battle) {
        openBattleScreen(context, "BattleDetailsActivity", battle.getId());
    }

    private static void openBattleScreen(Context context, String screen, int battleId) {
        context.startActivity(new android.content.Intent()
                .setClassName(context, "com.galvibex.android.app.ui.activity." + screen)
                .putExtra("extra_battle_id", battleId));
    }

    // The older section rows open a game, a genre's games, a battle, the comparison with a
    // user, a battle's results and the friends and developers lists (each screen named by class,
    // so the rows don't wait on it; the extras are the ones each screen reads).
    public static void openGame(Context context, com.galvibex.android.app.model.Game game) {
        openGame(context, game.getId());
    }

    public static void openGame(Context context, int gameId) {
        openScreen(context, "GameActivity", new android.content.Intent().putExtra("extra_game_id", gameId));
    }

    public static void openGame(Context context, int gameId, int gamePadId) {
        openScreen(context, "GameActivity", new android.content.Intent()
                .putExtra("extra_game_id", gameId)
                .putExtra("extra_game_pad_id", gamePadId));
    }

    public static void openGenre(Context context, int genreId, String genreName) {
        openScreen(context, "GamesActivity", new android.content.Intent()
                .putExtra("extra_genre_id", genreId)
                .putExtra("extra_genre_game", genreName));
    }

    public static void openBattle(Context context, int battleId, String battleName) {
        openBattleScreen(context, "BattleDetailsActivity", battleId);
    }

    public static void openUsersCompare(Context context, int userId, String userName, String userAvatar,
                                        int userLevel, int userExperience, boolean isMaster) {
        openScreen(context, "UsersCompareActivity", new android.content.Intent()
                .putExtra("extra_user_id", userId)
                .putExtra("extra_user_name", userName)
                .putExtra("extra_user_avatar", userAvatar)
                .putExtra("extra_user_level", userLevel)
                .putExtra("extra-user_experience", userExperience)
                .putExtra("extra_is_gamee_master", isMaster));
    }

    public static void showBattleResults(Context context, com.galvibex.android.app.model.Battle battle) {
        openScreen(context, "BattleResultsActivity", new android.content.Intent().putExtra("extra_battle", (android.os.Parcelable) battle));
    }

    public static void openFriends(Context context, com.galvibex.android.app.model.Notification notification) {
        openScreen(context, "FriendsActivity", new android.content.Intent());
    }

    public static void openDevelopersList(Context context) {
        openScreen(context, "DevelopersActivity", new android.content.Intent());
    }

    private static void openScreen(Context context, String screen, android.content.Intent intent) {
        context.startActivity(intent.setClassName(context, "com.galvibex.android.app.ui.activity." + screen));
    }

    // A dimension of the older rows in whole pixels.
    public static int getDimensionPixels(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    // The device's last known place (GPS, else network), 0 when none is known; the battle
    // lists check the location permission before they ask.
    @android.annotation.SuppressLint("MissingPermission")
    private static android.location.Location lastLocation() {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        android.location.Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public static double getLatitude() {
        android.location.Location location = lastLocation();
        return location == null ? 0.0 : location.getLatitude();
    }

    public static double getLongitude() {
        android.location.Location location = lastLocation();
        return location == null ? 0.0 : location.getLongitude();
    }

    // A developer's page (DeveloperActivity, named by class: it waits on the game screen).
    public static void openDeveloper(Context context, int developerId) {
        context.startActivity(new android.content.Intent()
                .setClassName(context, "com.galvibex.android.app.ui.activity.DeveloperActivity")
                .putExtra("extra_developer_id", developerId));
    }

    // The countries a user can pick (ISO 3166 codes, names in the device's language, by name).
    public static java.util.List<com.galvibex.android.app.model.Country> getCountries() {
        java.util.List<com.galvibex.android.app.model.Country> countries = new java.util.ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new com.galvibex.android.app.model.Country(new Locale("", code).getDisplayCountry(), code));
        }
        java.util.Collections.sort(countries, (a, b) -> java.text.Collator.getInstance().compare(a.getName(), b.getName()));
        return countries;
    }

    // A feed item's comments (CommentsActivity, named by class: it is left out of the build;
    // extra_score_id is what it reads, a feed item being a score).
    public static void openFeed(Context context, int feedId) {
        context.startActivity(new android.content.Intent()
                .setClassName(context, "com.galvibex.android.app.ui.activity.CommentsActivity")
                .putExtra("extra_score_id", feedId));
    }

    // The older rows format a string with the context they hold.
    public static String getString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    // The older hint dialogs' emoticons (common.Emoticons codes carry their leading space)
    public static void appendEmoticon(android.widget.TextView textView, String emoticonCode) {
        textView.setText(textView.getText() + emoticonCode);
    }

    // Whether Facebook (its SDK's current token, unexpired) or Twitter (its kit's active
    // session) has signed the device in; Home; the social sign-up screens for a profile the sign-in
    // gave (named by class: they wait on the onboarding screens).
    public static boolean isFacebookLoggedIn() {
        com.facebook.AccessToken token = com.facebook.AccessToken.getCurrentAccessToken();
        return token != null && !token.isExpired();
    }

    public static boolean isTwitterLoggedIn() {
        return com.twitter.sdk.android.Twitter.getSessionManager().getActiveSession() != null;
    }

    public static void openMainScreen(Context context) {
        com.galvibex.android.app.ui.activity.HomeActivity.start(context);
    }

    public static void openFacebookSignUp(Context context, com.galvibex.android.app.model.Profile profile) {
        context.startActivity(new android.content.Intent()
                .setClassName(context, "com.galvibex.android.app.ui.activity.SignUpFacebookActivity")
                .putExtra("extra_profile", (android.os.Parcelable) profile));
    }

    public static void openTwitterSignUp(Context context, com.galvibex.android.app.model.Profile profile) {
        context.startActivity(new android.content.Intent()
                .setClassName(context, "com.galvibex.android.app.ui.activity.SignUpTwitterActivity")
                .putExtra("extra_profile", (android.os.Parcelable) profile));
    }

    // The sign-up screens' name fields take letters, spaces, hyphens and apostrophes only;
    // their photo is picked from the gallery or taken with the camera into getCameraImageFile().
    public static final android.text.InputFilter nameFilter = new android.text.InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetter(c) || c == ' ' || c == '-' || c == '\'') kept.append(c);
            }
            return kept.length() == end - start ? null : kept;
        }
    };

    public static java.io.File getCameraImageFile() {
        return new java.io.File(com.galvibex.android.app.AppController.getAppContext().getCacheDir(), "sign_up_photo.jpg");
    }

    public static android.content.Intent getPickImageIntent() {
        android.content.Intent pick = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*");
        android.content.Intent camera = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, androidx.core.content.FileProvider.getUriForFile(
                        context(), context().getPackageName() + ".provider", getCameraImageFile()))
                .addFlags(android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return android.content.Intent.createChooser(pick, null)
                .putExtra(android.content.Intent.EXTRA_INITIAL_INTENTS, new android.content.Intent[]{camera});
    }

    // A social sign-up's profile reply: the user's level and experience are kept as a
    // sign-in keeps them (pref_user_level, pref_user_exp).
    public static void storeLoginResponse(Context context, com.galvibex.android.app.client.rpc.response.ProfileResponse2 response) {
        if (response.getUser() == null) return;
        com.galvibex.android.app.model.Profile profile = new com.galvibex.android.app.model.Profile(response.getUser());
        com.galvibex.android.app.common.SharedPrefsHelper prefs =
                ((com.galvibex.android.app.AppController) context.getApplicationContext()).getAppComponent().getSharedPrefsHelper();
        prefs.setInt(profile.level, "pref_user_level");
        prefs.setInt(profile.experience, "pref_user_exp");
    }

    // The battle details screen and its results dialogs: the guest's sign-in prompt, a
    // battle's distance as shown, a random share text, the share links (the battle's share URL with
    // the sharing user and battle, or the uploaded picture), the game places line, and the story
    // posted to the linked Facebook (Graph API, the user's token) or Twitter (the tweet page).
    public static void showAnonymousUserDialog(androidx.fragment.app.FragmentActivity activity) {
        com.galvibex.android.app.ui.fragment.sheet.LoginNeededBottomSheet.newInstance()
                .show(activity.getSupportFragmentManager(), com.galvibex.android.app.ui.fragment.sheet.LoginNeededBottomSheet.TAG);
    }

    /** The distance the server gives in metres: "850 m", "1.2 km"; empty when it gives none. */
    public static String formatDistance(String meters) {
        if (TextUtils.isEmpty(meters)) {
            return "";
        }
        double value;
        try {
            value = Double.parseDouble(meters);
        } catch (NumberFormatException e) {
            return "";
        }
        return value < 1000 ? String.format(Locale.ENGLISH, "%d m", Math.round(value))
                : String.format(Locale.ENGLISH, "%.1f km", value / 1000);
    }

    public static String pickRandom(String[] texts, java.util.Random random) {
        return texts[random.nextInt(texts.length)];
    }

    // The older battle result screen's name for pickRandom
    public static String getRandomItem(String[] texts, java.util.Random random) {
        return pickRandom(texts, random);
    }

    public static String buildShareUrl(String shareUrl, int userId, int battleId) {
        return Uri.parse(shareUrl).buildUpon().appendQueryParameter("u", String.valueOf(userId))
                .appendQueryParameter("b", String.valueOf(battleId)).build().toString();
    }

    /** The share link of a shared picture: as buildShareUrl, marked as coming with the picture. */
    public static String buildImageShareUrl(String shareUrl, int userId, int battleId) {
        return Uri.parse(buildShareUrl(shareUrl, userId, battleId)).buildUpon()
                .appendQueryParameter("img", "1").build().toString();
    }

    public static String buildFileShareUrl(String shareUrl, String fileUrl) {
        return Uri.parse(shareUrl).buildUpon().appendQueryParameter("image", fileUrl).build().toString();
    }

    /** The user's places in a battle's three games, e.g. "1. · 4. · 2."; unranked games are left out. */
    public static String formatGamePlaces(int place1, int place2, int place3) {
        StringBuilder places = new StringBuilder();
        for (int place : new int[]{place1, place2, place3}) {
            if (place > 0) {
                if (places.length() > 0) {
                    places.append(" · ");
                }
                places.append(formatRank(place));
            }
        }
        return places.toString();
    }

    public static void shareOnFacebook(String message, String link) {
        com.facebook.AccessToken token = com.facebook.AccessToken.getCurrentAccessToken();
        if (token == null || token.isExpired()) {
            return;
        }
        org.json.JSONObject post = new org.json.JSONObject();
        try {
            post.put("message", message);
            post.put("link", link);
        } catch (org.json.JSONException e) {
            return;
        }
        com.facebook.GraphRequest.newPostRequest(token, "me/feed", post, null).executeAsync();
    }

    public static void shareOnTwitter(String message, String link) {
        Uri tweet = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", message).appendQueryParameter("url", link).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, tweet).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // An upload's hash (SHA-1, hex) over its name and the app's upload secret.
    public static String computeHash(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getHashSecret() {
        return getString(com.galvibex.android.app.R.string.upload_hash_secret);
    }

    // The results dialogs' tweet (text and picture; null when Twitter has no session) and
    // Facebook share (the battle's link with the uploaded picture, through the share dialog).
    public static com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder createTweetBuilder(Context context, String text) {
        return createTweetBuilder(context, text, null);
    }

    public static com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder createTweetBuilder(Context context, String text, Uri image) {
        if (!isTwitterLoggedIn()) {
            return null;
        }
        return new com.twitter.sdk.android.tweetcomposer.TweetComposer.Builder(context).text(text).image(image);
    }

    public static void shareOnFacebook(com.facebook.share.widget.ShareDialog dialog, String shareUrl) {
        dialog.show(new com.facebook.share.model.ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build());
    }

    public static void shareOnFacebook(com.facebook.share.widget.ShareDialog dialog, String shareUrl, String imageUrl) {
        dialog.show(new com.facebook.share.model.ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(buildFileShareUrl(shareUrl, imageUrl))).build());
    }

    // The results dialogs offer Facebook and Twitter sharing only when their apps are installed.
    public static boolean isFacebookInstalled(Context context) {
        return isInstalled(context, "com.facebook.katana");
    }

    public static boolean isTwitterInstalled(Context context) {
        return isInstalled(context, "com.twitter.android");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The story dialog's suggested texts are offered in a new order each time.
    public static void prepareSharingTexts(java.util.List<com.galvibex.android.app.model.SharingText> texts) {
        if (texts != null) {
            java.util.Collections.shuffle(texts);
        }
    }

    // The running battle screen opens the battle's and a game's standings, the battle's
    // place on the map (each named by class with the extras it reads, so the screen doesn't wait on
    // them) and the battle's game.
    public static void openBattleLeaderboard(Context context, int battleId, String battleName, boolean canInvite) {
        openScreen(context, "BattleResultsActivity", new android.content.Intent()
                .putExtra("extra_battle_id", battleId)
                .putExtra("extra_battle_name", battleName)
                .putExtra("extra_can_invite", canInvite));
    }

    public static void openGameLeaderboard(Context context, int battleId, String gameName, int gameId, boolean canInvite) {
        openScreen(context, "BattleGameResultsActivity", new android.content.Intent()
                .putExtra("extra_battle_id", battleId)
                .putExtra("extra_game_name", gameName)
                .putExtra("extra_game_id", gameId)
                .putExtra("extra_can_invite", canInvite));
    }

    public static void showBattleOnMap(Context context, double lat, double lng, String battleName, String locationName) {
        openScreen(context, "BattleLocationActivity", new android.content.Intent()
                .putExtra("extra_lat", lat)
                .putExtra("extra_lng", lng)
                .putExtra("extra_battle_name", battleName)
                .putExtra("extra_location_name", locationName));
    }

    // The battle lists' create button opens the create screen (named by class, as above).
    public static void openBattleCreate(Context context) {
        openScreen(context, "BattleCreateActivity", new android.content.Intent());
    }

    public static void startBattle(Context context, com.galvibex.android.app.model.Battle battle) {
        com.galvibex.android.app.ui.activity.GameActivity.start(context, battle, false);
    }

    // The ids picked in the invitation list (a SparseIntArray used as a set), in order.
    public static int[] getIds(android.util.SparseIntArray ids) {
        int[] result = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            result[i] = ids.keyAt(i);
        }
        return result;
    }

    // Battles are open to signed-in users; a guest (anonymous) account gets the sign-in prompt instead.
    public static boolean isBattleEnabled() {
        com.galvibex.android.app.model.Profile me = com.galvibex.android.app.model.Profile.getLoggedInUser();
        return me != null && !me.isAnonymous();
    }

    // The genre and latest-games lists start a game from its row (the screen it was opened
    // from goes with it), show their games in rows of a given size, share a game's link; the older
    // game screen's ads: the fixed ad units of the ad types that have no unit of their own, what a
    // native request asks for, the game's load timeouts, and a fade with an end listener.
    public static void startGame(Context context, com.galvibex.android.app.model.Game game, String source) {
        com.galvibex.android.app.ui.activity.GameActivity.start(context, game, source);
    }

    /** The games in rows of size (the last row may be shorter); the rows are new lists. */
    public static <T> java.util.List<java.util.List<T>> partition(java.util.List<T> items, int size) {
        java.util.List<java.util.List<T>> rows = new java.util.ArrayList<>();
        for (int i = 0; i < items.size(); i += size) {
            rows.add(new java.util.ArrayList<>(items.subList(i, Math.min(i + size, items.size()))));
        }
        return rows;
    }

    public static java.util.List<java.util.List<com.galvibex.android.app.model.Game>> prepareGames(
            java.util.List<com.galvibex.android.app.model.Game> games, int size) {
        return partition(games, size);
    }

    public static android.content.Intent getShareIntent(String text) {
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, text);
        return android.content.Intent.createChooser(send, null);
    }

    public static android.content.Intent createSendGameIntent(String url) {
        return getShareIntent(url);
    }

    public static String getBannerAdUnit() {
        return context().getString(R.string.ad_unit_game_banner);
    }

    public static String getNativeInternalAdUnit() {
        return context().getString(R.string.ad_unit_game_native_internal);
    }

    public static String getNativeExternalAdUnit() {
        return context().getString(R.string.ad_unit_game_native_external);
    }

    public static com.mopub.nativeads.RequestParameters getAdRequestParameters() {
        return new com.mopub.nativeads.RequestParameters.Builder()
                .desiredAssets(java.util.EnumSet.of(
                        com.mopub.nativeads.RequestParameters.NativeAdAsset.TITLE,
                        com.mopub.nativeads.RequestParameters.NativeAdAsset.TEXT,
                        com.mopub.nativeads.RequestParameters.NativeAdAsset.ICON_IMAGE,
                        com.mopub.nativeads.RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        com.mopub.nativeads.RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT))
                .build();
    }

    /** The game's load timeouts in seconds (the package download, the page load). */
    public static int[] getTimeouts() {
        return context().getResources().getIntArray(R.array.game_load_timeouts);
    }

    // The user's progress bar's sizes in dp and its coins as a whole number with separators.
    public static int toPx(int dp) {
        return dpToPx(dp);
    }

    public static String formatCoins(int coins) {
        return formatNumber(coins);
    }

    // The battle share card (ShareBattleView): the user's hamsters.
    public static String formatHamsterCount(int hamsters) {
        return formatNumber(hamsters);
    }

    // The battles overview's sections (BattlesActivity): joined battles, featured ones the user
    // hasn't joined, and the other battles around; and whether the device knows its location yet.
    public static java.util.List<com.galvibex.android.app.model.Battle> getJoinedBattles(java.util.List<com.galvibex.android.app.model.Battle> battles) {
        java.util.List<com.galvibex.android.app.model.Battle> joined = new java.util.ArrayList<>();
        for (com.galvibex.android.app.model.Battle battle : battles) if (battle.isJoined()) joined.add(battle);
        return joined;
    }

    public static java.util.List<com.galvibex.android.app.model.Battle> getFeaturedBattles(java.util.List<com.galvibex.android.app.model.Battle> battles) {
        java.util.List<com.galvibex.android.app.model.Battle> featured = new java.util.ArrayList<>();
        for (com.galvibex.android.app.model.Battle battle : battles) if (!battle.isJoined() && battle.isFeatured()) featured.add(battle);
        return featured;
    }

    public static java.util.List<com.galvibex.android.app.model.Battle> getAvailableBattles(java.util.List<com.galvibex.android.app.model.Battle> battles) {
        java.util.List<com.galvibex.android.app.model.Battle> available = new java.util.ArrayList<>();
        for (com.galvibex.android.app.model.Battle battle : battles) if (!battle.isJoined() && !battle.isFeatured()) available.add(battle);
        return available;
    }

    public static int countJoinedBattles(java.util.List<com.galvibex.android.app.model.Battle> battles) {
        return getJoinedBattles(battles).size();
    }

    public static int countFeaturedBattles(java.util.List<com.galvibex.android.app.model.Battle> battles) {
        return getFeaturedBattles(battles).size();
    }

    public static int countAvailableBattles(java.util.List<com.galvibex.android.app.model.Battle> battles) {
        return getAvailableBattles(battles).size();
    }

    public static boolean isLocationAvailable() {
        return lastLocation() != null;
    }

    public static void animateAlphaWithListener(View view, long duration, android.animation.Animator.AnimatorListener listener, float[] values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, values).setDuration(duration);
        animator.addListener(listener);
        animator.start();
    }

    // The battle ranking tabs' sign-up prompt (shown to guests) opens the sign-up screen.
    public static void startSignUp(androidx.fragment.app.Fragment fragment) {
        com.galvibex.android.app.ui.activity.SignUpActivity.start(fragment.requireContext());
    }

    // The photo picker of the older profile and sign-up screens (a picked image comes back as
    // the result's data; a camera photo is written to getTempImageFile, the result then without data)
    public static java.io.File getTempImageFile() {
        return new java.io.File(AppController.getAppContext().getCacheDir(), "temp_image.jpg");
    }

    /** A ticket booster runs until the end time the server gave (pref_user_booster_end_timestamp). */
    public static boolean isBoosterActive() {
        return DateFormatter.getMillisUntil(PreferenceStore.getString("pref_user_booster_end_timestamp", null)) > 0;
    }

    /** Shows the view by raising its alpha from 0 to 1 in 300 ms, after the given delay. */
    public static void fadeIn(View view, long delay) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setStartDelay(delay).setDuration(300).start();
    }

    public static Intent getImagePickerIntent() {
        Context context = AppController.getAppContext();
        Intent camera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, androidx.core.content.FileProvider.getUriForFile(
                        context, context.getPackageName() + ".provider", getTempImageFile()))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        return Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
    }

    // The show/hide actions the older game screen's boxes run on a view (ViewCollections.run)
    public static final butterknife.Action<View> SHOW = (view, index) -> view.setVisibility(View.VISIBLE);
    public static final butterknife.Action<View> HIDE = (view, index) -> view.setVisibility(View.GONE);

    // A user's (or, in developers mode, a developer's) followers list
    public static void openFollowers(Context context, int id, boolean developersMode) {
        openScreen(context, "FollowersActivity", new android.content.Intent()
                .putExtra("extra_id", id)
                .putExtra("extra_mode_developers", developersMode));
    }

    // The older onboarding's steps (new onboarding, the older one, phone verification), with the extras
    // each screen reads
    public static void openNewOnboarding(Context context, String parentType, boolean facebookConnected, boolean contactsAdded) {
        openScreen(context, "NewOnboardingActivity", new android.content.Intent()
                .putExtra("extra_parent_type", parentType)
                .putExtra("extra_facebook_connected", facebookConnected)
                .putExtra("extra_contacts_added", contactsAdded));
    }

    public static void openVerifyPhone(Context context, int type, String parentType) {
        openScreen(context, "VerifyPhoneActivity", new android.content.Intent()
                .putExtra("extra_type", type)
                .putExtra("extra_parent_type", parentType));
    }

    // The friends screen's ways on (the older onboarding, search, Facebook and contacts friends, the Account
    // Kit sign-up), named by class with the extras each reads; a server message as a toast shows it; a login that needs
    // no sign-up step marks the older screens' signed-in state
    public static void openOnboarding(Context context, boolean fromRegistration) {
        openScreen(context, "OnboardingActivity", new android.content.Intent().putExtra("is_registration_flow", fromRegistration));
    }

    public static void openSearch(Context context) {
        openScreen(context, "CentralSearchActivity", new android.content.Intent());
    }

    public static void openFacebookFriends(Context context) {
        openScreen(context, "FriendsFacebookActivity", new android.content.Intent());
    }

    // The contacts friends are ShowContactsActivity's (the players found by the contacts' numbers, the
    // contacts to invite)
    public static void openContactsFriends(Context context) {
        openScreen(context, "ShowContactsActivity", new android.content.Intent());
    }

    // The device contacts' phone numbers (digits only) as MD5 hex, as the server matches them
    // (UserFoundByPhone.phoneMd5); none without the contacts permission
    public static String[] getHashedPhoneNumbers() {
        Context context = com.galvibex.android.app.AppController.getAppContext();
        java.util.Set<String> hashes = new java.util.LinkedHashSet<>();
        if (!com.galvibex.android.app.AppController.hasPermission(android.Manifest.permission.READ_CONTACTS)) {
            return new String[0];
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(
                android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String digits = cursor.getString(0) == null ? "" : cursor.getString(0).replaceAll("[^0-9]", "");
                if (!digits.isEmpty()) {
                    hashes.add(md5(digits));
                }
            }
        }
        return hashes.toArray(new String[0]);
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // The older sign-up's avatar carousel: the user's own photo slot first, then the bundled avatars
    public static java.util.List<com.galvibex.android.app.model.Avatar> getAvatars() {
        java.util.List<com.galvibex.android.app.model.Avatar> avatars = new java.util.ArrayList<>();
        avatars.add(new com.galvibex.android.app.model.Avatar(R.drawable.ic_avatar_placeholder, true));
        for (com.galvibex.android.app.utility.Utility.LocalAvatar avatar : com.galvibex.android.app.utility.Utility.avatars()) {
            avatars.add(new com.galvibex.android.app.model.Avatar(avatar.getImageRes()));
        }
        return avatars;
    }

    public static void openAccountKitSignUp(Context context, com.galvibex.android.app.model.Profile profile) {
        openScreen(context, "SignUpAccountKitActivity", new android.content.Intent().putExtra("extra_profile", (android.os.Parcelable) profile));
    }

    // The invite the Facebook friends screen sends through Messenger or the share dialog: the user's link
    public static com.facebook.share.model.ShareLinkContent createShareLinkContent(String url) {
        return new com.facebook.share.model.ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
    }

    public static String formatMessage(String message) {
        return message == null ? getString(R.string.msg_network_error) : message;
    }

    public static void saveLoginState(com.galvibex.android.app.common.SharedPrefsHelper prefs, Context context) {
        prefs.getPreferences().edit().putBoolean("pref_logged_in", true).apply();
    }

    // A score's comments (the older activities list)
    public static void openComments(Context context, com.galvibex.android.app.model.Score score) {
        context.startActivity(com.galvibex.android.app.ui.activity.CommentsActivity.createIntent(context, score));
    }

    // A one-to-one chat with the user (ChatActivity reads the profile and where it was opened from)
    public static void openChat(Context context, com.galvibex.android.app.model.Profile profile, String openFrom) {
        openScreen(context, "ChatActivity", new android.content.Intent()
                .putExtra("extra_profile", (android.os.Parcelable) profile)
                .putExtra("open_from", openFrom));
    }

    // The developer page's games, each carrying its developer (name, logo, games count) as the rows show it
    public static java.util.List<com.galvibex.android.app.model.Game> toGames(java.util.List<com.galvibex.android.app.model.Game> games, com.galvibex.android.app.model.Developer developer) {
        java.util.List<com.galvibex.android.app.model.Game> result = new java.util.ArrayList<>();
        if (games == null) {
            return result;
        }
        for (com.galvibex.android.app.model.Game game : games) {
            game.setDeveloperId(developer.getId());
            game.setDeveloperName(developer.getName());
            game.setDeveloperLogo(developer.getLogo());
            game.setDeveloperGames(games.size());
            result.add(game);
        }
        return result;
    }

    // The older onboarding screens' names for appendEmoticon
    public static void appendEmoji(android.widget.TextView textView, String emoji) {
        appendEmoticon(textView, emoji);
    }

    public static void appendText(android.widget.TextView textView, String text) {
        appendEmoticon(textView, text);
    }

    // The battle cards of the game screen: a battle's description with its web links
    // tappable, the height the description takes when expanded (measured at the screen's width
    // less the card's margins in dp), a place's distance in metres, and the battle's results screen
    // (named by class, as the other battle openers above).
    public static void setFormattedText(Context context, String text, TextView view) {
        view.setText(text == null ? "" : text);
        android.text.util.Linkify.addLinks(view, android.text.util.Linkify.WEB_URLS);
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    public static int measureTextHeight(TextView view, int marginsDp) {
        int width = view.getResources().getDisplayMetrics().widthPixels - dpToPx(marginsDp);
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static String formatDistance(double meters) {
        return formatDistance(String.valueOf(meters));
    }

    // The chat group lists open a group's chat (named by class, with the extras the chat reads) for a result.
    public static void openChat(Activity activity, com.galvibex.android.app.model.chat.Group group, int requestCode, String openFrom) {
        activity.startActivityForResult(new Intent()
                .setClassName(activity, "com.galvibex.android.app.ui.activity.ChatActivity")
                .putExtra("extra_group", (android.os.Parcelable) group)
                .putExtra("open_from", openFrom), requestCode);
    }

    // The admins screen picks a new admin among the group's members (named by class, with the extras it reads).
    public static void openGroupMembers(Activity activity, com.galvibex.android.app.model.chat.Group group, boolean selectingUser,
                                        String title, int requestCode) {
        activity.startActivityForResult(new Intent()
                .setClassName(activity, "com.galvibex.android.app.ui.activity.GroupMembersActivity")
                .putExtra("extra_group", (android.os.Parcelable) group)
                .putExtra("extra_title", title)
                .putExtra("extra_selecting_user", selectingUser), requestCode);
    }

    // A group's screens (info, edit, invite; named by class, with the extra they read) for a result.
    public static void openGroupScreen(Activity activity, String screen, com.galvibex.android.app.model.chat.Group group, int requestCode) {
        activity.startActivityForResult(new Intent()
                .setClassName(activity, "com.galvibex.android.app.ui.activity." + screen)
                .putExtra("extra_group", (android.os.Parcelable) group), requestCode);
    }

    // Members the older screens call under these names
    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    /** Plays the view animation resource on the view (the listener, when given, hears its start and end). */
    public static void startAnimation(View view, int animRes, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static void startAnimation(View view, int animRes) {
        startAnimation(view, animRes, null);
    }

    public static void animateView(View view, int animRes) {
        startAnimation(view, animRes, null);
    }

    public static void animateView(View view, Animation animation) {
        view.startAnimation(animation);
    }

    public static void setMenuItemsEnabled(boolean enabled, MenuItem... items) {
        for (MenuItem item : items) {
            setMenuItemEnabled(item, enabled);
        }
    }

    /** True when the device's GPS provider is on. */
    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** True while a user is signed in (the app holds the logged-in profile). */
    public static boolean isLoggedIn() {
        return com.galvibex.android.app.model.Profile.getLoggedInUser() != null;
    }

    /** Pulling to refresh and loading further pages need the network. */
    public static boolean isRefreshAllowed() {
        return isOnline();
    }

    /** The system status bar's height in px (0 when the system does not say). */
    // The display's width and height in pixels, the distances the older level-up screen
    // moves its views in from (index 1: the level-up text drops from one screen height above)
    public static int[] getTranslationOffsets() {
        android.util.DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight() {
        int id = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context().getResources().getDimensionPixelSize(id) : 0;
    }

    /** Opens the SMS app with a message to the number, ready to send. */
    public static void sendSms(Context context, String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)).putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getClassName(Class<?> type) {
        return type.getSimpleName();
    }

    /** The device's country code (ISO 3166, from its locale). */
    public static String getCountryId() {
        return Locale.getDefault().getCountry();
    }

    /** Where the camera writes the photo it takes for a picker (getTempImageFile as a file URI). */
    public static Uri getTempImageUri() {
        return Uri.fromFile(getTempImageFile());
    }

    public static Uri getCameraPhoto() {
        return getTempImageUri();
    }

    public static void openSignUp(androidx.fragment.app.Fragment fragment) {
        startSignUp(fragment);
    }

    /** Shows the first view and hides the others (the shown one fades in when animate is set). */
    public static void switchViews(boolean animate, View shown, View... hidden) {
        for (View view : hidden) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
            if (animate) {
                shown.setAlpha(0f);
                shown.animate().alpha(1f).setDuration(200).start();
            }
        }
    }

    public static void animateTranslationY(View view, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }

    public static void animateFade(View view, long duration, float from, float to) {
        ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(duration).start();
    }

    /** Fades the view out; the listener hears the fade's end. */
    public static void animateFade(View view, long duration, android.animation.Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
        animator.setDuration(duration);
        animator.addListener(listener);
        animator.start();
    }

    public static void openProfileById(Context context, boolean fromGame, int profileId) {
        openProfile(context, fromGame, profileId);
    }

    public static void openMainActivity(Context context) {
        openMainScreen(context);
    }

    public static void runAnimator(View view, int animatorRes) {
        startAnimator(view, animatorRes);
    }

    // A game package's size on the device as the offline games list shows it ("1.2 MB")
    public static String formatSize(long size) {
        return android.text.format.Formatter.formatShortFileSize(context(), size);
    }

    // A game's tiers from the lowest up (the tiers overview)
    public static void sortTiers(java.util.List<com.galvibex.android.app.model.Tier> tiers) {
        java.util.Collections.sort(tiers, (a, b) -> Integer.compare(a.getTier(), b.getTier()));
    }

    // The older profile header's bio: its web links as spans (the whole text opens the
    // verified site when there is one)
    public static CharSequence createLinkedText(Context context, String text) {
        android.text.SpannableString linked = new android.text.SpannableString(text == null ? "" : text);
        android.text.util.Linkify.addLinks(linked, android.text.util.Linkify.WEB_URLS);
        return linked;
    }

    // The Twitter friends screen's invite: a tweet to the friend (by Twitter name) sent as the signed-in
    // Twitter user
    public static void sendInviteTweet(String twitterName, com.twitter.sdk.android.core.Callback<Object> callback) {
        com.twitter.sdk.android.Twitter.tweet(getString(R.string.text_invite_tweet, twitterName), callback);
    }

    // The older intro screen's start (BazaarIntroActivity): the old REST client set up for the
    // screen, analytics told the signed-in user (none before sign-up)
    public static void initialize(com.galvibex.android.app.common.SharedPrefsHelper prefs, Activity activity,
            com.galvibex.android.app.model.Profile session) {
        com.galvibex.android.app.client.ApiClient.init(activity.getApplicationContext());
        if (session != null) {
            com.galvibex.android.app.util.Analytics.trackUserId(session.getId());
        }
    }

    // Counts an app start under the counter the splash screen keeps
    public static void handleAppStart(com.galvibex.android.app.common.SharedPrefsHelper prefs) {
        prefs.setInt(prefs.getInt("pref_app_start_counter") + 1, "pref_app_start_counter");
    }

    // Plays the raw video of that name in the view, looping (the intro's background)
    public static void playVideo(String rawName, android.widget.VideoView view) {
        Context context = view.getContext();
        int res = context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
        if (res == 0) {
            return;
        }
        view.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + res));
        view.setOnPreparedListener(mp -> mp.setLooping(true));
        view.start();
    }

    // The battle-energy overlay measures its progress bar before layout (no bounds), so
    // its size is known for the slide-in
    public static void measureViews(View[] views) {
        for (View view : views) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
    }
}
