package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the older sign-in screens' calls made before anyone
 * is signed in. user.resetPassword: the e-mail must name a stored account (-32001 otherwise); the
 * reset mail the backend would send is kept on that user under "passwordResets".
 * user.checkEmailAvailability: isTaken when a stored user has the e-mail (any case).
 * user.checkNicknameAvailability: a nickname another stored user has (any case), or an empty one, is
 * refused with -32602 (the app reads that error as "taken"); a free one answers isTaken false.
 */
public final class SignedOutMethods {

    private SignedOutMethods() {}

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
            case "user.checkEmailAvailability": {
                String email = string(params, "email");
                boolean taken = false;
                for (JsonObject user : backend.users()) {
                    taken |= email != null && email.trim().equalsIgnoreCase(string(user.getAsJsonObject("personal"), "email"));
                }
                JsonObject result = new JsonObject();
                result.addProperty("isTaken", taken);
                return result;
            }
            case "user.checkNicknameAvailability": {
                String nickname = string(params, "nickname");
                if (nickname == null || nickname.trim().isEmpty()) {
                    throw new FeatureMethods.RpcError(-32602, "Invalid params: nickname must not be empty");
                }
                for (JsonObject user : backend.users()) {
                    if (nickname.trim().equalsIgnoreCase(string(user.getAsJsonObject("personal"), "nickname"))) {
                        throw new FeatureMethods.RpcError(-32602, "Invalid params: nickname already taken");
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("isTaken", false);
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
