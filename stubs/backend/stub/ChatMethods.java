package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the backend stand-in: chat groups and their messages, in memory.
 * A group is private (made by a user: group.create), public, or a one-to-one conversation ("1:1", opened by the
 * first message to a user: group.sendMessage with targetUserId; the other user sees it among the message requests
 * until answering). Each member has a membership: type owner/admin/user, status joined/invited/banned/declined.
 * group.get (by groupId, or the conversation with userId), group.getGroups (the caller's joined groups, newest
 * message first, optionally whose name holds query), group.getAll (by category: joined, suggested = public ones
 * not joined, invited, banned, messageRequests), group.getUsers (a page, by query/type/status),
 * group.getMessages (a group's messages, oldest first, params.limit of the newest), group.getRankings (the joined
 * members by level, highest first), group.sendMessage (a text
 * message needs text: -32602 without; writing accepts an invitation), group.addMember (invites; owners and admins only: 1203), group.removeMember
 * (bans), group.unbanUser, group.updateAdmins / group.removeAdmin, group.update, group.deleteMessages (one message or
 * all of a user's), group.declineInvitation, battle.inviteAllFollowers (a battle message into each follower's
 * conversation), user.report (kept under reports). group.getUsersForInvitation (the followed players not in
 * the group, a page, optionally whose names hold searchQuery).
 */
public class ChatMethods implements FeatureMethods {

    private static final class Group {
        int id;
        String type;
        String name;
        String description;
        String imageUrl;
        boolean messagesAllowed = true;
        final Map<Integer, String[]> members = new LinkedHashMap<>();  // user -> {type, status}
        final List<JsonObject> messages = new ArrayList<>();
    }

    private final Map<Integer, Group> groups = new TreeMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private int nextGroupId = 1;
    private long nextMessageId = 1;

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject result = new JsonObject();
        switch (method) {
            case "group.create": {
                // params.type "public" makes a public group (the app itself creates private ones only)
                Group group = newGroup("public".equals(str(params, "type")) ? "public" : "private", str(params, "name"));
                group.members.put(userId, new String[]{"owner", "joined"});
                result.add("group", json(group, userId, backend));
                return result;
            }
            case "group.get": {
                Group group = params.has("groupId") && !params.get("groupId").isJsonNull() ? group(params)
                        : conversation(userId, params.get("userId").getAsInt());
                // -32001: no conversation with that user yet (the app then opens one locally until the first message)
                if (group == null) throw new RpcError(params.has("userId") && !params.get("userId").isJsonNull() ? -32001 : -32602, "No such group");
                result.add("group", json(group, userId, backend));
                return result;
            }
            case "group.getGroups": {
                String query = str(params, "query");
                List<Group> joined = new ArrayList<>();
                for (Group group : groups.values()) {
                    if (hasStatus(group, userId, "joined") && (query == null
                            || title(group, userId, backend).toLowerCase().contains(query.toLowerCase()))) {
                        joined.add(group);
                    }
                }
                joined.sort((a, b) -> Long.compare(lastMessageId(b), lastMessageId(a)));
                result.add("groups", page(joined, num(params, "offset", 0), num(params, "limit", joined.size()), userId, backend));
                return result;
            }
            case "group.getAll": {
                JsonObject offsets = params.has("offsets") ? params.getAsJsonObject("offsets") : new JsonObject();
                int limit = num(params, "limit", Integer.MAX_VALUE);
                JsonObject categories = new JsonObject();
                int requests = 0;
                for (JsonElement type : params.getAsJsonArray("types")) {
                    String category = type.getAsString();
                    List<Group> found = new ArrayList<>();
                    for (Group group : groups.values()) {
                        if (inCategory(group, userId, category)) found.add(group);
                    }
                    if ("messageRequests".equals(category)) requests = found.size();
                    categories.add(category, page(found, num(offsets, category, 0), limit, userId, backend));
                }
                result.add("groups", categories);
                result.addProperty("messageRequestsCount", requests);
                return result;
            }
            case "group.getUsers": {
                Group group = group(params);
                String query = str(params, "query"), type = str(params, "type"), status = str(params, "status");
                JsonArray users = new JsonArray();
                for (Map.Entry<Integer, String[]> member : group.members.entrySet()) {
                    JsonObject user = user(backend, member.getKey());
                    if ((type == null || type.equals(member.getValue()[0])) && (status == null || status.equals(member.getValue()[1]))
                            && (query == null || user.toString().toLowerCase().contains(query.toLowerCase()))) {
                        users.add(groupUser(backend, member.getKey(), member.getValue()));
                    }
                }
                JsonObject page = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                result.add("users", slice(users, num(page, "offset", 0), num(page, "limit", users.size())));
                return result;
            }
            case "group.getUsersForInvitation": {
                // The players the caller follows who are not in the group, whose names hold searchQuery
                Group group = group(params);
                String query = str(params, "searchQuery");
                JsonArray users = new JsonArray();
                for (int followed : new java.util.TreeSet<>(backend.feature(UserProfileMethods.class).followings(userId))) {
                    JsonObject user = user(backend, followed);
                    if (!group.members.containsKey(followed) && (query == null || query.isEmpty()
                            || user.toString().toLowerCase().contains(query.toLowerCase()))) {
                        users.add(user);
                    }
                }
                JsonObject page = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                result.add("users", slice(users, num(page, "offset", 0), num(page, "limit", users.size())));
                return result;
            }
            case "group.getMessages": {
                Group group = group(params);
                List<JsonObject> messages = group.messages;
                int limit = num(params, "limit", messages.size());
                JsonArray page = new JsonArray();
                for (JsonObject message : messages.subList(Math.max(0, messages.size() - limit), messages.size())) page.add(message);
                result.add("messages", page);
                return result;
            }
            case "group.sendMessage": {
                String type = params.has("type") ? params.get("type").getAsString() : "text";
                String text = str(params, "text");
                if ("text".equals(type) && (text == null || text.trim().isEmpty())) {
                    throw new RpcError(-32602, "A text message needs text");
                }
                Group group;
                if (params.has("groupId") && !params.get("groupId").isJsonNull()) {
                    group = group(params);
                } else {
                    int target = params.get("targetUserId").getAsInt();
                    group = conversation(userId, target);
                    if (group == null) {
                        group = newGroup("1:1", null);
                        group.members.put(userId, new String[]{"user", "joined"});
                        group.members.put(target, new String[]{"user", "invited"});
                    }
                }
                String[] membership = group.members.get(userId);
                if (membership != null && "invited".equals(membership[1])) {
                    membership[1] = "joined";  // answering a message request or a group's invitation accepts it
                }
                if (membership == null || !"joined".equals(membership[1])) throw new RpcError(1202, "Not a member of the group");
                if (!group.messagesAllowed && "user".equals(membership[0])) throw new RpcError(1204, "Only admins may write here");
                JsonObject message = message(group, userId, type, text, backend);
                if (params.has("gameId") && !params.get("gameId").isJsonNull()) {
                    JsonObject game = backend.game(params.get("gameId").getAsInt());
                    message.add("game", game != null ? game : new JsonObject());
                }
                if (params.has("battleId") && !params.get("battleId").isJsonNull()) {
                    message.add("battle", backend.feature(BattleMethods.class).battleJson(params.get("battleId").getAsInt(), backend));
                }
                result.add("message", message);
                result.addProperty("groupId", group.id);
                return result;
            }
            case "group.getRankings": {
                // The joined members by their level, highest first (the score the rows show)
                List<JsonObject> entries = new ArrayList<>();
                for (Map.Entry<Integer, String[]> member : group(params).members.entrySet()) {
                    if (!"joined".equals(member.getValue()[1])) continue;
                    JsonObject entry = new JsonObject();
                    JsonObject user = user(backend, member.getKey());
                    entry.add("user", user);
                    entry.addProperty("score", user.has("level") ? user.get("level").getAsInt() : 0);
                    entries.add(entry);
                }
                entries.sort((x, y) -> y.get("score").getAsInt() - x.get("score").getAsInt());
                JsonArray ranked = new JsonArray();
                entries.forEach(ranked::add);
                result.add("rankings", ranked);
                return result;
            }
            case "group.addMember": {
                Group group = adminGroup(params, userId);
                group.members.putIfAbsent(params.get("userId").getAsInt(), new String[]{"user", "invited"});
                return result;
            }
            case "group.removeMember": {
                Group group = adminGroup(params, userId);
                String[] membership = group.members.get(params.get("userId").getAsInt());
                if (membership != null) membership[1] = "banned";
                return result;
            }
            case "group.unbanUser": {
                Group group = adminGroup(params, userId);
                group.members.remove(params.get("userId").getAsInt());
                return result;
            }
            case "group.updateAdmins": {
                Group group = adminGroup(params, userId);
                setType(group, params, "add", "admin");
                setType(group, params, "remove", "user");
                return result;
            }
            case "group.removeAdmin": {
                Group group = adminGroup(params, userId);
                String[] membership = group.members.get(params.get("userId").getAsInt());
                if (membership != null && "admin".equals(membership[0])) membership[0] = "user";
                return result;
            }
            case "group.update": {
                Group group = adminGroup(params, userId);
                if (str(params, "name") != null) group.name = str(params, "name");
                if (str(params, "description") != null) group.description = str(params, "description");
                if (str(params, "imageKey") != null) group.imageUrl = str(params, "imageKey");
                if (params.has("messagesAllowed")) group.messagesAllowed = params.get("messagesAllowed").getAsBoolean();
                result.addProperty("imageUrl", group.imageUrl);
                return result;
            }
            case "group.deleteMessages": {
                Group group = adminGroup(params, userId);
                Long messageId = params.has("messageId") && !params.get("messageId").isJsonNull() ? params.get("messageId").getAsLong() : null;
                Integer author = params.has("userId") && !params.get("userId").isJsonNull() ? params.get("userId").getAsInt() : null;
                group.messages.removeIf(m -> (messageId != null && m.get("id").getAsLong() == messageId)
                        || (author != null && m.getAsJsonObject("user").get("id").getAsInt() == author));
                return result;
            }
            case "group.declineInvitation": {
                String[] membership = group(params).members.get(userId);
                if (membership != null) membership[1] = "declined";
                return result;
            }
            case "battle.inviteAllFollowers": {
                JsonObject battle = backend.feature(BattleMethods.class).battleJson(params.get("battleId").getAsInt(), backend);
                int sent = 0;
                for (JsonObject user : backend.users()) {
                    int follower = user.get("id").getAsInt();
                    if (follower == userId || !backend.feature(UserProfileMethods.class).followings(follower).contains(userId)) continue;
                    Group group = conversation(userId, follower);
                    if (group == null) {
                        group = newGroup("1:1", null);
                        group.members.put(userId, new String[]{"user", "joined"});
                        group.members.put(follower, new String[]{"user", "invited"});
                    }
                    message(group, userId, "battle", str(params, "message"), backend).add("battle", battle);
                    sent++;
                }
                result.addProperty("invitedCount", sent);
                return result;
            }
            case "user.report": {
                JsonObject report = params.deepCopy();
                report.addProperty("reportedBy", userId);
                reports.add(report);
                return result;
            }
            default:
                return null;
        }
    }

    /** The reports users have sent (user.report), oldest first. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    private Group newGroup(String type, String name) {
        Group group = new Group();
        group.id = nextGroupId++;
        group.type = type;
        group.name = name;
        groups.put(group.id, group);
        return group;
    }

    private Group group(JsonObject params) {
        Group group = params.has("groupId") ? groups.get(params.get("groupId").getAsInt()) : null;
        if (group == null) throw new RpcError(-32602, "No such group");
        return group;
    }

    private Group adminGroup(JsonObject params, int userId) {
        Group group = group(params);
        String[] membership = group.members.get(userId);
        if (membership == null || "user".equals(membership[0])) throw new RpcError(1203, "Only owners and admins may do this");
        return group;
    }

    private Group conversation(int userId, int other) {
        for (Group group : groups.values()) {
            if ("1:1".equals(group.type) && group.members.containsKey(userId) && group.members.containsKey(other)) return group;
        }
        return null;
    }

    private static boolean hasStatus(Group group, int userId, String status) {
        String[] membership = group.members.get(userId);
        return membership != null && status.equals(membership[1]);
    }

    private static boolean inCategory(Group group, int userId, String category) {
        switch (category) {
            case "joined": return hasStatus(group, userId, "joined");
            case "suggested": return "public".equals(group.type) && !group.members.containsKey(userId);
            case "invited": return !"1:1".equals(group.type) && hasStatus(group, userId, "invited");
            case "banned": return hasStatus(group, userId, "banned");
            case "messageRequests": return "1:1".equals(group.type) && hasStatus(group, userId, "invited");
            default: return false;
        }
    }

    private static void setType(Group group, JsonObject params, String key, String type) {
        if (!params.has(key) || params.get(key).isJsonNull()) return;
        for (JsonElement id : params.getAsJsonArray(key)) {
            String[] membership = group.members.get(id.getAsInt());
            if (membership != null && !"owner".equals(membership[0])) membership[0] = type;
        }
    }

    private JsonObject message(Group group, int userId, String type, String text, BackendStandIn backend) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextMessageId++);
        message.addProperty("groupId", group.id);
        message.addProperty("type", type);
        message.addProperty("createdTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        message.add("user", user(backend, userId));
        message.addProperty("text", text);
        group.messages.add(message);
        return message;
    }

    private static long lastMessageId(Group group) {
        return group.messages.isEmpty() ? 0 : group.messages.get(group.messages.size() - 1).get("id").getAsLong();
    }

    private static String title(Group group, int userId, BackendStandIn backend) {
        if (!"1:1".equals(group.type)) return group.name == null ? "" : group.name;
        for (int member : group.members.keySet()) if (member != userId) return user(backend, member).toString();
        return "";
    }

    private JsonArray page(List<Group> found, int offset, int limit, int userId, BackendStandIn backend) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), (long) offset + limit); i++) page.add(json(found.get(i), userId, backend));
        return page;
    }

    private static JsonArray slice(JsonArray all, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), (long) offset + limit); i++) page.add(all.get(i));
        return page;
    }

    /** A group as the app's Group reads it, seen by the given user. */
    private JsonObject json(Group group, int userId, BackendStandIn backend) {
        JsonObject json = new JsonObject();
        json.addProperty("id", group.id);
        json.addProperty("type", group.type);
        json.addProperty("name", group.name);
        json.addProperty("description", group.description);
        json.addProperty("imageUrl", group.imageUrl);
        json.addProperty("messagesAllowed", group.messagesAllowed);
        int joined = 0;
        JsonArray admins = new JsonArray();
        JsonArray photos = new JsonArray();
        for (Map.Entry<Integer, String[]> member : group.members.entrySet()) {
            if ("joined".equals(member.getValue()[1])) joined++;
            if (!"user".equals(member.getValue()[0])) admins.add(groupUser(backend, member.getKey(), member.getValue()));
            JsonObject photo = new JsonObject();
            photo.addProperty("userId", member.getKey());
            JsonObject user = user(backend, member.getKey());
            photo.addProperty("photo", user.has("photo") ? user.get("photo").getAsString() : "");
            photos.add(photo);
            if ("1:1".equals(group.type) && member.getKey() != userId) {
                json.add("pairedUser", user);
                json.add("targetUser", user);
                json.add("targetUserMembership", membership(member.getValue()));
            }
        }
        json.addProperty("joinedUsersCount", joined);
        json.add("admins", admins);
        json.add("memberPhotos", photos);
        if (group.members.containsKey(userId)) json.add("userMembership", membership(group.members.get(userId)));
        JsonArray last = new JsonArray();
        if (!group.messages.isEmpty()) last.add(group.messages.get(group.messages.size() - 1));
        json.add("lastMessages", last);
        return json;
    }

    private static JsonObject membership(String[] membership) {
        JsonObject json = new JsonObject();
        json.addProperty("type", membership[0]);
        json.addProperty("status", membership[1]);
        json.addProperty("notificationsAllowed", true);
        return json;
    }

    private static JsonObject groupUser(BackendStandIn backend, int userId, String[] membership) {
        JsonObject json = new JsonObject();
        json.add("user", user(backend, userId));
        json.add("userMembership", membership(membership));
        return json;
    }

    /** A user as the chat reads one: id, names (both spellings the app's models use), nickname, photo and level. */
    static JsonObject user(BackendStandIn backend, int userId) {
        JsonObject stored = backend.user(userId);
        JsonObject personal = stored != null && stored.has("personal") ? stored.getAsJsonObject("personal") : new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        for (String key : new String[]{"firstname", "lastname", "nickname", "photo"}) {
            if (personal.has(key) && !personal.get(key).isJsonNull()) user.add(key, personal.get(key));
        }
        if (user.has("firstname")) user.add("firstName", user.get("firstname"));
        if (user.has("lastname")) user.add("lastName", user.get("lastname"));
        if (stored != null && stored.has("progress")) user.addProperty("level", stored.getAsJsonObject("progress").get("level").getAsInt());
        return user;
    }

    private static String str(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : null;
    }

    private static int num(JsonObject params, String key, int otherwise) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsInt() : otherwise;
    }
}
