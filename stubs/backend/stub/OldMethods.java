package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the older screens' signed-in calls. search.logAction,
 * the search screen's report of what the user picked (phrase, section, entity, entityId): each is
 * kept on the stored user under "searchActions", in the order received.
 */
public class OldMethods implements FeatureMethods {

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!"search.logAction".equals(method)) {
            return null;
        }
        JsonObject user = backend.user(userId);
        JsonArray actions = user.has("searchActions") ? user.getAsJsonArray("searchActions") : new JsonArray();
        actions.add(params.deepCopy());
        user.add("searchActions", actions);
        return new JsonObject();
    }
}
