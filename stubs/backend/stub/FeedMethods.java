package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the inbox of the older feed.
 * notification.getNotifications: a page (params.pagination: limit, offset) of the caller's
 * notifications, newest first. A notification is queued for a user when another user follows
 * them (type "IFollowedNotification": the follower as author, whether the user follows the
 * follower back). This feature sees user.follow pass on its way to the feature that answers it
 * (it answers null for it), so it stands before that feature in BackendStandIn's list.
 * quest.getQuests: the feed's quest row, the open quest slots of QuestMethods.
 * feed.share, feed.shareGameStory, feed.shareBattle: a post on the user's own feed (posts()).
 * feed.deletePost takes the caller's post params.feedId off the feed; feed.deleteComment keeps the
 * comment params.commentId as deleted by the caller (the older feed's comments live on the old REST server);
 * feed.report, feed.reportComment and report.feed keep what was reported, with the reason (reports()).
 */
public class FeedMethods implements FeatureMethods {

    private final Map<Integer, List<JsonObject>> inbox = new HashMap<>();
    private final Map<Integer, List<JsonObject>> posts = new HashMap<>();
    private int lastFeedId = 0;
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<Integer, List<Integer>> deletedComments = new HashMap<>();

    /** The reports received, oldest first, each with its method and the reporter. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The user's own posts, newest first. */
    public synchronized List<JsonObject> posts(int userId) {
        return new ArrayList<>(posts.getOrDefault(userId, new ArrayList<>()));
    }

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        switch (method) {
            case "user.follow": {
                int of = params.get("userId").getAsInt();
                JsonObject follower = backend.user(userId);
                if (backend.user(of) != null && of != userId) {
                    JsonObject author = new JsonObject();
                    author.addProperty("id", userId);
                    author.addProperty("nickname", follower.get("nickname").getAsString());
                    author.addProperty("level", 1);
                    JsonObject alert = new JsonObject();
                    alert.addProperty("loc-key", "IFollowedNotification");
                    JsonArray args = new JsonArray();
                    args.add(follower.get("nickname").getAsString());
                    alert.add("loc-args", args);
                    JsonObject data = new JsonObject();
                    data.add("alert", alert);
                    data.add("author", author);
                    data.addProperty("iFollow", backend.feature(UserProfileMethods.class).followings(of).contains(userId));
                    JsonObject notification = new JsonObject();
                    notification.addProperty("type", "IFollowedNotification");
                    notification.add("data", data);
                    notification.addProperty("unread", true);
                    notification.addProperty("created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH).format(new Date()));
                    inbox.computeIfAbsent(of, k -> new ArrayList<>()).add(0, notification);
                }
                return null;
            }
            case "notification.getNotifications": {
                List<JsonObject> mine = inbox.getOrDefault(userId, new ArrayList<>());
                JsonObject page = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                int offset = page.has("offset") ? page.get("offset").getAsInt() : 0;
                int limit = page.has("limit") ? page.get("limit").getAsInt() : mine.size();
                JsonArray notifications = new JsonArray();
                for (int i = offset; i < Math.min(mine.size(), offset + limit); i++) {
                    notifications.add(mine.get(i));
                }
                JsonObject result = new JsonObject();
                result.add("notifications", notifications);
                return result;
            }
            case "feed.share":
            case "feed.shareGameStory":
            case "feed.shareBattle": {
                // a post on the user's own feed: a game (with the shared score) or a battle's results, with the user's text
                JsonObject post = new JsonObject();
                post.addProperty("feedId", ++lastFeedId);
                post.add("text", params.get("text"));
                post.add("gameId", params.get("gameId"));
                post.add("score", params.get("score"));
                post.add("battleId", params.get("battleId"));
                posts.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, post);
                JsonObject result = new JsonObject();
                result.addProperty("feedId", lastFeedId);
                return result;
            }
            case "feed.deletePost": {
                int feedId = params.get("feedId").getAsInt();
                boolean removed = posts.getOrDefault(userId, new ArrayList<>()).removeIf(p -> p.get("feedId").getAsInt() == feedId);
                JsonObject result = new JsonObject();
                result.addProperty("deleted", removed);
                return result;
            }
            case "feed.deleteComment": {
                deletedComments.computeIfAbsent(userId, k -> new ArrayList<>()).add(params.get("commentId").getAsInt());
                return new JsonObject();
            }
            case "feed.report":
            case "feed.reportComment":
            case "report.feed": {
                JsonObject report = params.deepCopy();
                report.addProperty("method", method);
                report.addProperty("reportedBy", userId);
                reports.add(report);
                return new JsonObject();
            }
            case "quest.getQuests": {
                // The feed's quest row: the user's open quest slots (as quest.getSlots gives them);
                // no quest here waits on a level
                JsonObject slots = backend.feature(QuestMethods.class).handle("quest.getSlots", new JsonObject(), userId, backend);
                JsonObject result = new JsonObject();
                result.add("quests", slots.get("questSlots"));
                result.add("lockedQuests", new JsonArray());
                return result;
            }
            default:
                return null;
        }
    }
}
