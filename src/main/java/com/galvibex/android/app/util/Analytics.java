package com.galvibex.android.app.util;

import android.util.Log;

/**
 * The app's product-analytics events. No analytics service is linked into this build, so each
 * event is written to the log under the tag "Analytics" with its properties. The older code names it
 * AnalyticsTracker and EventTracker (which extend it, adding nothing).
 */
public class Analytics {

    static final String TAG = "Analytics";

    protected Analytics() {}

    static void event(String name, String properties) {
        Log.i(TAG, name + " " + properties);
    }

    /** A follow (or unfollow) made on the given screen. */
    public static void trackFollow(boolean follow, String screen) {
        event(follow ? "follow" : "unfollow", "screen=" + screen);
    }

    public static void logFollow(boolean follow, String screen) {
        trackFollow(follow, screen);
    }

    /** Adds by (which may be negative) to the user's counter property. */
    public static void incrementProperty(String property, int by) {
        event("increment", property + "=" + by);
    }

    public static void trackProfileShare(String screen) {
        event("profile share", "screen=" + screen);
    }

    // The rating dialog's choices ("rate", "later")
    public static void trackEvent(String name) {
        event(name, "");
    }

    // The older list rows report the row a user tapped (its list and its place, from 1).
    public static void trackItemPosition(String list, int position) {
        event("item position", "list=" + list + " position=" + position);
    }

    public static void logFeedGameClick(String feed, int position) {
        event("feed game click", "feed=" + feed + " position=" + position);
    }

    // The older start and sign-up screens' events: first launch, the sign-up method picked
    // ("email", "fb", "tw"), sign-up started and done (by method), the registration with its user
    // and time, and the install-attribution event a new registration sends with its inviter.
    public static void logFirstLaunch() {
        event("first launch", "");
    }

    public static void logSignUpMethod(String method) {
        event("sign up method", "method=" + method);
    }

    public static void logSignUpStart(String method) {
        event("sign up start", "method=" + method);
    }

    public static void logSignUp(String method) {
        event("sign up", "method=" + method);
    }

    public static void logRegistrationCompleted() {
        event("registration completed", "");
    }

    public static void trackUserId(int userId) {
        event("user id", "id=" + userId);
    }

    public static void trackRegistration(com.galvibex.android.app.model.Profile user, String date) {
        event("registration", "id=" + user.getId() + " date=" + date);
    }

    public static void trackEvent(String token, int userId, String inviterId) {
        event(token, "user=" + userId + " inviter=" + inviterId);
    }

    // A reaction (1 like, -1 dislike, 0 taken back) and a comment on a feed item, with the
    // item's game (or battle) and the screen.
    public static void logEmotion(int emotion, String title, String screen) {
        event("emotion", "emotion=" + emotion + " title=" + title + " screen=" + screen);
    }

    public static void logComment(int feedId, String type, String game) {
        event("comment", "feed=" + feedId + " type=" + type + " game=" + game);
    }

    // A battle shared (where: "native", "fb", "tw"; from which screen or state), joined
    // ("local" or "closed"), players invited, the battle story posted or skipped.
    public static void logShare(String network, String source) {
        event("battle share", "network=" + network + " source=" + source);
    }

    public static void logBattleJoined(String type) {
        event("battle joined", "type=" + type);
    }

    public static void logPlayersInvited(int count) {
        event("battle players invited", "count=" + count);
    }

    public static void logBattleStory(boolean posted) {
        event("battle story", "posted=" + posted);
    }

    // The games lists' invitation dialog opened and the contacts it invited, a game favoured;
    // the older game screen's gameplay (its game, genre, attempt, high score, where it was opened,
    // first replay/game, the ad variant, the battle rank and "battle" or "game"), a replay launched
    // and a game shared (to which app, from which screen).
    public static void trackInviteDialogOpened() {
        event("invite dialog opened", "");
    }

    public static void logInviteDialogOpened() {
        trackInviteDialogOpened();
    }

    public static void trackUsersInvited(int count) {
        event("users invited", "count=" + count);
    }

    public static void logInvitationsSent(int count) {
        trackUsersInvited(count);
    }

    public static void trackGameFavoured(String game) {
        event("game favoured", "game=" + game);
    }

    public static void logGameFavoured(String game) {
        trackGameFavoured(game);
    }

    public static void logGamePlayed(String game, String genre, int attempt, long highScore,
                                     com.galvibex.android.app.model.ScreenName screen, boolean firstReplay,
                                     boolean firstGame, String adVariant, int battleRank, String type) {
        event("game played", "game=" + game + " genre=" + genre + " attempt=" + attempt + " high_score=" + highScore
                + " screen=" + (screen != null ? screen.getScreen() : null) + " first_replay=" + firstReplay
                + " first_game=" + firstGame + " avd=" + adVariant + " battle_rank=" + battleRank + " type=" + type);
    }

    public static void logGameReplayLaunched(String game, String genre, String source, String replayType, String replayId) {
        event("game replay launched", "game=" + game + " genre=" + genre + " source=" + source
                + " type=" + replayType + " replay=" + replayId);
    }

    public static void logGameShared(String game, String screen, String destination, int score, String text) {
        event("game shared", "game=" + game + " screen=" + screen + " destination=" + destination
                + " score=" + score + " text=" + text);
    }

    // The older screens' events (sign-up steps by method, the user id, battles, challenges,
    // chat tabs, contacts and phone steps by the screen that opened them, covers, counters).
    public static void setUserId(int userId) {
        trackUserId(userId);
    }

    public static void trackSignUp(com.galvibex.android.app.model.Profile user, String date) {
        trackRegistration(user, date);
    }

    public static void trackSignUp(String method) {
        logSignUp(method);
    }

    public static void trackSignUpMethod(String method) {
        logSignUpMethod(method);
    }

    public static void trackRegistrationMethod(String method) {
        logSignUpMethod(method);
    }

    public static void trackSignUpShown(String method) {
        event("sign up shown", "method=" + method);
    }

    public static void trackSignUpStarted(String method) {
        logSignUpStart(method);
    }

    public static void trackSignUpCompleted(String method) {
        logSignUp(method);
    }

    public static void trackRegistered() {
        logRegistrationCompleted();
    }

    public static void trackPushToken(com.galvibex.android.app.model.Profile user, String token) {
        event("push token", "id=" + user.getId());
    }

    public static void trackBattleCreated(String type) {
        event("battle created", "type=" + type);
    }

    public static void logBattleCreated(String type) {
        trackBattleCreated(type);
    }

    public static void trackBattleJoin(String type) {
        event("battle joined", "type=" + type);
    }

    public static void trackBattleStoryShared(boolean shared) {
        logBattleStory(shared);
    }

    // The battle form's create: the game, the screen, the duration and whether a place
    // and an own cover were set
    public static void logBattleCreate(String game, String screen, String duration, boolean location, boolean cover) {
        event("battle create", "game=" + game + " screen=" + screen + " duration=" + duration
                + " location=" + location + " cover=" + cover);
    }

    public static void logCreateBattleAction(String game, String action) {
        event("create battle action", "game=" + game + " action=" + action);
    }

    public static void logEnergyRefill(String game, String screen, String button, String method, int cost) {
        event("energy refill", "game=" + game + " screen=" + screen + " button=" + button + " method=" + method
                + " cost=" + cost);
    }

    public static void logChallengeOpened(String game, String screen) {
        event("challenge opened", "game=" + game + " screen=" + screen);
    }

    public static void logChallengeResult(String game, String screen, String result) {
        event("challenge result", "game=" + game + " screen=" + screen + " result=" + result);
    }

    public static void logChallengeSent(String game, String screen, String to, int count) {
        event("challenge sent", "game=" + game + " screen=" + screen + " to=" + to + " count=" + count);
    }

    public static void logChatTabOpened(String chatType) {
        event("chat tab opened", "type=" + chatType);
    }

    public static void logLeaderboardTabOpened(String chatType) {
        event("leaderboard tab opened", "type=" + chatType);
    }

    public static void logSecondTabOpened() {
        event("second tab opened", "");
    }

    public static void logThirdTabOpened(String chatType) {
        event("third tab opened", "type=" + chatType);
    }

    public static void logClaimAll(String screen) {
        event("claim all", "screen=" + screen);
    }

    public static void logCoverChanged() {
        event("cover changed", "");
    }

    public static void logInvite(String network, String screen) {
        event("invite", "network=" + network + " screen=" + screen);
    }

    public static void logLevelProgressShown(String screen) {
        event("level progress shown", "screen=" + screen);
    }

    public static void trackLevelProgress(String screen) {
        logLevelProgressShown(screen);
    }

    public static void logOfflineGameAction(String action) {
        event("offline game", "action=" + action);
    }

    public static void logOnboardingFinished(String parentType) {
        event("onboarding finished", "parent=" + parentType);
    }

    // The onboarding header's connect buttons
    public static void logConnectFacebookClick(String parentType) {
        event("connect facebook click", "parent=" + parentType);
    }

    public static void logConnectContactsHeaderClick(String parentType) {
        event("connect contacts header click", "parent=" + parentType);
    }

    public static void trackConnectContactsClick(String type, String test) {
        event("connect contacts click", "type=" + type + " test=" + test);
    }

    public static void trackContactsConnected(String type, String test) {
        event("contacts connected", "type=" + type + " test=" + test);
    }

    public static void trackContactsScreenShown(String type, String test) {
        event("contacts screen shown", "type=" + type + " test=" + test);
    }

    public static void trackContactsSkipped(String type, String test) {
        event("contacts skipped", "type=" + type + " test=" + test);
    }

    public static void trackPhoneVerified(String parentType) {
        event("phone verified", "parent=" + parentType);
    }

    public static void trackVerifyPhoneClick(String parentType) {
        event("verify phone click", "parent=" + parentType);
    }

    public static void trackVerifyPhoneSkip(String parentType) {
        event("verify phone skip", "parent=" + parentType);
    }

    public static void trackEmotion(int emotion, String title, String screen) {
        logEmotion(emotion, title, screen);
    }

    public static void trackFeedPage(int page) {
        event("feed page", "page=" + page);
    }

    public static void trackGameMenu(String game) {
        event("game menu", "game=" + game);
    }

    public static void trackGameShortcutAdded(String game) {
        event("game shortcut added", "game=" + game);
    }

    public static void trackQuestSelected(int source) {
        event("quest selected", "source=" + source);
    }

    public static void trackShare(String screen) {
        trackProfileShare(screen);
    }

    public static void updateCounter(String property, int by) {
        incrementProperty(property, by);
    }

    public static void trackPinnedExpand(String type, String screen, String messageType) {
        event("pinned message expanded", "type=" + type + " screen=" + screen + " message=" + messageType);
    }

    // The share screen: opened for a game or battle, and each share it made (to a chat, to all
    // followers or to another app)
    public static void trackScreen(String game, String type, com.galvibex.android.app.model.ScreenName screen) {
        event("share screen", "game=" + game + " type=" + type + " screen=" + (screen != null ? screen.getScreen() : null));
    }

    public static void trackShare(String game, String type, int userId, String battleId, int destination, int chatType,
                                  String actionComponent, com.galvibex.android.app.model.ScreenName screen) {
        event("share", "game=" + game + " type=" + type + " user=" + userId + " battle=" + battleId
                + " destination=" + destination + " chat_type=" + chatType + " component=" + actionComponent
                + " screen=" + (screen != null ? screen.getScreen() : null));
    }
}
