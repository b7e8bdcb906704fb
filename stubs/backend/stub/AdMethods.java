package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: ad.saveAction, the app's report of what the user
 * did with an ad (viewed, clicked, earned the reward, none available). Each report is kept on the
 * stored user under "adActions", in the order received; the reply gives how many the user has.
 */
public class AdMethods implements FeatureMethods {

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!"ad.saveAction".equals(method)) {
            return null;
        }
        JsonObject user = backend.user(userId);
        JsonArray actions = user.has("adActions") ? user.getAsJsonArray("adActions") : new JsonArray();
        actions.add(params.deepCopy());
        user.add("adActions", actions);
        JsonObject result = new JsonObject();
        result.addProperty("adCount", actions.size());
        return result;
    }
}
