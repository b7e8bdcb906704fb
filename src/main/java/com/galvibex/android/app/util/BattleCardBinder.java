/*
 * Every public method ends in one of two private builders, and the many alternate names only
 * forward to them. setText gives a container a single TextView, and card gives it a FrameLayout
 * with a full-size picture and a text column pinned to the bottom. The class keeps no state. Each
 * call rebuilds the container's children from its arguments, so a recycled row shows only what the
 * latest call passed. As with any Android view work, these methods belong on the main thread.
 */
package com.galvibex.android.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.CommentsAdapter;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.ImageMask;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;

import java.util.List;

/**
 * Fills the two content areas of a feed, comments or activity card: the text area gets the
 * story's line (what was scored, who was beaten, the battle's state), the image area a card with
 * the battle's or game's picture, its title and the players. Each area is a container the row's
 * layout holds; its old content is replaced. The rows of several app versions call the same
 * cards under different names (bindTextContent, bindUserPostText ...); those forms are here too.
 */
public final class BattleCardBinder {

    /**
     * Only static methods are offered, so instances are not needed.
     */
    private BattleCardBinder() {
    }

    // region text area

    /** A text post's own words. */
    public static void bindTextContent(Context context, ViewGroup container, Score score, CommentsAdapter.CommentsListener listener) {
        // Whatever score.getText() returns is shown as is.
        setText(context, container, score.getText());
    }

    /**
     * These forwarding forms take the same arguments, so a row can call any of them and get the
     * same text card.
     */
    public static void bindUserPostText(Context context, ViewGroup container, Score score, CommentsAdapter.CommentsListener listener) {
        bindTextContent(context, container, score, listener);
    }

    public static void bindTextOnly(Context context, ViewGroup container, Score score, CommentsAdapter.CommentsListener listener) {
        bindTextContent(context, container, score, listener);
    }

    /** "Scored 120 in Game". */
    public static void bindScore(Context context, ViewGroup container, Score score, CommentsAdapter.CommentsListener listener) {
        // A score without a game falls back to the battle's name, so the line still names where
        // the score was made.
        String game = score.getGame() != null ? score.getGame().getName() : score.getBattleName();
        setText(context, container, context.getString(R.string.text_feed_card_scored, score.getFormatted(), game));
    }

    public static void bindScoreText(Context context, ViewGroup container, Score score, CommentsAdapter.CommentsListener listener) {
        bindScore(context, container, score, listener);
    }

    /** The score and the players it beat ("beat Ann and 2 more"); a tap asks for the list. */
    public static void bindDefeatedPlayers(Context context, ViewGroup container, final Score score, final CommentsAdapter.CommentsListener listener) {
        List<Profile> defeated = score.getDefeatedPlayers();
        // When the list is null or empty the first name is the empty string, so the line still
        // formats, just without a name.
        String first = defeated != null && !defeated.isEmpty() ? defeated.get(0).getFullName() : "";
        // The first player is named and the rest are counted. A count of 3 gives more = 2 ("beat
        // Ann and 2 more"). A count of 1 or 0 gives 0 through Math.max, so no suffix is added.
        int more = Math.max(0, score.getDefeatedPlayersCount() - 1);
        String line = context.getString(R.string.text_feed_card_beat, score.getFormatted(), first);
        // The "more" suffix is a separate string appended after a space, so a line with no extra
        // players carries no trailing text.
        if (more > 0) {
            line += " " + context.getString(R.string.text_feed_more, more);
        }
        TextView text = setText(context, container, line);
        if (listener != null) {
            // Only the TextView is clickable here, not the container. The lambda reads the
            // captured score at click time and passes its id, its score and the full defeated
            // count.
            text.setOnClickListener(v -> listener.onBeatenPlayersClick(score.getId(), score.getScore(), score.getDefeatedPlayersCount()));
        }
    }

    public static void bindDefeatedText(Context context, ViewGroup container, Score score, CommentsAdapter.CommentsListener listener) {
        bindDefeatedPlayers(context, container, score, listener);
    }

    /** A created battle's line ("created the battle Name"). */
    public static void bindTitle(Context context, ViewGroup container, String battleName, CommentsAdapter.CommentsListener listener) {
        setText(context, container, context.getString(R.string.text_feed_card_battle_created, battleName));
    }

    public static void bindBattleCreatedText(Context context, ViewGroup container, String battleName, CommentsAdapter.CommentsListener listener) {
        bindTitle(context, container, battleName, listener);
    }

    /** A battle's result line: the place, the score and whom it beat. */
    public static void bindResultTitle(Context context, ViewGroup container, String battleName, int rank, int defeatedCount,
                                       String defeatedName, int myScore) {
        // The beat part is added only when there is both a count and a name. defeatedCount 3 with
        // "Ann" appends the beat text and then "more" with 2. A count of 1 appends only the beat
        // text. A positive count with an empty name appends nothing.
        String line = context.getString(R.string.text_feed_card_battle_result, AppUtils.formatRank(rank), battleName, myScore);
        if (defeatedCount > 0 && !TextUtils.isEmpty(defeatedName)) {
            line += " " + context.getString(R.string.text_feed_card_battle_beat, defeatedName);
            if (defeatedCount > 1) {
                line += " " + context.getString(R.string.text_feed_more, defeatedCount - 1);
            }
        }
        setText(context, container, line);
    }

    public static void bindBattleResultText(Context context, ViewGroup container, String battleName, int rank, int defeatedCount,
                                            String defeatedName, int myScore) {
        bindResultTitle(context, container, battleName, rank, defeatedCount, defeatedName, myScore);
    }

    public static void setupInvitedBattleText(Context context, ViewGroup container, String author, String battleName) {
        setText(context, container, context.getString(R.string.text_feed_card_battle_invited, author, battleName));
    }

    public static void setupEndingBattleText(Context context, ViewGroup container, String minutes) {
        setText(context, container, context.getString(R.string.text_feed_card_battle_ending, minutes));
    }

    public static void setupEndedBattleText(Context context, ViewGroup container, String battleName) {
        setText(context, container, context.getString(R.string.text_feed_card_battle_ended, battleName));
    }

    // endregion

    // region image area

    /** A created or running battle: its picture, the game's icon, its name, players and time left. */
    public static void bindImage(Context context, ViewGroup container, String battleImage, String gameImage, String name,
                                 int usersCount, String endTime, int width, int height, String photo, String authorName,
                                 View.OnClickListener click, boolean replay, ImageMask.Type mask) {
        // The small round image shows the photo when one is given, otherwise the game's icon. The
        // subtitle is the player count plus, when formatTimeLeft returns text, the time left.
        card(context, container, battleImage, gameImage, photo, name, players(context, usersCount, endTime), width, height, click);
    }

    public static void bindBattleCreatedImage(Context context, ViewGroup container, String battleImage, String gameImage, String name,
                                              int usersCount, String endTime, int width, int height, String photo, String authorName,
                                              View.OnClickListener click, boolean replay, ImageMask.Type mask) {
        bindImage(context, container, battleImage, gameImage, name, usersCount, endTime, width, height, photo, authorName, click, replay, mask);
    }

    public static void setupBattleImage(Context context, ViewGroup container, String battleImage, String gameImage, String name,
                                        int usersCount, String endTime, int width, int height, String photo, String authorName,
                                        View.OnClickListener click, boolean replay, ImageMask.Type mask) {
        bindImage(context, container, battleImage, gameImage, name, usersCount, endTime, width, height, photo, authorName, click, replay, mask);
    }

    /** An ended battle: its picture and name with the players, no time left. */
    public static void setupFinishedBattleImage(Context context, ViewGroup container, String battleImage, String gameImage, String name,
                                                int usersCount, int width, int height, View.OnClickListener click, boolean replay,
                                                ImageMask.Type mask) {
        // null goes in as the photo and as the end time. The small image can then only be the
        // game's icon, and the subtitle's time part depends on what formatTimeLeft returns for
        // null.
        card(context, container, battleImage, gameImage, null, name, players(context, usersCount, null), width, height, click);
    }

    /** The card of a battle in an activity row, at the card's own size. */
    public static void setupBattleCard(Context context, ViewGroup container, String battleImage, String name, String gameImage,
                                       boolean replay, String endTime, int usersCount) {
        // MATCH_PARENT and WRAP_CONTENT become the card's layout size in card(), so the card spans
        // the row's width and takes its height from its content. The null click clears any
        // listener a recycled container had.
        card(context, container, battleImage, gameImage, null, name, players(context, usersCount, endTime),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null);
    }

    /** A battle's result card: the place, the coins won, the players. */
    public static void bindResultImage(Context context, ViewGroup container, String battleImage, String name, String gameImage,
                                       int rank, int coins, int usersCount, String photo, ImageMask.Type mask) {
        // The place-and-coins text comes first and the player count follows, joined by " · ". The
        // end time is null, so the time part depends on formatTimeLeft's result for null.
        String line = context.getString(R.string.text_feed_card_battle_place, AppUtils.formatRank(rank), coins)
                + " · " + players(context, usersCount, null);
        card(context, container, battleImage, gameImage, photo, name, line,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null);
    }

    public static void bindBattleResultImage(Context context, ViewGroup container, String battleImage, String name, String gameImage,
                                             int rank, int coins, int usersCount, String photo, ImageMask.Type mask) {
        bindResultImage(context, container, battleImage, name, gameImage, rank, coins, usersCount, photo, mask);
    }

    /** The share screen's battle result card (no mask). */
    public static void bindBattleResult(Context context, ViewGroup container, String battleImage, String name, String gameImage,
                                        int rank, int coins, int usersCount, String photo) {
        bindResultImage(context, container, battleImage, name, gameImage, rank, coins, usersCount, photo, null);
    }

    /** A game story's card: the picture shared from the game, with the game's icon and name, the given height in dp. */
    public static void bindGameStory(Context context, ViewGroup container, String picture, Game game, int height) {
        // The height argument is in dp and is converted to pixels here, while the width stays
        // MATCH_PARENT. A null game leaves both the icon and the title null.
        card(context, container, picture, game != null ? game.getImage() : null, null, game != null ? game.getName() : null, null,
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(height), null);
    }

    /** A game's card with the player's photo, name and score on it. */
    public static void bindImageContent(Context context, ViewGroup container, Game game, String photo, String playerName, int score,
                                        ImageMask.Type mask, int width, int height) {
        // An empty or null player name shows just the score ("120"). Otherwise both are joined
        // ("Ann · 120").
        String line = TextUtils.isEmpty(playerName) ? String.valueOf(score) : playerName + " · " + score;
        // The game's image becomes the big picture and the icon is null, so the small image
        // appears only when a photo is given. Width and height pass through unchanged as pixels or
        // layout constants.
        card(context, container, game != null ? game.getImage() : null, null, photo, game != null ? game.getName() : null, line,
                width, height, null);
    }

    public static void bindGameImage(Context context, ViewGroup container, Game game, String photo, String playerName, int score,
                                     ImageMask.Type mask, int width, int height) {
        bindImageContent(context, container, game, photo, playerName, score, mask, width, height);
    }

    // endregion

    private static TextView setText(Context context, ViewGroup container, CharSequence text) {
        // The previous card's views are removed first, so repeated binds on a recycled row never
        // stack.
        container.removeAllViews();
        TextView view = new TextView(context);
        view.setText(text);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The visibility is set again on every bind, so a container that was left hidden shows
        // again.
        container.setVisibility(View.VISIBLE);
        return view;
    }

    private static String players(Context context, int usersCount, String endTime) {
        // The plural form is chosen by usersCount, and the same number fills the format argument,
        // e.g. 5 gives the "5 players" form.
        String line = context.getResources().getQuantityString(R.plurals.text_feed_card_players, usersCount, usersCount);
        String left = DateFormatter.formatTimeLeft(endTime);
        // An empty time-left string leaves just the player line, so no trailing " · " appears.
        return left.isEmpty() ? line : line + " · " + left;
    }

    private static void card(Context context, ViewGroup container, String picture, String icon, String photo, String title,
                             String subtitle, int width, int height, View.OnClickListener click) {
        // Like setText, each bind fully replaces the container's content.
        container.removeAllViews();
        FrameLayout card = new FrameLayout(context);
        ImageView image = new ImageView(context);
        // The id lets code holding the container find the picture by R.id.image.
        image.setId(R.id.image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The big picture always gets a placeholder, so a null or failed URL still shows
        // something.
        ImageLoader.loadWithPlaceholder(context, image, picture, R.drawable.ic_game_placeholder);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.BOTTOM);
        int pad = AppUtils.dpToPx(8);
        texts.setPadding(pad, pad, pad, pad);
        // The small image is added only when the photo or the icon is non-empty. When both are
        // set, the photo wins.
        if (!TextUtils.isEmpty(icon) || !TextUtils.isEmpty(photo)) {
            ImageView small = new ImageView(context);
            int size = AppUtils.dpToPx(32);
            texts.addView(small, new LinearLayout.LayoutParams(size, size));
            ImageLoader.loadWithPlaceholder(context, small, !TextUtils.isEmpty(photo) ? photo : icon, R.drawable.ic_avatar_placeholder);
        }
        TextView titleView = new TextView(context);
        // The id lets the title be found by R.id.title inside the card.
        titleView.setId(R.id.title);
        titleView.setText(title);
        texts.addView(titleView);
        TextView subtitleView = new TextView(context);
        subtitleView.setText(subtitle);
        texts.addView(subtitleView);
        // Bottom gravity in the FrameLayout lays the text column over the lower edge of the
        // picture.
        card.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The card's size comes from the caller: pixel values, or MATCH_PARENT and WRAP_CONTENT as
        // passed by the activity and result cards.
        container.addView(card, new FrameLayout.LayoutParams(width, height));
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(click);
        // setOnClickListener(null) alone does not reset the clickable flag, so it is set
        // explicitly here. Without this, a recycled container would still swallow taps after its
        // listener was cleared.
        container.setClickable(click != null);
    }
}
