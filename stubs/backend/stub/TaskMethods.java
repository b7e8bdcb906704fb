package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendStandIn): tasks. Each user gets four tasks on first call
 * (visit a page, enter a code, invite three friends, watch an ad). Every telegram.checkTask.* method
 * checks the task its taskId names by the task's own type: a code task is done when the code sent
 * is the task's code ({@link #CODE}, case and surrounding blanks ignored), a visit and an ad are
 * done when checked, an invitation task only once enough friends joined (none join here). A task
 * done gives its reward at once and is reported completed by telegram.getAllTasks from then on.
 */
final class TaskMethods implements FeatureMethods {

    static final String CODE = "ARCADE";

    private final Map<Integer, JsonArray> tasks = new HashMap<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonArray userTasks = tasks.computeIfAbsent(userId, id -> newTasks());
        if (method.equals("telegram.getAllTasks")) {
            JsonObject result = new JsonObject();
            result.add("tasks", userTasks.deepCopy());
            return result;
        }
        if (!method.startsWith("telegram.checkTask.")) {
            return null;
        }
        JsonObject task = null;
        int taskId = RewardWallet.intParam(params, "taskId");
        for (JsonElement element : userTasks) {
            if (element.getAsJsonObject().get("id").getAsInt() == taskId) {
                task = element.getAsJsonObject();
            }
        }
        if (task == null) {
            throw new RpcError(-32602, "Unknown task");
        }
        if (task.get("completed").getAsBoolean()) {
            throw new RpcError(1050, "Task already completed");
        }
        boolean done;
        switch (task.get("type").getAsString()) {
            case "code_locked":
                done = params.has("code") && !params.get("code").isJsonNull()
                        && CODE.equalsIgnoreCase(params.get("code").getAsString().trim());
                break;
            case "web_visit":
            case "watch_ad":
                done = true;
                break;
            case "invited_friends":
                done = task.getAsJsonObject("entryRequirements").getAsJsonObject("referral")
                        .get("remainingUsers").getAsInt() == 0;
                break;
            default:
                done = false;
        }
        JsonObject result = new JsonObject();
        result.addProperty("completed", done);
        if (done) {
            JsonObject reward = task.getAsJsonObject("reward").getAsJsonObject("virtualToken");
            RewardWallet.credit(backend.user(userId), reward);
            task.addProperty("completed", true);
            task.addProperty("rewarded", true);
            JsonArray rewards = new JsonArray();
            rewards.add(reward.deepCopy());
            result.add("rewards", rewards);
        } else {
            result.add("rewards", JsonNull.INSTANCE);
        }
        return result;
    }

    private static JsonArray newTasks() {
        JsonArray list = new JsonArray();
        JsonObject social = category(1, "Social", 1);
        JsonObject daily = category(2, "Daily", 2);
        JsonObject visit = task(1, "Visit the community page", "web_visit", social, RewardWallet.token(RewardWallet.TICKET, 10), "none");
        visit.getAsJsonObject("typeParameters").addProperty("url", "https://community.example/");
        list.add(visit);
        JsonObject code = task(2, "Enter the secret code", "code_locked", social, RewardWallet.token(RewardWallet.GEM, 2), "none");
        code.getAsJsonObject("typeParameters").addProperty("url", "https://community.example/code");
        list.add(code);
        JsonObject invite = task(3, "Invite 3 friends", "invited_friends", social, RewardWallet.token(RewardWallet.TICKET, 30), "none");
        JsonObject referral = new JsonObject();
        referral.addProperty("minUsers", 3);
        referral.addProperty("remainingUsers", 3);
        JsonObject requirements = new JsonObject();
        requirements.add("referral", referral);
        invite.add("entryRequirements", requirements);
        JsonObject progress = new JsonObject();
        progress.addProperty("invitedFriends", 0);
        invite.add("progress", progress);
        list.add(invite);
        list.add(task(4, "Watch an ad", "watch_ad", daily, RewardWallet.token(RewardWallet.TICKET, 5), "daily"));
        return list;
    }

    private static JsonObject category(int id, String name, int order) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("name", name);
        category.add("imageUrl", JsonNull.INSTANCE);
        category.addProperty("order", order);
        return category;
    }

    private static JsonObject task(int id, String name, String type, JsonObject category, JsonObject reward,
                                   String repetition) {
        JsonObject task = new JsonObject();
        task.addProperty("id", id);
        task.addProperty("name", name);
        task.add("description", JsonNull.INSTANCE);
        task.addProperty("status", "active");
        task.addProperty("type", type);
        task.add("typeParameters", new JsonObject());
        task.add("entryRequirements", JsonNull.INSTANCE);
        task.addProperty("isAvailable", true);
        JsonObject taskReward = new JsonObject();
        taskReward.add("virtualToken", reward);
        task.add("reward", taskReward);
        task.add("icon", JsonNull.INSTANCE);
        task.addProperty("isPremium", false);
        task.addProperty("isImmediateReward", true);
        task.add("partner", JsonNull.INSTANCE);
        task.add("category", category);
        task.addProperty("startTimestamp", RewardWallet.timestamp(Instant.now().minus(Duration.ofDays(1))));
        task.add("endTimestamp", JsonNull.INSTANCE);
        task.addProperty("repetition", repetition);
        task.addProperty("completed", false);
        task.addProperty("rewarded", false);
        task.add("progress", JsonNull.INSTANCE);
        task.add("game", JsonNull.INSTANCE);
        return task;
    }
}
