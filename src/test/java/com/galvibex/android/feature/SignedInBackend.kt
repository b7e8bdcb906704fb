package com.galvibex.android.feature

import android.os.Looper
import backend.stub.BackendStandIn
import backend.stub.ChatMethods
import backend.stub.ProgressWallet
import backend.stub.UserProfileMethods
import com.galvibex.android.app.AppController
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The backend stand-in with a guest signed in: the app's own Retrofit client, plus the bearer token
 * as the app's auth interceptor adds it.
 */
class SignedInBackend {
    val backend: BackendStandIn = BackendStandIn(0).start()
    val service: BatchApiService
    val userId: Int

    init {
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        val component = (RuntimeEnvironment.getApplication() as AppController).appComponent
        val session = component.retrofit.create(BatchApiService::class.java)
            .batchDifferentRequest(arrayListOf(RegisterAnonymousUserRpcRequest("")))
            .blockingFirst()[0] as Map<*, *>
        val result = session["result"] as Map<*, *>
        val token = (result["tokens"] as Map<*, *>)["authenticate"] as String
        userId = ((result["user"] as Map<*, *>)["id"] as Double).toInt()
        // Stored as the app stores a session, for the view models that call through the app's own client.
        component.sharedPrefsHelper.putString("pref_jwt_auth_token", token)
        val client = component.okHttpClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        service = component.retrofit.newBuilder().client(client).build().create(BatchApiService::class.java)
    }

    /** Adds whole units of a ticker ("TICKET", "GEM", "PACK") to the guest's balance. */
    fun credit(ticker: String, units: Long) = ProgressWallet.credit(backend.user(userId), ticker, units * ProgressWallet.MICRO)

    fun balance(ticker: String): Long = ProgressWallet.balance(backend.user(userId), ticker) / ProgressWallet.MICRO

    /** Sends requests the way the app's screens do and gives the replies, by id. */
    fun send(vararg requests: BaseJsonRpcRequest): Map<String?, Map<*, *>> =
        service.batchDifferentRequest(arrayListOf(*requests)).blockingFirst()
            .map { it as Map<*, *> }.associateBy { it["id"] as String? }

    /** Runs the main looper until the condition holds (replies arrive on the main thread). */
    fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun stop() {
        ProgressWallet.resetClock()
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }
}

/** Registers one more player with the stand-in, as a new install does; gives the reply's result (user, tokens). */
fun BackendStandIn.registerPlayer(): JsonObject {
    val call = URL(url()).openConnection() as HttpURLConnection
    call.requestMethod = "POST"
    call.doOutput = true
    call.outputStream.write("""{"jsonrpc":"2.0","id":1,"method":"user.authentication.registerAnonymousUser","params":{}}""".toByteArray())
    return JsonParser.parseString(call.inputStream.reader().readText()).asJsonObject.getAsJsonObject("result")
}

/** The id of one more player registered with the stand-in. */
fun BackendStandIn.registerPlayerId(): Int = registerPlayer().getAsJsonObject("user").get("id").asInt

/** One more player, whom the signed-in guest follows; gives its id. */
fun SignedInBackend.followNewPlayer(): Int {
    val id = backend.registerPlayerId()
    backend.feature(UserProfileMethods::class.java)
        .handle("user.follow", JsonObject().apply { addProperty("userId", id) }, userId, backend)
    return id
}

/** Calls a chat method of the stand-in as the given user; gives the result. */
fun BackendStandIn.chat(method: String, params: String, asUser: Int): JsonObject =
    feature(ChatMethods::class.java).handle(method, JsonParser.parseString(params).asJsonObject, asUser, this)

/** A private group "Night owls" of the signed-in guest, with the given members; gives its id. */
fun SignedInBackend.createGroup(vararg members: Int): Int {
    val groupId = backend.chat("group.create", """{"name":"Night owls"}""", userId)["group"].asJsonObject["id"].asInt
    members.forEach { backend.chat("group.addMember", """{"groupId":$groupId,"userId":$it}""", userId) }
    return groupId
}
