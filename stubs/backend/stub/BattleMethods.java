package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: battles of the RPC API, in memory.
 * battle.create: a battle named params.name in the game params.gameId, ending at params.endTime (ISO-8601; a day
 * from now without one); its author joins it. Answers {"battle": ...}, the battle as the app's NewBattle reads it.
 * battle.join: the caller joins the battle params.id (-32602 for no such battle, 1101 once it has ended).
 * battle.getRankings: the battle's players ranked by their best score in its game (as GameMethods keeps them from
 * game.saveGameplay; equal scores keep the order of joining), params.limit rows from params.offset; with
 * params.filter "followed" only the caller and the users the caller follows (UserProfileMethods). userRanking: the
 * caller's own place, when the caller has joined.
 * battle.getUsersForInvitation: users the caller follows who have not joined the battle, a page of
 * params.pagination (limit, offset).
 * battle.getAvailable: the battle lists, for each kind in params.types a page of ten from params.offset:
 * "joined" running battles the caller joined, "toClaimReward" ended ones the caller joined and has not claimed,
 * "popular" running ones the caller has not joined (most players first), "featured" running ones created with
 * params.featured, "local" running ones created at a params.location (latitude, longitude) within 50 km of the
 * caller's; each with iHaveJoined and, when joined, the caller's ranking (myRanking). battle.get: one battle so, with
 * its players ranked (surroundingRanking). game.search: the games whose name holds params.term (any case; an empty term:
 * all), a page of params.pagination (limit, offset), for the battle game picker.
 * battle.create also takes params.duration ("1 day", "3 days", "7 days": it ends that many days from
 * now) and answers the author with the battle energy left (energy.value; the stand-in keeps no battle energy, so
 * creating spends none: always 1). battle.getRandomName: a name for a new battle in the game params.gameId (the
 * game's own name; -32602 for no such game).
 * battle.claimAll: the caller claims every ended battle joined and not yet claimed (they leave
 * "toClaimReward"); the reply lists them with the caller's score, place and players beaten (the stand-in pays no
 * reward). battle.inviteUsers: keeps who was invited to the battle params.id (params.userIds, or with
 * params.allMyFollowers the caller's followers, as UserProfileMethods keeps them).
 */
public class BattleMethods implements FeatureMethods {

    private static final class Battle {
        int id;
        String name;
        int gameId;
        String endTime;
        int author;
        final Set<Integer> players = new LinkedHashSet<>();
        boolean featured;
        JsonObject location;
        final Set<Integer> claimed = new LinkedHashSet<>();  // Players who claimed it (battle.claimAll)
        final Set<Integer> invited = new LinkedHashSet<>();  // Users invited to it (battle.inviteUsers)
    }

    private final Map<Integer, Battle> battles = new HashMap<>();
    private int nextId = 1;

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        switch (method) {
            case "battle.create": {
                Battle battle = new Battle();
                battle.id = nextId++;
                battle.name = params.get("name").getAsString();
                battle.gameId = params.get("gameId").getAsInt();
                int days = params.has("duration") ? Integer.parseInt(params.get("duration").getAsString().split(" ")[0]) : 1;
                battle.endTime = params.has("endTime") ? params.get("endTime").getAsString()
                        : Instant.now().plus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
                battle.author = userId;
                battle.players.add(userId);
                battle.featured = params.has("featured") && params.get("featured").getAsBoolean();
                battle.location = params.has("location") ? params.getAsJsonObject("location") : null;
                battles.put(battle.id, battle);
                JsonObject result = new JsonObject();
                result.add("battle", json(battle, backend));
                JsonObject energy = new JsonObject();
                energy.addProperty("value", 1);
                JsonObject author = new JsonObject();
                author.add("energy", energy);
                result.add("user", author);
                return result;
            }
            case "battle.getRandomName": {
                JsonObject game = params.has("gameId") ? backend.game(params.get("gameId").getAsInt()) : null;
                if (game == null) {
                    throw new RpcError(-32602, "No such game");
                }
                JsonObject result = new JsonObject();
                result.addProperty("name", game.get("name").getAsString());
                return result;
            }
            case "battle.join": {
                Battle battle = battle(params);
                if (Instant.parse(battle.endTime).isBefore(Instant.now())) {
                    throw new RpcError(1101, "The battle has ended");
                }
                battle.players.add(userId);
                JsonObject result = new JsonObject();
                result.add("battle", json(battle, backend));
                return result;
            }
            case "battle.getRankings": {
                Battle battle = battle(params);
                Set<Integer> shown = null;
                if ("followed".equals(params.has("filter") ? params.get("filter").getAsString() : "all")) {
                    shown = backend.feature(UserProfileMethods.class).followings(userId);
                    shown.add(userId);
                }
                List<Integer> ranked = new ArrayList<>();
                for (int player : battle.players) {
                    if (shown == null || shown.contains(player)) ranked.add(player);
                }
                ranked.sort((a, b) -> score(backend, b, battle) - score(backend, a, battle));
                int offset = params.has("offset") ? params.get("offset").getAsInt() : 0;
                int limit = params.has("limit") ? params.get("limit").getAsInt() : ranked.size();
                JsonArray rankings = new JsonArray();
                for (int i = offset; i < Math.min(ranked.size(), offset + limit); i++) {
                    JsonObject row = ranking(backend, battle, ranked.get(i), i + 1);
                    row.add("user", user(backend, ranked.get(i)));
                    rankings.add(row);
                }
                JsonObject result = new JsonObject();
                result.add("rankings", rankings);
                int mine = ranked.indexOf(userId);
                if (mine >= 0) result.add("userRanking", ranking(backend, battle, userId, mine + 1));
                return result;
            }
            case "battle.getUsersForInvitation": {
                Battle battle = battle(params);
                List<Integer> invitable = new ArrayList<>(backend.feature(UserProfileMethods.class).followings(userId));
                invitable.removeAll(battle.players);
                invitable.sort(Integer::compare);
                JsonObject page = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                int offset = page.has("offset") ? page.get("offset").getAsInt() : 0;
                int limit = page.has("limit") ? page.get("limit").getAsInt() : invitable.size();
                JsonArray users = new JsonArray();
                for (int i = offset; i < Math.min(invitable.size(), offset + limit); i++) {
                    users.add(user(backend, invitable.get(i)));
                }
                JsonObject result = new JsonObject();
                result.add("users", users);
                return result;
            }
            case "battle.claimAll": {
                JsonArray claimed = new JsonArray();
                for (Battle battle : battles.values()) {
                    if (battle.players.contains(userId) && Instant.parse(battle.endTime).isBefore(Instant.now())
                            && battle.claimed.add(userId)) {
                        List<Integer> ranked = new ArrayList<>(battle.players);
                        ranked.sort((a, b) -> score(backend, b, battle) - score(backend, a, battle));
                        JsonObject row = json(battle, backend);
                        row.addProperty("usersCount", battle.players.size());
                        row.addProperty("userScore", score(backend, userId, battle));
                        row.addProperty("userRank", ranked.indexOf(userId) + 1);
                        row.addProperty("beatenUsersCount", battle.players.size() - ranked.indexOf(userId) - 1);
                        claimed.add(row);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("battles", claimed);
                result.addProperty("battleClaimExtraTicketsReward", 0);
                return result;
            }
            case "battle.inviteUsers": {
                Battle battle = battle(params);
                if (params.has("userIds")) {
                    for (com.google.gson.JsonElement id : params.getAsJsonArray("userIds")) battle.invited.add(id.getAsInt());
                } else if (params.has("allMyFollowers") && params.get("allMyFollowers").getAsBoolean()) {
                    for (JsonObject user : backend.users()) {
                        int id = user.get("id").getAsInt();
                        if (backend.feature(UserProfileMethods.class).followings(id).contains(userId)) battle.invited.add(id);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("invitedCount", battle.invited.size());
                return result;
            }
            case "battle.getAvailable": {
                int offset = params.has("offset") ? params.get("offset").getAsInt() : 0;
                JsonObject lists = new JsonObject();
                for (com.google.gson.JsonElement type : params.getAsJsonArray("types")) {
                    List<Battle> kind = new ArrayList<>();
                    for (Battle battle : battles.values()) {
                        boolean over = Instant.parse(battle.endTime).isBefore(Instant.now());
                        boolean joined = battle.players.contains(userId);
                        switch (type.getAsString()) {
                            case "joined": if (joined && !over) kind.add(battle); break;
                            case "toClaimReward": if (joined && over && !battle.claimed.contains(userId)) kind.add(battle); break;
                            case "popular": if (!joined && !over) kind.add(battle); break;
                            case "featured": if (battle.featured && !over) kind.add(battle); break;
                            case "local": if (!over && near(battle, params)) kind.add(battle); break;
                            default: break;
                        }
                    }
                    if ("popular".equals(type.getAsString())) {
                        kind.sort((a, b) -> b.players.size() - a.players.size());
                    }
                    JsonArray page = new JsonArray();
                    for (int i = offset; i < Math.min(kind.size(), offset + 10); i++) {
                        page.add(listed(kind.get(i), userId, backend));
                    }
                    lists.add(type.getAsString(), page);
                }
                JsonObject result = new JsonObject();
                result.add("battles", lists);
                return result;
            }
            case "game.search": {
                String term = params.has("term") ? params.get("term").getAsString().toLowerCase() : "";
                JsonObject page = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject game : backend.games()) {
                    String name = game.has("name") ? game.get("name").getAsString().toLowerCase() : "";
                    if (name.contains(term)) found.add(game);
                }
                int offset = page.has("offset") ? page.get("offset").getAsInt() : 0;
                int limit = page.has("limit") ? page.get("limit").getAsInt() : found.size();
                JsonArray games = new JsonArray();
                for (int i = offset; i < Math.min(found.size(), offset + limit); i++) games.add(found.get(i));
                JsonObject result = new JsonObject();
                result.add("games", games);
                return result;
            }
            case "battle.get": {
                Battle battle = battle(params);
                JsonObject json = listed(battle, userId, backend);
                List<Integer> ranked = new ArrayList<>(battle.players);
                ranked.sort((a, b) -> score(backend, b, battle) - score(backend, a, battle));
                JsonArray rows = new JsonArray();
                for (int i = 0; i < ranked.size(); i++) {
                    JsonObject row = ranking(backend, battle, ranked.get(i), i + 1);
                    row.add("user", user(backend, ranked.get(i)));
                    rows.add(row);
                }
                json.add("surroundingRanking", rows);
                JsonObject result = new JsonObject();
                result.add("battle", json);
                return result;
            }
            default:
                return null;
        }
    }

    /** A battle as the lists show it to the caller. */
    private static JsonObject listed(Battle battle, int userId, BackendStandIn backend) {
        JsonObject json = json(battle, backend);
        json.addProperty("iHaveJoined", battle.players.contains(userId));
        if (battle.players.contains(userId)) {
            List<Integer> ranked = new ArrayList<>(battle.players);
            ranked.sort((a, b) -> score(backend, b, battle) - score(backend, a, battle));
            json.add("myRanking", ranking(backend, battle, userId, ranked.indexOf(userId) + 1));
        }
        return json;
    }

    /** Whether the battle was created within 50 km of params.location. */
    private static boolean near(Battle battle, JsonObject params) {
        if (battle.location == null || !params.has("location")) return false;
        JsonObject here = params.getAsJsonObject("location");
        double lat1 = Math.toRadians(here.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(battle.location.get("latitude").getAsDouble());
        double dLng = Math.toRadians(battle.location.get("longitude").getAsDouble() - here.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h)) <= 50;
    }

    /** A battle as the app reads it, for the chat's battle messages (-32602 for no such battle). */
    JsonObject battleJson(int id, BackendStandIn backend) {
        Battle battle = battles.get(id);
        if (battle == null) {
            throw new RpcError(-32602, "No such battle");
        }
        return json(battle, backend);
    }

    private Battle battle(JsonObject params) {
        Battle battle = params.has("id") ? battles.get(params.get("id").getAsInt()) : null;
        if (battle == null) {
            throw new RpcError(-32602, "No such battle");
        }
        return battle;
    }

    private static int score(BackendStandIn backend, int userId, Battle battle) {
        return backend.feature(GameMethods.class).bestScores(userId).getOrDefault(battle.gameId, 0);
    }

    private static JsonObject ranking(BackendStandIn backend, Battle battle, int userId, int rank) {
        JsonObject row = new JsonObject();
        row.addProperty("rank", rank);
        row.addProperty("score", score(backend, userId, battle));
        row.addProperty("hamsters", 0);
        return row;
    }

    /** A user as the battle screens read a profile: id, names, photo and level. */
    private static JsonObject user(BackendStandIn backend, int userId) {
        JsonObject stored = backend.user(userId);
        JsonObject personal = stored.has("personal") ? stored.getAsJsonObject("personal") : new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        for (String key : new String[]{"firstname", "lastname", "nickname", "photo"}) {
            if (personal.has(key)) user.add(key, personal.get(key));
        }
        user.addProperty("level", stored.getAsJsonObject("progress").get("level").getAsInt());
        return user;
    }

    private static JsonObject json(Battle battle, BackendStandIn backend) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(battle.id));
        json.addProperty("name", battle.name);
        json.addProperty("endTime", battle.endTime);
        json.addProperty("joinedUsersCount", battle.players.size());
        json.add("author", user(backend, battle.author));
        JsonObject game = backend.game(battle.gameId);
        json.add("game", game != null ? game : new JsonObject());
        return json;
    }
}
