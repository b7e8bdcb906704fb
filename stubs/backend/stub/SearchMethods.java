package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendStandIn): search.global as the share screen
 * asks it. With a phrase: the users (other than the caller) whose nickname, first or last name holds
 * it; without one: the users the caller follows (UserProfileMethods), whom a share goes to. A page of
 * params.pagination (limit, offset). The users' names stand flat as the app reads them (see listed).
 * With a phrase, also the stand-in's games whose name holds it (the feed search's games page); none without.
 */
public class SearchMethods implements FeatureMethods {

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!"search.global".equals(method)) {
            return null;
        }
        String phrase = params.has("phrase") && !params.get("phrase").isJsonNull()
                ? params.get("phrase").getAsString().trim().toLowerCase(Locale.ENGLISH) : "";
        JsonObject pagination = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
        int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : 20;
        int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
        Set<Integer> followings = backend.feature(UserProfileMethods.class).followings(userId);

        JsonArray users = new JsonArray();
        int skipped = 0;
        for (JsonObject user : backend.users()) {
            int id = user.get("id").getAsInt();
            JsonObject listed = listed(user);
            boolean match = phrase.isEmpty() ? followings.contains(id) : id != userId && holds(listed, phrase);
            if (!match) continue;
            if (skipped++ < offset) continue;
            if (users.size() >= limit) break;
            JsonObject found = new JsonObject();
            found.add("user", listed);
            users.add(found);
        }
        JsonObject result = new JsonObject();
        JsonArray games = new JsonArray();
        for (JsonObject game : backend.games()) {
            if (!phrase.isEmpty() && games.size() < limit
                    && game.get("name").getAsString().toLowerCase(Locale.ENGLISH).contains(phrase)) {
                games.add(game.deepCopy());
            }
        }
        result.add("games", games);
        result.add("users", users);
        return result;
    }

    /**
     * A user as the app's profile reads one: the names kept under personal also flat (firstname,
     * lastname, photo; an empty one left out, so a guest without a last name is shown by nickname).
     */
    private static JsonObject listed(JsonObject user) {
        JsonObject listed = user.deepCopy();
        JsonObject personal = user.has("personal") ? user.getAsJsonObject("personal") : new JsonObject();
        for (String key : new String[]{"firstname", "lastname", "photo"}) {
            if (!listed.has(key) && personal.has(key) && !personal.get(key).isJsonNull() && !personal.get(key).getAsString().isEmpty()) {
                listed.add(key, personal.get(key));
            }
        }
        return listed;
    }

    private static boolean holds(JsonObject user, String phrase) {
        for (String key : new String[]{"nickname", "firstname", "lastname"}) {
            if (user.has(key) && !user.get(key).isJsonNull()
                    && user.get(key).getAsString().toLowerCase(Locale.ENGLISH).contains(phrase)) {
                return true;
            }
        }
        return false;
    }
}
