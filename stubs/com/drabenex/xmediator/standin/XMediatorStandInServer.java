// Stand-in for the ad-mediation SDK's servers (init, settings, waterfall, events, error, ping and
// the remote log endpoint), which can't be had here. It runs on localhost; the SDK is pointed at it
// through the system property "xmediator.host" (see HostSupplier). It records every request it gets
// and answers with what the SDK parses: an init config naming stand-in ad networks, a waterfall
// built from the requested placement (instances of the SDK's Yandex and Ogury adapters, see
// WATERFALL_NETWORKS, or the networks a placement is set up with through setWaterfall, as the
// dashboard sets a placement up), and "pong" to a ping and a plain 200 for events, errors and logs.
// Client bidders (addClientBidder) are named in the init config with a bid slot per placement; a client bid the
// waterfall request reports (its "prebids") joins that placement's waterfall at its eCPM with the bid's params.
package com.drabenex.xmediator.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class XMediatorStandInServer {

    /** One request as received: path, headers (lower-case names) and the body, gunzipped. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    /** The stand-in ad networks the init config names. */
    public static final String[] NETWORKS = {"standin_network_a", "standin_network_b"};

    private final HttpServer server;
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();

    public XMediatorStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public XMediatorStandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public List<Recorded> requests(String path) {
        List<Recorded> result = new ArrayList<>();
        for (Recorded r : requests()) {
            if (r.path.equals(path)) result.add(r);
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String body = readBody(exchange.getRequestBody(), "gzip".equalsIgnoreCase(headers.get("content-encoding")));
        requests.add(new Recorded(exchange.getRequestMethod(), path, headers, body));

        String response;
        switch (path) {
            case "/xmediator/init":
                response = gson.toJson(initConfig());
                break;
            case "/xmediator/settings":
                response = gson.toJson(settings());
                break;
            case "/xmediator/waterfall":
            case "/xmediator/waterfall/next":
                response = gson.toJson(waterfall(headers.get("x3m-placement-id"), headers.get("x3m-adtype"), body));
                break;
            case "/xmediator/ping":
                response = "{\"x3m-response\":\"pong\"}";
                break;
            case "/xmediator/events":
            case "/xmediator/error":
            case "/xmediator/purchase":
            case "/logs":
                response = "";
                break;
            default:
                send(exchange, 404, "{\"error\":\"unknown path " + path + "\"}");
                return;
        }
        send(exchange, 200, response);
    }

    private static String readBody(InputStream in, boolean gzip) throws IOException {
        InputStream source = gzip ? new GZIPInputStream(in) : in;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = source.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
        exchange.close();
    }

    private JsonObject initConfig() {
        JsonObject init = new JsonObject();
        init.addProperty("session_id", UUID.randomUUID().toString());
        JsonArray partners = new JsonArray();
        for (String name : NETWORKS) {
            JsonObject partner = new JsonObject();
            partner.addProperty("id", name);
            partner.addProperty("name", name);
            partner.addProperty("classname", "com.drabenex.xmediator.standin." + name);
            partner.add("params", new JsonObject());
            partner.addProperty("init_timeout", 5000);
            partner.addProperty("early_init", false);
            partner.addProperty("mode", "waterfall");
            partners.add(partner);
        }
        synchronized (clientBidders) {
            for (String[] bidder : clientBidders) {
                JsonObject partner = new JsonObject();
                partner.addProperty("id", bidder[0]);
                partner.addProperty("name", bidder[0]);
                partner.addProperty("classname", bidder[1]);
                JsonObject params = new JsonObject();
                params.addProperty("seller_id", "standin-seller");
                partner.add("params", params);
                JsonObject bidConfig = new JsonObject();
                JsonObject slot = new JsonObject();
                slot.addProperty("bid_id", bidder[2]);
                slot.addProperty("ad_type", bidder[3]);
                bidConfig.add(bidder[2], slot);
                partner.add("bid_config", bidConfig);
                partner.addProperty("init_timeout", 5000);
                partner.addProperty("early_init", false);
                partner.addProperty("mode", "client_bidding");
                partners.add(partner);
            }
        }
        init.add("partners", partners);
        init.addProperty("init_timeout", 10000);
        init.addProperty("auction_timeout", 5000);
        init.add("stats", new JsonObject());
        // The SDK reports its ad events (load, impression, click, reward, close) only with "tracking"
        // on, and sends the consent the app set only with "consent_information" on.
        JsonArray toggles = new JsonArray();
        toggles.add("tracking");
        toggles.add("consent_information");
        for (String t : extraToggles) toggles.add(t);
        init.add("toggles", toggles);
        init.addProperty("economic_area", "other");
        init.add("remote_config", new JsonObject());
        init.addProperty("is_test_device", testDevice);
        JsonObject viewability = new JsonObject();
        synchronized (bannerViewTimes) {
            for (Map.Entry<String, Long> e : bannerViewTimes.entrySet()) {
                JsonObject config = new JsonObject();
                config.addProperty("min_view_time", e.getValue());
                viewability.add(e.getKey(), config);
            }
        }
        init.add("viewability", viewability);
        init.addProperty("sleep_duration", 10000);
        JsonObject loggers = new JsonObject();
        JsonObject remote = new JsonObject();
        JsonObject serverConfig = new JsonObject();
        serverConfig.addProperty("bulk_endpoint", baseUrl() + "logs");
        serverConfig.addProperty("token", "standin-token");
        remote.add("server", serverConfig);
        remote.addProperty("level", "info");
        remote.add("categories", new JsonArray());
        remote.addProperty("pattern", "{timestamp} {level} [{category}] {message}");
        loggers.add("remote", remote);
        init.add("loggers", loggers);
        return init;
    }

    private JsonObject settings() {
        JsonObject settings = new JsonObject();
        JsonArray toggles = new JsonArray();
        for (String t : extraToggles) toggles.add(t);
        settings.add("toggles", toggles);
        settings.add("placements", new JsonArray());
        return settings;
    }

    /**
     * The networks a waterfall names, in order (highest eCPM first): the SDK's own adapters of two
     * ad networks (their SDKs are stand-ins too), each instance's params made from the placement.
     */
    public static final String[][] WATERFALL_NETWORKS = {
            {"Yandex", "com.drabenex.xmediator.mediation.yandex.XMediatorYandexMediationNetwork"},
            {"Ogury", "com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork"},
    };

    private final Map<String, String[][]> placementNetworks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String[]> clientBidders = new ArrayList<>();

    /**
     * Names a client bidder ({name, adapter class}) in the init config, bidding on the device for one placement of
     * an ad type (e.g. "interstitial"); set it up before the SDK starts.
     */
    public void addClientBidder(String[] network, String placementId, String adType) {
        synchronized (clientBidders) {
            clientBidders.add(new String[] {network[0], network[1], placementId, adType});
        }
    }

    private volatile boolean testDevice;
    private final Map<String, Long> bannerViewTimes = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Sets the time (ms) a banner must stay on screen for its impression under a viewability key of the init answer
     * (e.g. "default.banner", "default.<placement>"); set it before the SDK starts.
     */
    public void setBannerViewTime(String key, long minViewTimeMillis) {
        bannerViewTimes.put(key, minViewTimeMillis);
    }

    /** Marks the device as a test device in the init answer (as the dashboard does); set it before the SDK starts. */
    public void setTestDevice(boolean testDevice) {
        this.testDevice = testDevice;
    }

    private final Set<String> extraToggles = Collections.synchronizedSet(new LinkedHashSet<>());

    /** Turns on one of the SDK's toggles (e.g. "debugger_suite") in the init and settings answers; set it before the SDK starts. */
    public void addToggle(String toggle) {
        extraToggles.add(toggle);
    }

    /** Sets up a placement's waterfall with the given networks ({name, adapter class}), in order. */
    public void setWaterfall(String placementId, String[][] networks) {
        placementNetworks.put(placementId, networks);
    }

    /** Each won client bid the request reports becomes an instance of its bidder, placed by its eCPM. */
    private void addClientBids(JsonArray instances, String placementId, String requestBody) {
        JsonObject request;
        try {
            request = gson.fromJson(requestBody, JsonObject.class);
        } catch (RuntimeException e) {
            return;
        }
        if (request == null || !request.has("prebids")) return;
        for (com.google.gson.JsonElement element : request.getAsJsonArray("prebids")) {
            JsonObject bid = element.getAsJsonObject();
            if (!bid.has("ecpm") || bid.get("ecpm").isJsonNull()) continue;
            String[] bidder = null;
            synchronized (clientBidders) {
                for (String[] b : clientBidders) if (b[0].equals(bid.get("id").getAsString())) bidder = b;
            }
            if (bidder == null) continue;
            double ecpm = bid.get("ecpm").getAsDouble();
            JsonObject instance = new JsonObject();
            instance.addProperty("id", placementId + "-" + bidder[0]);
            instance.addProperty("name", bidder[0]);
            instance.addProperty("classname", bidder[1]);
            instance.add("params", bid.has("params") ? bid.getAsJsonObject("params") : new JsonObject());
            instance.addProperty("ecpm", ecpm);
            instance.addProperty("timeout", 5000);
            int at = 0;
            while (at < instances.size() && instances.get(at).getAsJsonObject().get("ecpm").getAsDouble() >= ecpm) at++;
            JsonArray ordered = new JsonArray();
            for (int i = 0; i < instances.size(); i++) {
                if (i == at) ordered.add(instance);
                ordered.add(instances.get(i));
            }
            if (at == instances.size()) ordered.add(instance);
            while (instances.size() > 0) instances.remove(0);
            instances.addAll(ordered);
        }
        for (int i = 0; i < instances.size(); i++) instances.get(i).getAsJsonObject().addProperty("priority", i + 1);
    }

    private JsonObject waterfall(String placementId, String adType, String requestBody) {
        JsonObject waterfall = new JsonObject();
        waterfall.addProperty("waterfall_id", UUID.randomUUID().toString());
        JsonArray instances = new JsonArray();
        int i = 0;
        String[][] networks = placementNetworks.getOrDefault(placementId, WATERFALL_NETWORKS);
        for (String[] network : networks) {
            JsonObject instance = new JsonObject();
            instance.addProperty("id", placementId + "-" + network[0]);
            instance.addProperty("name", network[0]);
            instance.addProperty("classname", network[1]);
            JsonObject params = new JsonObject();
            params.addProperty("placement_id", placementId);
            params.addProperty("ad_type", adType);
            params.addProperty("ad_unit_id", placementId);
            params.addProperty("asset_key", "standin-asset");
            params.addProperty("adunit_id", placementId);
            params.addProperty("sdk_key", "standin-sdk-key");
            params.addProperty("app_id", "standin-app");
            params.addProperty("app_key", "standin-app-key");
            params.addProperty("distributor_id", "standin-distributor");
            instance.add("params", params);
            instance.addProperty("ecpm", 2.0 - i);
            instance.addProperty("timeout", 5000);
            instance.addProperty("priority", i + 1);
            instances.add(instance);
            i++;
        }
        addClientBids(instances, placementId, requestBody);
        waterfall.add("instances", instances);
        waterfall.add("notify_params", new JsonObject());
        return waterfall;
    }
}
