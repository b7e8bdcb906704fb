package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in (part olda-f): the older sign-in screens' calls made before anyone
 * is signed in. user.resetPassword: the e-mail must name a stored account (-32001 otherwise); the
 * reset mail the backend would send is kept on that user under "passwordResets".
 * user.checkNicknameAvailability: isTaken when another stored user has the nickname (any case).
 */
public final class OldaMethods {

    private OldaMethods() {}

    static JsonObject open(String method, JsonObject params, BackendStandIn backend) {
        switch (method) {
            case "user.resetPassword": {
                String email = string(params, "email");
                for (JsonObject user : backend.users()) {
                    if (email != null && email.trim().equalsIgnoreCase(string(user.getAsJsonObject("personal"), "email"))) {
                        JsonArray resets = user.has("passwordResets") ? user.getAsJsonArray("passwordResets") : new JsonArray();
                        resets.add(email.trim());
                        user.add("passwordResets", resets);
                        return new JsonObject();
                    }
                }
                throw new FeatureMethods.RpcError(-32001, "Invalid account");
            }
            case "user.checkNicknameAvailability": {
                String nickname = string(params, "nickname");
                if (nickname == null || nickname.trim().isEmpty()) {
                    throw new FeatureMethods.RpcError(-32602, "Invalid params: nickname must not be empty");
                }
                boolean taken = false;
                for (JsonObject user : backend.users()) {
                    taken |= nickname.trim().equalsIgnoreCase(string(user.getAsJsonObject("personal"), "nickname"));
                }
                JsonObject result = new JsonObject();
                result.addProperty("isTaken", taken);
                return result;
            }
            default:
                return null;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
