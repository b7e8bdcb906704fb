/*
 * Sets up the app's HTTP layer. ServiceGenerator builds Retrofit services on one fixed base URL
 * with Gson conversion, and LocaleAgnosticFieldNamingStrategy maps camelCase Java fields to
 * snake_case JSON names. AuthInterceptor adds the common headers and, for the API hosts, a bearer
 * token from shared preferences. It then reads responses from the main host to spot JSON-RPC error
 * codes: an expired token triggers a refresh sent through the same chain, storage of the new
 * tokens and one retry; a rejected refresh posts LogoutEvent; a ban code posts UserBannedEvent.
 * When sending fails with a timeout or unknown host, the request is sent again with a cache
 * control that accepts stale responses.
 */
package com.galvibex.android.app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.client.ApiNewService;
import com.galvibex.android.core.network.rpc.request.RefreshTokenRpcRequest;
import com.galvibex.android.core.network.rpc.response.RefreshTokenRpcResponse;
import com.galvibex.android.app.common.Endpoints;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.persistence.event.LogoutEvent;
import com.galvibex.android.app.persistence.event.UserBannedEvent;
import com.galvibex.android.app.utility.UnchangingPrefsUtils;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class NetworkModule {

    public String baseUrl;

    public NetworkModule() {}

    public NetworkModule(int i) {}

    /**
     * Holds one static Retrofit built at class load, so every createService call shares its base
     * URL and Gson converter.
     */
    public static class ServiceGenerator {

        private static final String BASE_URL;

        static {
            int environment = Endpoints.environment;
            // Retrofit requires a base URL that ends with a slash, as this one does.
            BASE_URL = "https://api.arcade.example/";
        }

        private final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        private static final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        private static final Retrofit retrofit = builder.build();

        public static <S> S createService(Class<S> serviceClass) {
            // Each call returns a new proxy for the given interface, backed by the shared Retrofit
            // instance.
            return retrofit.create(serviceClass);
        }
    }

    public static class LocaleAgnosticFieldNamingStrategy implements FieldNamingStrategy {

        @Override
        public String translateName(Field field) {
            String separated = separateCamelCase(field.getName(), "_");
            return separated.toLowerCase(Locale.ROOT);
        }

        private String separateCamelCase(String name, String separator) {
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char character = name.charAt(i);
                // A separator goes before every upper-case letter except one at the very start:
                // userID becomes user_I_D and then user_i_d after lower-casing, and URL becomes
                // u_r_l.
                if (Character.isUpperCase(character) && translation.length() != 0) {
                    translation.append(separator);
                }
                translation.append(character);
            }
            return translation.toString();
        }
    }

    public static class AuthInterceptor implements okhttp3.Interceptor {

        private final SharedPrefsHelper mHelper;

        public AuthInterceptor(SharedPrefsHelper mHelper) {
            this.mHelper = mHelper;
        }


        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            final Request originalRequest = chain.request();
            String url = originalRequest.url().host();
            Request.Builder builder = originalRequest.newBuilder();
            String method = originalRequest.method();
            RequestBody body = originalRequest.body();
            // The copy keeps the original method and body so addHeaders can append the device
            // headers to it.
            builder = addHeaders(builder.method(method, body));

            // The token is read on every request, so a token stored by an earlier refresh is used
            // from then on.
            String authToken = mHelper.getString("pref_jwt_auth_token");
            if (!TextUtils.isEmpty(authToken)) {
                // The token goes only to the two API hosts. For GET, the second clause needs the
                // host to appear inside one of the base URLs, which each accepted host does.
                if (isApiHost(url) && (!method.equals("GET") || "https://api-devel.arcade.example/".contains(url) || "https://api.arcade.example/".contains(url))) {
                    builder.addHeader("Authorization", "Bearer " + authToken);
                }
            }

            //Try to execute request if internet connection available
            okhttp3.Response response = null;
            // responseOK stays false only when proceed throws one of the three caught types; any
            // other IOException leaves this method for the caller.
            boolean responseOK = false;
            try {
                response = chain.proceed(builder.build());
                if (response != null) {
                    responseOK = true;
                }
            } catch (SocketTimeoutException | UnknownHostException | NullPointerException e) {
                // no internet
                e.printStackTrace();
            }

            //If no internet execute request from cache
            if (responseOK) {
                // The body is read fully below, so every branch that returns the main host's
                // response rebuilds it around the string it read.
                ResponseBody responseBody = response.body();
                Headers headers = response.headers();

                // The host is matched as a substring of the main base URL, so the devel host does
                // not match and goes to the else branch.
                if ("https://api.arcade.example/".contains(url)) {
                    MediaType contentType = responseBody.contentType();
                    String contentEncoding = headers.get("Content-Encoding");
                    String responseString;
                    // Because this interceptor sets Accept-Encoding itself, OkHttp does not unzip
                    // the body, so gzip has to be decoded here before the error codes can be
                    // searched.
                    if (contentEncoding != null && contentEncoding.equals("gzip")) {
                        responseString = decompress(responseBody.bytes());
                    } else {
                        responseString = responseBody.string();
                    }

                    // The codes are found by plain text search; the checks run in this order, so a
                    // body with both the expired-token code and a ban code is handled as an
                    // expired token.
                    if (responseString.contains("\"code\":-32005")) {
                        //jwt expired
                        Request refreshRequest = refreshJwtAccessToken().request();

                        Response refreshResponse = null;

                        Request.Builder refreshBuilder = refreshRequest.newBuilder();
                        // The refresh request comes from an unexecuted Retrofit call and gets the
                        // common headers but no Authorization. chain.proceed sends it through the
                        // interceptors that follow this one, so it does not come back here.
                        refreshRequest = addHeaders(refreshBuilder).build();

                        try {
                            refreshResponse = chain.proceed(refreshRequest);
                            ResponseBody refreshBody = refreshResponse.body();
                            Gson gson = new Gson();
                            Type type = new TypeToken<RefreshTokenRpcResponse>() {
                            }.getType();
                            // The refresh body is gunzipped only when its Content-Encoding says
                            // gzip, as the first response's is; a plain body is read as it is.
                            RefreshTokenRpcResponse refreshTokenResponse = gson.fromJson("gzip".equals(refreshResponse.header("Content-Encoding")) ? decompress(refreshBody.bytes()) : refreshBody.string(), type);

                            // A null parse result, which Gson gives for an empty body, skips the
                            // refresh handling and reaches the final return with the original
                            // expired-token body.
                            if (refreshTokenResponse != null) {
                                if (refreshTokenResponse.error != null) {
                                    int error = refreshTokenResponse.error.code;
                                    // Both this case and the return after the switch hand back the
                                    // original expired-token response; only these three refresh
                                    // error codes also post LogoutEvent.
                                    switch (error) {
                                        case -32005:
                                        case -32006:
                                        case -32602:
                                            //refresh token expired
                                            EventBus.getDefault().post(new LogoutEvent());
                                            return new Response.Builder(response).body(ResponseBody.create(contentType, responseString)).build();
                                    }
                                    return new Response.Builder(response).body(ResponseBody.create(contentType, responseString)).build();
                                }
                                // The new tokens are saved before the retry, so later requests and
                                // the next refresh use them.
                                mHelper.putString("pref_jwt_auth_token", refreshTokenResponse.getResult().getTokens().getAuthenticate());
                                mHelper.putString("pref_jwt_refresh_auth_token", refreshTokenResponse.getResult().getTokens().getRefresh());
                                // retryBuilder is a fresh builder from the original request with the
                                // common headers, and the old Authorization is swapped for the new
                                // token.
                                Request.Builder retryBuilder = addHeaders(originalRequest.newBuilder().method(method, body));
                                retryBuilder.removeHeader("Authorization");
                                retryBuilder.addHeader("Authorization", "Bearer " + refreshTokenResponse.getResult().getTokens().getAuthenticate());
                                // The retry's body is not searched for error codes, so a second
                                // expired-token reply is returned to the caller as it is.
                                response = chain.proceed(retryBuilder.build());
                                // unpack the gzip-encoded body of the repeated request
                                return unzip(response);

                            }
                        } catch (SocketTimeoutException | UnknownHostException | NullPointerException e) {
                            // no internet
                            e.printStackTrace();
                        }
                    }
                    else if (responseString.contains("\"code\":-32602")) {
                        // For this code the original body is returned as read, with no refresh or
                        // event.
                        if (body != null) {
                            Objects.toString(body);
                        }
                        Objects.toString(responseBody);

                        return new Response.Builder(response).body(ResponseBody.create(contentType, responseString)).build();
                    }
                    // user is banned
                    else if (responseString.contains("\"code\":-32020") || responseString.contains("\"code\":1074")) {
                        // After the ban event the response still goes back to the caller through
                        // the return after this chain.
                        EventBus.getDefault().post(new UserBannedEvent());
                    } else {
                        return new Response.Builder(response).body(ResponseBody.create(contentType, responseString)).build();
                    }
                    return new Response.Builder(response).body(ResponseBody.create(contentType, responseString)).build();
                }
                else {
                    // Responses from other hosts are unzipped only when their host appears inside
                    // one of the two base URLs, which in practice means the devel host; a gzip
                    // response from any other host is returned unchanged.
                    MediaType contentType = responseBody.contentType();
                    String contentEncoding = headers.get("Content-Encoding");
                    if (contentEncoding != null && contentEncoding.equals("gzip")) {
                        if ("https://api-devel.arcade.example/".contains(url) ||
                                "https://api.arcade.example/".contains(url)) {
                            String responseString = decompress(responseBody.bytes());
                            return new Response.Builder(response).body(ResponseBody.create(contentType, responseString)).build();
                        }
                    }
                }

                // This point is reached only for responses not from the main host that were not
                // unzipped above.
                return response;
            } else {
                // max-stale of 30 days lets a cached response be served up to 30 days after it has
                // expired.
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxStale(30, TimeUnit.DAYS)
                        .build();

                Request.Builder cacheBuilder = originalRequest.newBuilder();
                cacheBuilder = addHeaders(cacheBuilder);
                // With Accept-Encoding removed, OkHttp negotiates compression itself and decodes
                // the body, so this path needs no manual gunzip. Both auth header names are
                // dropped so the token is added back only once, below.
                cacheBuilder.removeHeader("Accept-Encoding");
                cacheBuilder.removeHeader("Authorization");
                cacheBuilder.removeHeader("Authentication");
                // Unlike the first attempt, the token here goes to the API hosts for any method.
                if (!TextUtils.isEmpty(authToken) && isApiHost(url)) {
                    cacheBuilder.addHeader("Authorization", "Bearer " + authToken);
                }
                cacheBuilder.cacheControl(cacheControl);

                // This response is returned without the error-code checks, and any exception
                // thrown here reaches the caller.
                return chain.proceed(cacheBuilder.build());
            }
        }

        /**
         * Matches the host exactly, ignoring case, against the main and devel API hosts.
         */
        private static boolean isApiHost(String host) {
            return "api.arcade.example".equalsIgnoreCase(host)
                    || "api-devel.arcade.example".equalsIgnoreCase(host);
        }

        /**
         * Wraps the body's source in a GzipSource so the data is decoded as the caller reads it,
         * not all at once. The headers are copied as they are, and the length passed on is the
         * compressed length the original body reported.
         */
        private Response unzip(final Response response) {
            ResponseBody body = response.body();
            Headers headers = response.headers();
            if (body != null) {
                String  contentEncoding = headers.get("Content-Encoding");
                if (null != contentEncoding && contentEncoding.equals("gzip")) {
                    long contentLength = body.contentLength();
                    okio.GzipSource responseBody = new GzipSource(body.source());
                    Headers strippedHeaders = headers.newBuilder()
                            .build();

                    return response.newBuilder()
                            .headers(strippedHeaders)
                            .body(new RealResponseBody(body.contentType().toString(), contentLength, new okio.RealBufferedSource(responseBody))).build();
                }
            }
            return response;
        }

        /**
         * Unzips a whole body held in memory and decodes the result as UTF-8; bytes that are not
         * gzip make the GZIPInputStream constructor throw IOException.
         */
        public static String decompress(byte[] input) throws IOException {
            GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(input));
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            // The buffer holds 2 * 1024 * 4 = 8192 bytes per read.
            byte[] bytes = new byte[2 * 1024 * 4];
            int len;
            // read returns -1 at the end of the stream; with a non-empty buffer it returns at
            // least 1 until then, so the loop copies everything.
            while ((len = gzipInputStream.read(bytes)) > 0) {
                out.write(bytes, 0, len);
            }

            String result = out.toString("UTF-8");
            gzipInputStream.close();
            return result;
        }

        /**
         * Appends User-Agent, Accept-Encoding, Client-Language and, if one is stored,
         * X-Install-UUID. It needs AppController.instance to be set, since it reads the display
         * size from it. The resolution part comes out as, for example, 1080x2340 for a 1080 by
         * 2340 pixel display.
         */
        private Request.Builder addHeaders(Request.Builder builder) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) AppController.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            String resolution = metrics.widthPixels + "x" + metrics.heightPixels;
            String userAgentString = "Arcade/5.15.1.0 (com.example.arcade; Android " + Build.VERSION.SDK_INT
                    + "; mfr " + Build.MANUFACTURER
                    + "; mdl " + Build.MODEL
                    + "; disp " + Build.DISPLAY
                    + "; res " + resolution + ")";

            builder.addHeader("User-Agent", userAgentString);
            builder.addHeader("Accept-Encoding", "gzip");
            builder.addHeader("Client-Language", Locale.getDefault().getLanguage());
            SharedPreferences preferences = UnchangingPrefsUtils.getPreferences();
            String appUUID = null;
            String storedUUID = preferences.getString("key_app_uuid", null);
            // appUUID stays null unless the stored value is non-empty, so an empty stored string
            // sends no install header.
            if (!TextUtils.isEmpty(storedUUID)) {
                appUUID = storedUUID;
            }
            if (!TextUtils.isEmpty(appUUID)) {
                builder.addHeader("X-Install-UUID", appUUID);
            }
            return builder;
        }

        /**
         * Builds the refresh call on a Retrofit service that uses ServiceGenerator's base URL and
         * the stored refresh token; the interceptor only takes its request and sends that itself.
         */
        private Call<RefreshTokenRpcResponse> refreshJwtAccessToken() {
            ApiNewService apiNewService = ServiceGenerator.createService(ApiNewService.class);
            return apiNewService.refreshToken(new RefreshTokenRpcRequest(new RefreshTokenRpcRequest.Params(mHelper.getString("pref_jwt_refresh_auth_token")), null));
        }
    }
}
