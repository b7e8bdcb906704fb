package backend.legacy

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

/**
 * Stand-in for the game's old REST backend (the endpoints of app/client/model/ApiModel: POST
 * "<base>/<kebab-name>", a JSON body in, a {"status", "service", "timestamp", "result"} envelope
 * out, or {"status": "error", "error": {"code", "message"}}). Plain in-memory state (users, the
 * signed-in user, follows, favourite games, feed likes/emotions/comments, scores, battles,
 * notifications, logged actions), so what one call changes the next call reads. No game logic of its
 * own beyond keeping what it was sent. Not an HTTP server: a server mounts it and calls handle.
 */
class LegacyRestBackend {

    private class Failure(val code: Int, message: String) : RuntimeException(message)

    private var nextId = 1
    private val users = linkedMapOf<Int, JsonObject>()
    private val passwords = mutableMapOf<Int, String>()
    private var currentUserId: Int? = null
    private val devices = mutableListOf<JsonObject>()
    private val developerFollowers = mutableMapOf<Int, MutableSet<Int>>()
    private val favouriteGames = mutableMapOf<Int, MutableSet<Int>>()
    private val followings = mutableMapOf<Int, MutableSet<Int>>()
    private val feedLikes = mutableMapOf<Int, MutableSet<Int>>()
    private val feedEmotions = mutableMapOf<Int, MutableMap<Int, String>>()
    private val comments = mutableMapOf<Int, MutableList<JsonObject>>()
    private val scores = mutableListOf<JsonObject>()
    private val battles = linkedMapOf<Int, JsonObject>()
    private val notifications = mutableListOf<JsonObject>()
    private val logged = mutableListOf<JsonObject>()

    /** Actions the log-style endpoints recorded (ad clicks, searches, feedback, installs, ...). */
    fun loggedActions(): List<JsonObject> = logged.map { it.deepCopy() }

    /** The devices register-device was sent (push token, install UUID, platform). */
    fun devices(): List<JsonObject> = devices.map { it.deepCopy() }

    /** A notification for [userId], as the server would queue one; read by get-notifications. */
    fun addNotification(userId: Int, text: String): Int {
        val id = nextId++
        notifications += obj("id" to id, "user_id" to userId, "text" to text, "read" to false)
        return id
    }

    /**
     * An entry of the older activity list for [userId], as the old client reads it: its
     * kind ("IFollowedNotification", ...) under data.id, the author under data.author_id, the
     * alert's arguments (data.alert.loc-args), unread, and the time it was made; read by get-notifications.
     */
    fun addActivityNotification(userId: Int, kind: String, authorId: Int, args: List<String>): Int {
        val id = nextId++
        val alert = obj("loc-args" to JsonArray().also { a -> args.forEach { a.add(it) } })
        val created = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.US).format(java.util.Date())
        notifications += obj("id" to id, "user_id" to userId, "text" to kind, "read" to false, "unread" to true,
            "created" to created, "data" to obj("id" to kind, "author_id" to authorId, "alert" to alert))
        return id
    }

    /**
     * Answers one call: the JSON reply for [path] ("/v1/login" or "/login") and [body], or null
     * when the path is not one of the old endpoints.
     */
    @Synchronized
    fun handle(path: String, body: String): String? {
        val name = path.substringBefore('?').removePrefix("/v1").trim('/')
        val route = routes[name] ?: return null
        val request = runCatching { JsonParser.parseString(body.ifBlank { "{}" }) }.getOrNull()
            ?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val reply = JsonObject()
        reply.addProperty("service", name)
        reply.addProperty("timestamp", System.currentTimeMillis().toString())
        try {
            val result = route(request)
            reply.addProperty("status", "ok")
            reply.add("result", result)
        } catch (f: Failure) {
            reply.addProperty("status", "error")
            reply.add("error", obj("code" to f.code, "message" to f.message))
        }
        return reply.toString()
    }

    private val routes: Map<String, (JsonObject) -> JsonElement> = mapOf(
        // Answered under the keys the client's CheckUserResult reads; an e-mail is taken when a
        // user signed up with it ("email") or saved it on the profile ("username")
        "check-user-availability" to { r -> obj("email_available" to r.str("email")?.let { e -> users.values.none { it.str("email") == e || it.str("username") == e } },
            "nickname_available" to r.str("nickname")?.let { n -> users.values.none { it.str("nickname") == n } }) },
        "register-device" to { r -> devices += r; JsonPrimitive(true) },
        "login" to { r -> login(r) },
        "logout" to { _ -> me(); currentUserId = null; JsonPrimitive(true) },
        // With the profile page's lists (profileLists)
        "get-profile" to { r -> val id = r.int("id") ?: me(); profile(id).also { profileLists(id, it) } },
        // The reply is whether the profile was saved (the client's UpdateProfileResponse reads a boolean)
        "save-my-profile" to { r -> val u = users.getValue(me()); for ((k, v) in r.entrySet()) if (k != "id" && k != "password") u.add(k, v); JsonPrimitive(true) },
        "update-user-story" to { r -> users.getValue(me()).add("story", r); JsonPrimitive(true) },
        "change-password" to { r -> if (passwords[me()] != r.str("old")) throw Failure(403, "wrong password")
            if (r.str("new") != r.str("new_again")) throw Failure(400, "passwords differ"); passwords[me()] = r.str("new")!!; JsonPrimitive(true) },
        "reset-password" to { r -> if (users.values.none { it.str("email") == r.str("email") }) throw Failure(404, "unknown email"); JsonPrimitive(true) },
        "send-verify-email" to { _ -> users.getValue(me()).addProperty("verify_email_sent", true); JsonPrimitive(true) },
        "disconnect-facebook" to { _ -> users.getValue(me()).remove("facebook_id"); JsonPrimitive(true) },
        "reset-import-friends-flags" to { r -> users.getValue(me()).add("import_friends", r); JsonPrimitive(true) },
        "get-profile-covers" to { _ -> JsonArray() },
        "follow-developer" to { r -> developerFollowers.getOrPut(r.need("developer_id")) { mutableSetOf() }.add(me()); JsonPrimitive(true) },
        "unfollow-developer" to { r -> JsonPrimitive(developerFollowers[r.need("developer_id")]?.remove(me()) == true) },
        "get-developer" to { r -> developer(r.need("id")) },
        "get-developers" to { _ -> JsonArray().also { a -> developerFollowers.keys.forEach { a.add(developer(it)) } } },
        "favour-game" to { r -> favouriteGames.getOrPut(me()) { mutableSetOf() }.add(r.need("game_id")); JsonPrimitive(true) },
        "disfavour-game" to { r -> JsonPrimitive(favouriteGames[me()]?.remove(r.need("game_id")) == true) },
        "get-game" to { r -> game(r.int("id") ?: throw Failure(404, "unknown game")) },
        "get-game-play-details" to { r -> JsonArray().also { a -> scores.filter { it.int("game_id") == r.int("id") }.forEach { a.add(it) } } },
        "follow-user" to { r -> val id = r.int("user_id") ?: r.need("id"); if (id !in users) throw Failure(404, "unknown user")
            followings.getOrPut(me()) { mutableSetOf() }.add(id); JsonPrimitive(true) },
        "unfollow-user" to { r -> JsonPrimitive(followings[me()]?.remove(r.int("user_id") ?: r.need("id")) == true) },
        "get-followers-and-following" to { r -> followList(r) },
        // The friends are the users followed, each a registered user (registered, registered_user_id, as the
        // Twitter friends list reads them); the stand-in knows no one outside the app, so "unregistered" is empty
        "get-my-friends" to { r -> if ("unregistered" in r.strings("type")) JsonArray()
            else users(followings[me()].orEmpty()).also { a -> a.forEach { u -> u.asJsonObject.addProperty("registered", true)
                u.asJsonObject.addProperty("registered_user_id", u.asJsonObject["id"].asInt) } } },
        // masters=1 asks for the players by experience (global_score), most first, a page of offset/limit
        "find-users" to { r -> if (r.int("masters") == 1) page(users.keys.sortedByDescending { users.getValue(it).int("global_score") ?: 0 }.map { profile(it) }, r)
            else { val q = r.str("search").orEmpty(); users(users.filterValues { q.isEmpty() || it.str("nickname").orEmpty().contains(q, true) }.keys) } },
        "find-users-by-phone" to { r -> val phones = r.strings("phones"); users(users.filterValues { it.str("phone") in phones }.keys) },
        // The users the challenge dialog offers (all but the caller), those whose nickname holds the search
        "find-users-to-challenge" to { r -> val q = r.str("search").orEmpty()
            obj("users" to users((users.keys - me()).filter { users.getValue(it).str("nickname").orEmpty().contains(q, true) })) },
        "get-battle-available-users" to { _ -> users(users.keys - me()) },
        // The app names only the other player (user2_id); user1 is the caller
        "compare-users" to { r -> obj("user1" to profile(r.int("user1_id") ?: me()), "user2" to profile(r.need("user2_id"))) },
        "like-feed" to { r -> feedLikes.getOrPut(r.need("feed_id")) { mutableSetOf() }.add(me()); JsonPrimitive(r.need("feed_id")) },
        "unlike-feed" to { r -> feedLikes[r.need("feed_id")]?.remove(me()); JsonPrimitive(r.need("feed_id")) },
        "get-feed-likes" to { r -> users(feedLikes[r.need("feed_id")].orEmpty()) },
        "set-feed-emotion" to { r -> feedEmotions.getOrPut(r.need("feed_id")) { mutableMapOf() }[me()] = r.str("emotion")!!; JsonPrimitive(true) },
        // The people who reacted, each a profile whose "type" is its reaction ("like" or
        // "dislike"); the filter "likes" or "dislikes" keeps one kind.
        "get-feed-emotions" to { r -> JsonArray().also { a -> feedEmotions[r.need("feed_id")].orEmpty().filter { (_, e) -> e != "0" }
            .filter { (_, e) -> when (r.str("filter")) { "likes" -> e == "1"; "dislikes" -> e == "-1"; else -> true } }
            .forEach { (u, e) -> a.add(profile(u).also { it.addProperty("type", if (e == "1") "like" else "dislike") }) } } },
        "comment-feed" to { r -> val id = nextId++
            comments.getOrPut(r.need("feed_id")) { mutableListOf() } += obj("id" to id, "text" to r.str("text"), "user" to profile(me())); JsonPrimitive(id) },
        "delete-feed-comment" to { r -> val id = r.int("comment_id") ?: r.need("id"); JsonPrimitive(comments.values.any { l -> l.removeIf { it.int("id") == id } }) },
        // Newest first, as the comments screen pages back through older ones
        "get-feed-comments" to { r -> page(comments[r.need("feed_id")].orEmpty().reversed(), r) },
        "get-feed-item" to { r -> feedItem(r.need("id")) },
        "get-feed-defeated-players" to { r -> val s = scores.firstOrNull { it.int("id") == r.int("feed_id") } ?: throw Failure(404, "unknown feed item")
            users(scores.filter { it.int("game_id") == s.int("game_id") && it.long("score") < s.long("score") }.mapNotNull { it.int("user_id") }.toSet()) },
        "get-feed" to { r -> page(scores.reversed().map { feedItem(it.int("id")!!) }, r) },
        "get-feed-v2" to { r -> page(scores.reversed().map { feedItem(it.int("id")!!) }, r) },
        // The older feed's typed rows: the quest slot row first (the app puts the user's quests in its place), then
        // the newest score first, each a user story
        "get-feed-v3" to { r -> page(listOf(obj("type" to "quest_slot")) + scores.reversed().map { obj("type" to "user_story", "data" to feedItem(it.int("id")!!)) }, r) },
        "get-game-activities" to { r -> page(scores.filter { s -> (r.int("game_id") ?: s.int("game_id")) == s.int("game_id") && (r.int("user_id") ?: s.int("user_id")) == s.int("user_id") }
            // Each score as a feed item (its player, game, likes); feed_type 3 asks for the stories made of them
            // (a user's stories, newest first)
            .let { l -> if (r.int("feed_type") == 3) l.reversed().map { obj("type" to "user_story", "data" to feedItem(it.int("id")!!)) } else l.map { feedItem(it.int("id")!!) } }, r) },
        "set-score-v3" to { r -> val id = nextId++; scores += r.deepCopy().also { it.addProperty("id", id); it.addProperty("user_id", me()) }; JsonPrimitive(id) },
        // Scores kept on the device while offline, sent together; one story id each
        "set-scores" to { r -> JsonArray().also { ids -> r.getAsJsonArray("scores")?.forEach { s -> val id = nextId++
            scores += s.asJsonObject.deepCopy().also { it.addProperty("id", id); it.addProperty("user_id", me()) }; ids.add(id) } } },
        "get-rankings" to { r -> r.int("user_id")?.takeIf { r.int("game_id") == null }?.let { userRankings(it) } ?: rankings(r.int("game_id")) },
        "get-notifications" to { r -> page(notifications.filter { it.int("user_id") == me() }, r) },
        "count-unread-notifications" to { _ -> JsonPrimitive(notifications.count { it.int("user_id") == me() && !it.get("read").asBoolean }) },
        "set-push-notification-read" to { r -> val n = notifications.firstOrNull { it.int("id") == r.int("notification_id") } ?: throw Failure(404, "unknown notification")
            n.addProperty("read", true); JsonPrimitive(true) },
        "create-battle" to { r -> val id = nextId++; battles[id] = withGames(r).also { it.addProperty("id", id); it.addProperty("author", me()); it.add("players", JsonArray().apply { add(me()) }) }; battle(id) },
        "get-battles" to { r -> JsonArray().also { a -> battles.keys.filter { battleOfType(it, r.str("type")) }.forEach { a.add(battle(it)) } } },
        "get-battles-count" to { _ -> JsonPrimitive(battles.size) },
        "join-battle" to { r -> val b = battleOf(r); if (!b.getAsJsonArray("players").contains(JsonPrimitive(me()))) b.getAsJsonArray("players").add(me()); battle(b.int("id")!!) },
        "invite-players-to-battle" to { r -> battleOf(r).add("invited", r.get("users") ?: r.get("players") ?: JsonArray()); JsonPrimitive(true) },
        "challenge-users" to { r -> logged += r.deepCopy().also { it.addProperty("action", "challenge-users") }; JsonPrimitive(true) },
        "get-battle-details" to { r -> battle(battleOf(r).int("id")!!) },
        "set-battle-results" to { r -> battleOf(r).getAsJsonObject("results_by_user")?.add(me().toString(), r)
            ?: battleOf(r).add("results_by_user", obj(me().toString() to r)); JsonPrimitive(true) },
        "get-battle-results" to { r -> battleOf(r).get("results_by_user") ?: JsonObject() },
        // The battle with one game's standings: the players who sent a score for it (set-battle-results'
        // "games"), best first, a page of offset/limit
        "get-battle-game-results" to { r -> val b = battleOf(r); val game = r.need("game_id")
            val results = b.getAsJsonObject("results_by_user") ?: JsonObject()
            val rows = results.keySet().mapNotNull { u -> results.getAsJsonObject(u).getAsJsonArray("games")?.map { it.asJsonObject }
                ?.firstOrNull { it.int("game_id") == game }?.let { u.toInt() to it.long("score") } }.sortedByDescending { it.second }
                .mapIndexed { i, (u, s) -> obj("rank" to i + 1, "score" to s, "points" to s, "user" to profile(u)) }
            battle(b.int("id")!!).also { it.add("rankings", page(rows, r)) } },
        "set-battle-story" to { r -> battleOf(r).add("story", r.get("story") ?: r); JsonPrimitive(true) },
        "upload-file" to { r -> val id = nextId++; logged += obj("action" to "upload-file", "id" to id, "name" to r.str("name")); obj("id" to id, "name" to r.str("name")) },
        "invite-user" to { r -> log("invite-user", r) },
        "user-promo" to { r -> log("user-promo", r) },
        "game-feedback" to { r -> log("game-feedback", r) },
        "log-ad-click" to { r -> log("log-ad-click", r) },
        "log-search-action" to { r -> log("log-search-action", r) },
        "track-app-installation" to { r -> log("track-app-installation", r) },
        "check-data" to { r -> r.get("games") ?: JsonArray() },
        // Each game asked about with the tiers its catalogue entry has (none for an unknown game)
        "check-games-tiers" to { r -> JsonArray().also { a -> r.get("games")?.asJsonArray?.forEach { g -> val id = g.asJsonObject.int("id")
            a.add(obj("id" to id, "tiers" to (catalogue[id]?.get("tiers") ?: JsonArray()))) } } },
        // The genres the catalogue's games name ([{id, name}]), in first-seen order, each with its games
        "get-genres" to { _ -> JsonArray().also { a -> catalogue.values.flatMap { g -> g.get("genres")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty() }
            .distinctBy { it.int("id") }.forEach { genre -> a.add(genre.deepCopy().also { it.add("game_details", JsonArray().also { l -> catalogue.filterValues { g ->
                g.get("genres")?.takeIf { it.isJsonArray }?.asJsonArray?.any { it.asJsonObject.int("id") == genre.int("id") } == true }.keys.forEach { l.add(game(it)) } }) }) } } },
        "find-games" to { r -> findGames(r) },
        "get-games-special" to { r -> gamesSpecial(r) },
        "get-games" to { r -> val q = r.str("phrase").orEmpty(); JsonArray().also { a -> catalogue.filterValues { it.str("name").orEmpty().contains(q, true) }.keys.forEach { a.add(game(it)) } } },
        "get-similar-games" to { _ -> gamesPlayed() },
        "get-similar-games-v2" to { _ -> gamesPlayed() },
        "search" to { r -> val q = r.str("phrase") ?: r.str("search").orEmpty(); obj("users" to users(users.filterValues { it.str("nickname").orEmpty().contains(q, true) }.keys)) },
        "search-suggestions" to { _ -> obj("users" to users(users.keys - (currentUserId ?: -1))) },
        "find-places" to { r -> places(r) },
        "get-levels-tiers" to { _ -> JsonArray() },
        "get-sharing-texts" to { _ -> JsonArray() },
        "app-config" to { _ -> JsonObject() },
    )

    private fun login(r: JsonObject): JsonElement {
        socialLogin(r)?.let { return it }
        val email = r.str("email") ?: throw Failure(400, "email missing")
        val known = users.entries.firstOrNull { it.value.str("email") == email }
        if (known != null) {
            if (passwords[known.key] != r.str("password")) throw Failure(403, "wrong password")
            currentUserId = known.key
        } else {
            val id = nextId++
            users[id] = r.deepCopy().also { it.remove("password"); it.addProperty("id", id) }
            passwords[id] = r.str("password").orEmpty()
            currentUserId = id
        }
        return profile(currentUserId!!).also { it.addProperty("token", "token-$currentUserId") }
    }

    // A sign-in with a Facebook access token ("fb_token") or a Twitter token ("tw_token",
    // "tw_secret", "tw_uid"). The token stands for the social account: the first sign-in with it
    // registers a new user (is_new_registration, no nickname yet), later ones sign that user in.
    private val socialAccounts = mutableMapOf<String, Int>()

    private fun socialLogin(r: JsonObject): JsonElement? {
        val account = r.str("fb_token")?.let { "fb:$it" }
            ?: r.str("tw_token")?.let { if (r.str("tw_secret").isNullOrEmpty()) throw Failure(400, "tw_secret missing"); "tw:" + (r.str("tw_uid") ?: it) }
            ?: return null
        if (account.substringAfter(':').isBlank()) throw Failure(400, "token missing")
        val known = socialAccounts[account]
        val id = known ?: nextId++.also { id ->
            users[id] = obj("id" to id, (if (account.startsWith("fb:")) "fb_uid" else "tw_uid") to account.substringAfter(':'))
            socialAccounts[account] = id
        }
        currentUserId = id
        return profile(id).also {
            it.addProperty("api_uuid", "token-$id")
            it.addProperty("is_new_registration", known == null)
        }
    }

    private fun me(): Int = currentUserId ?: throw Failure(401, "not signed in")

    private fun profile(id: Int): JsonObject {
        val user = users[id]?.deepCopy() ?: throw Failure(404, "unknown user")
        user.addProperty("followers", followings.values.count { id in it })
        user.addProperty("following", followings[id]?.size ?: 0)
        user.addProperty("is_follow", currentUserId?.let { followings[it]?.contains(id) } == true)
        return user
    }

    // The lists the oldest own profile shows under its header, from the user's scores, newest first:
    // the last results (each game's latest score), the stories (user stories of the scores) and the activities
    // (the scores as feed items); three of each, the rest on their own pages
    private fun profileLists(id: Int, profile: JsonObject) {
        val mine = scores.filter { it.int("user_id") == id }.reversed()
        profile.add("last_results", JsonArray().also { a -> mine.distinctBy { it.int("game_id") }.take(3).forEach { s ->
            a.add(obj("last_score" to s.long("score"), "last_played" to s.str("created"), "game" to game(s.int("game_id")!!))) } })
        profile.add("stories", JsonArray().also { a -> mine.take(3).forEach { a.add(obj("type" to "user_story", "data" to feedItem(it.int("id")!!))) } })
        profile.add("activities", JsonArray().also { a -> mine.take(3).forEach { a.add(feedItem(it.int("id")!!)) } })
    }

    private fun users(ids: Collection<Int>) = JsonArray().also { a -> ids.forEach { a.add(profile(it)) } }

    private fun followList(r: JsonObject): JsonElement {
        val user = r.int("user_id") ?: me()
        val ids = if (r.str("type") == "followers") followings.filterValues { user in it }.keys else followings[user].orEmpty()
        // The app reads the page under the list's name (FollowingsResult: followers / following)
        return JsonObject().also { it.add(if (r.str("type") == "followers") "followers" else "following", page(ids.map { profile(it) }, r)) }
    }

    private fun developer(id: Int) = (developers[id]?.deepCopy() ?: JsonObject()).also { d ->
        for ((k, v) in obj("id" to id, "followers" to (developerFollowers[id]?.size ?: 0),
        "is_follow" to (currentUserId?.let { developerFollowers[id]?.contains(it) } == true),
        "i_follow" to (currentUserId?.let { developerFollowers[id]?.contains(it) } == true)).entrySet()) d.add(k, v)
        // The developer's games are the catalogue's games that name it (developer_id)
        d.add("games", JsonArray().also { a -> catalogue.filterValues { it.int("developer_id") == id }.keys.forEach { a.add(game(it)) } })
    }

    // Developers the stand-in knows (name, logo, description, website ...), as addGame keeps games
    private val developers = mutableMapOf<Int, JsonObject>()

    fun addDeveloper(developer: JsonObject): Int {
        val id = developer.int("id") ?: nextId++
        developers[id] = developer.deepCopy().also { it.addProperty("id", id) }
        return id
    }

    private fun game(id: Int) = (catalogue[id]?.deepCopy() ?: JsonObject()).also { g ->
        for ((k, v) in obj("id" to id, "is_favourite" to (currentUserId?.let { favouriteGames[it]?.contains(id) } == true),
            "my_score" to scores.filter { it.int("game_id") == id && it.int("user_id") == currentUserId }.maxOfOrNull { it.long("score") }).entrySet()) g.add(k, v)
        g.addProperty("favourites", favouriteGames.values.count { id in it })
    }

    // The games catalogue (what addGame put in, in that order: name, package, gamepad_id,
    // genres [{id, name}], is_featured ...). find-games lists the catalogue's games of the asked genres
    // (or the featured ones, or those ready for battles), then the played games it doesn't hold;
    // get-games-special the latest games (newest first), the featured ones and the developers.
    private val catalogue = linkedMapOf<Int, JsonObject>()

    fun addGame(game: JsonObject): Int {
        val id = game.int("id") ?: nextId++
        catalogue[id] = game.deepCopy().also { it.addProperty("id", id) }
        return id
    }

    private fun findGames(r: JsonObject): JsonArray {
        val genres = r.get("genres")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }.orEmpty()
        val featured = r.int("featured") == 1
        val battleReady = r.int("battle_ready") == 1
        val ids = catalogue.filterValues { g ->
            (genres.isEmpty() || g.get("genres")?.takeIf { it.isJsonArray }?.asJsonArray?.any { it.asJsonObject.int("id") in genres } == true) &&
                (!featured || g.int("is_featured") == 1) && (!battleReady || g.get("battle_ready")?.asBoolean != false)
        }.keys + scores.mapNotNull { it.int("game_id") }.distinct().filter { it !in catalogue }
        return JsonArray().also { a -> ids.forEach { a.add(game(it)) } }
    }

    private fun gamesSpecial(r: JsonObject): JsonObject {
        val latest = JsonArray().also { a -> catalogue.keys.reversed().forEach { a.add(game(it)) } }
        val featured = JsonArray().also { a -> catalogue.filterValues { it.int("is_featured") == 1 }.keys.forEach { a.add(game(it)) } }
        val developers = JsonArray().also { a -> if (r.int("developers") == 1) developerFollowers.keys.forEach { a.add(developer(it)) } }
        return obj("latest" to latest, "featured" to featured, "developers" to developers)
    }

    private fun gamesPlayed() = JsonArray().also { a -> scores.mapNotNull { it.int("game_id") }.distinct().forEach { a.add(game(it)) } }

    private fun feedItem(id: Int): JsonObject {
        val score = scores.firstOrNull { it.int("id") == id }?.deepCopy() ?: throw Failure(404, "unknown feed item")
        // Likes count both like-feed and a like reaction (emotion 1), dislikes the -1 ones;
        // the user's own reaction as the number the app reads, the author, the game and the
        // players the score beat (none kept here)
        val emotions = feedEmotions[id].orEmpty()
        score.addProperty("likes", (feedLikes[id].orEmpty() + emotions.filterValues { it == "1" }.keys).size)
        score.addProperty("dislikes", emotions.values.count { it == "-1" })
        score.addProperty("comments", comments[id]?.size ?: 0)
        score.addProperty("emotion", currentUserId?.let { feedEmotions[id]?.get(it) })
        score.addProperty("last_emotion", currentUserId?.let { emotions[it]?.toIntOrNull() } ?: 0)
        score.int("user_id")?.let { u -> if (users.containsKey(u)) score.add("user", profile(u)) }
        score.int("game_id")?.let { g -> score.add("game", game(g)) }
        if (!score.has("defeated_players")) score.add("defeated_players", JsonArray())
        return score
    }

    private fun rankings(gameId: Int?): JsonArray {
        val best = scores.filter { gameId == null || it.int("game_id") == gameId }.groupBy { it.int("user_id") }
            .mapValues { e -> e.value.maxOf { it.long("score") } }.entries.sortedByDescending { it.value }
        return JsonArray().also { a -> best.forEachIndexed { i, e -> a.add(obj("rank" to i + 1, "score" to e.value, "user" to profile(e.key!!))) } }
    }

    // A user's rankings, one per game played: the game, the user's place among the best scores, the score
    private fun userRankings(userId: Int) = JsonArray().also { a ->
        scores.filter { it.int("user_id") == userId }.mapNotNull { it.int("game_id") }.distinct().forEach { gameId ->
            val place = rankings(gameId).indexOfFirst { it.asJsonObject.getAsJsonObject("user").int("id") == userId }
            a.add(obj("position" to place + 1, "score" to scores.filter { it.int("game_id") == gameId && it.int("user_id") == userId }.maxOf { it.long("score") },
                "game" to game(gameId), "player" to profile(userId)))
        }
    }

    private fun battleOf(r: JsonObject) = battles[r.int("battle_id") ?: r.int("id")] ?: throw Failure(404, "unknown battle")

    private fun battle(id: Int) = battles.getValue(id).deepCopy().also {
        it.addProperty("players_count", it.getAsJsonArray("players").size())
        it.addProperty("i_joined", it.getAsJsonArray("players").contains(JsonPrimitive(currentUserId ?: -1)))
        // The battle lists read the author as a profile and whether the battle is the user's
        it.addProperty("my_battle", it.int("author") == currentUserId)
        it.int("author")?.let { author -> if (users.containsKey(author)) it.add("author", profile(author)) }
        it.add("ranks", ranks(it, currentUserId))
    }

    // The user's ranks in a battle, as the battle screens read them: for each of its games the
    // user's score (from set-battle-results' "games": [{"game_id", "score"}]), the place among the players
    // who sent one (0 without a score) and the score as points; "battle" the place by total points.
    private fun ranks(battle: JsonObject, user: Int?): JsonObject {
        val results = battle.getAsJsonObject("results_by_user") ?: JsonObject()
        fun score(of: String, game: Int) = results.getAsJsonObject(of)?.getAsJsonArray("games")
            ?.map { it.asJsonObject }?.firstOrNull { it.int("game_id") == game }?.int("score")
        val games = battle.getAsJsonArray("games")?.map { it.asJsonObject.int("id") ?: 0 }.orEmpty()
        val me = user?.toString() ?: ""
        val rows = JsonArray()
        for (game in games) {
            val mine = score(me, game)
            val place = if (mine == null) 0 else 1 + results.keySet().count { (score(it, game) ?: -1) > mine }
            rows.add(obj("game_id" to game, "rank" to place, "score" to (mine ?: 0), "points" to (mine ?: 0)))
        }
        fun total(of: String) = games.sumOf { score(of, it) ?: 0 }
        val battlePlace = if (!results.has(me)) 0 else 1 + results.keySet().count { total(it) > total(me) }
        return obj("battle" to battlePlace, "games" to rows)
    }

    // The create screen sends its three games as ids: the battle holds them as the catalogue's games.
    private fun withGames(r: JsonObject) = r.deepCopy().also { battle ->
        battle.getAsJsonArray("games")?.let { games -> battle.add("games", JsonArray().also { a ->
            games.forEach { g -> a.add(if (g.isJsonPrimitive) game(g.asInt) else g) } }) }
    }

    // The places nearby (find-places) are those battles were created at (place_name, latitude,
    // longitude, foursquare_id), each once, nearest first, with its distance in metres.
    private fun places(r: JsonObject): JsonArray {
        val lat = r.get("latitude")?.asDouble ?: 0.0
        val lng = r.get("longitude")?.asDouble ?: 0.0
        fun metres(b: JsonObject): Double {
            val dLat = Math.toRadians(b.get("latitude").asDouble - lat)
            val dLng = Math.toRadians(b.get("longitude").asDouble - lng)
            val h = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat)) *
                Math.cos(Math.toRadians(b.get("latitude").asDouble)) * Math.sin(dLng / 2).let { it * it }
            return 2 * 6_371_000 * Math.asin(Math.sqrt(h))
        }
        val placed = battles.values.filter { it.str("place_name") != null && it.has("latitude") && it.has("longitude") }
            .distinctBy { it.str("foursquare_id") ?: it.str("place_name") }
        return JsonArray().also { a -> placed.sortedBy { metres(it) }.forEach { b ->
            a.add(obj("id" to b.str("foursquare_id"), "name" to b.str("place_name"), "latitude" to b.get("latitude").asDouble,
                "longitude" to b.get("longitude").asDouble, "distance" to metres(b))) } }
    }

    // get-battles' kinds: "active" the user's running battles, "past" the user's ended ones
    // (a "finish" instant gone by), "invited_around" running battles the user hasn't joined; no kind, all.
    private fun battleOfType(id: Int, type: String?): Boolean {
        val battle = battles.getValue(id)
        val joined = battle.getAsJsonArray("players").contains(JsonPrimitive(currentUserId ?: -1))
        val over = battle.str("finish")?.let { runCatching { java.time.OffsetDateTime.parse(it).toInstant() < java.time.Instant.now() }.getOrNull() } ?: false
        return when (type) {
            "active" -> joined && !over
            "past" -> joined && over
            "invited_around" -> !joined && !over
            else -> true
        }
    }

    private fun log(action: String, r: JsonObject): JsonElement {
        logged += r.deepCopy().also { it.addProperty("action", action) }
        return JsonPrimitive(true)
    }

    private fun page(items: List<JsonObject>, r: JsonObject): JsonArray {
        val offset = r.int("offset") ?: 0
        val limit = r.int("limit") ?: items.size
        return JsonArray().also { a -> items.drop(offset).take(limit).forEach { a.add(it) } }
    }

    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.int(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asInt
    private fun JsonObject.long(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L
    private fun JsonObject.need(key: String) = int(key) ?: throw Failure(400, "$key missing")
    private fun JsonObject.strings(key: String) = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().also { o ->
        for ((k, v) in pairs) when (v) {
            null -> o.add(k, JsonNull.INSTANCE)
            is JsonElement -> o.add(k, v)
            is Boolean -> o.addProperty(k, v)
            is Number -> o.addProperty(k, v)
            else -> o.addProperty(k, v.toString())
        }
    }
}
