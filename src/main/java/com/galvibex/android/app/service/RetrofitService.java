/*
 * Configures the RoboSpice Retrofit service used for network requests. onCreate registers the API
 * interface and builds a RestAdapter whose builder logs request lines and adds identification
 * headers to every request. JSON goes through a Gson that accepts numbers as booleans and maps
 * camelCase fields to lower_underscore names. getRetrofitService caches one proxy per interface
 * and rebuilds the adapter and cache when a stored preference flag asks for it.
 */
package com.galvibex.android.app.service;

import android.text.TextUtils;
import android.util.Log;

import com.galvibex.android.app.client.model.ApiModel;
import com.galvibex.android.app.util.AuthTokenStore;
import com.galvibex.android.app.util.PreferenceHelper;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import retrofit.RequestInterceptor;
import roboguice.util.temp.Ln;
import retrofit.RestAdapter;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class RetrofitService extends com.octo.android.robospice.retrofit.RetrofitGsonSpiceService {

    private RestAdapter.Builder restBuilder;
    private RestAdapter restAdapter;
    /**
     * Maps each API interface class to the proxy created for it; it is emptied whenever the
     * adapter is rebuilt.
     */
    private Map<Class<?>, Object> serviceCache = new HashMap<>();

    // Reads booleans also from numbers (0 is false, anything else true)
    private static TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<Boolean>() {
        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            Boolean result;
            switch (peek) {
                case BOOLEAN:
                    result = in.nextBoolean();
                    break;
                case NUMBER:
                    // Any nonzero number reads as true, so 1 and -1 give true and 0 gives false.
                    // nextInt also means the number must fit an int.
                    result = in.nextInt() != 0;
                    break;
                case NULL:
                    // JSON null must be consumed explicitly, otherwise the reader stays positioned
                    // on it.
                    in.nextNull();
                    result = null;
                    break;
                default:
                    throw new IllegalStateException(
                            "Expected BOOLEAN or NUMBER but was " + peek);
            }
            return result;
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // Writing always emits a JSON boolean, so a value read from 1 is written back as
                // true.
                out.value(value.booleanValue());
            }
        }
    };

    public RetrofitService() {
        // Limits RoboSpice's internal logging to errors.
        Ln.getConfig().setLoggingLevel(Log.ERROR);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        addRetrofitInterface(ApiModel.class);
        restBuilder = createRestAdapterBuilder();
        restAdapter = restBuilder.build();
    }

    @Override protected String getServerUrl() {
        return "https://api.arcade.example/v1";
    }

    @Override public int getThreadCount() {
        // RoboSpice runs up to three requests at the same time.
        return 3;
    }

    @Override protected ExecutorService getExecutorService() {
        return super.getExecutorService();
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        RestAdapter.Builder builder = super.createRestAdapterBuilder();
        builder.setLogLevel(RestAdapter.LogLevel.BASIC);
        // Every request from this adapter passes through the header interceptor.
        builder.setRequestInterceptor(createAuthInterceptor());
        return builder;
    }

    @Override
    protected Converter createConverter() {
        return new GsonConverter(createGson());
    }

    public static Gson createGson() {
        // The naming strategy set last replaces the naming policy set before it, so
        // LowerUnderscoreNamingStrategy decides the JSON names.
        return new GsonBuilder()
                .registerTypeAdapter(Boolean.class, booleanAdapter)
                .registerTypeAdapter(boolean.class, booleanAdapter)
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setFieldNamingStrategy(new LowerUnderscoreNamingStrategy())
                .create();
    }

    private RequestInterceptor createAuthInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {
                // The user agent header is always sent. The token and install id headers are added
                // only when their stored values are non-empty, so requests made before login carry
                // no API-UUID.
                requestFacade.addHeader("USER-AGENT", AuthTokenStore.userAgent);
                String authToken = AuthTokenStore.getAuthToken();
                if (!TextUtils.isEmpty(authToken)) {
                    requestFacade.addHeader("API-UUID", authToken);
                }
                String installUuid = AuthTokenStore.getInstallUuid();
                if (!TextUtils.isEmpty(installUuid)) {
                    requestFacade.addHeader("X-Install-UUID", installUuid);
                }
            }
        };
    }

    @Override
    protected <T> T getRetrofitService(Class<T> serviceClass) {
        // The flag is set elsewhere to request a rebuild. The adapter is recreated, cached proxies
        // made by the old adapter are dropped, and the flag is reset so the rebuild happens once.
        boolean mustRefresh = PreferenceHelper.getBoolean("pref_new_endpoint", false);
        if (mustRefresh) {
            serviceCache.clear();
            restBuilder = createRestAdapterBuilder();
            restAdapter = restBuilder.build();
            PreferenceHelper.putBoolean("pref_new_endpoint", false);
        }

        // The unchecked cast holds because each entry is stored under the class the proxy was
        // created for.
        T service = (T) serviceCache.get(serviceClass);
        if (service == null) {
            service = restAdapter.create(serviceClass);
            serviceCache.put(serviceClass, service);
        }
        return service;
    }


    private static class LowerUnderscoreNamingStrategy implements FieldNamingStrategy {
        @Override
        public String translateName(Field field) {
            // Field "gamesCount" becomes "games_Count" and then "games_count". Every uppercase
            // letter gets its own separator, so "userID" becomes "user_i_d".
            return splitCamelCase(field.getName(), "_").toLowerCase(Locale.ROOT);
        }

        private String splitCamelCase(String camelCasedString, String separator) {
            StringBuilder translation = new StringBuilder();

            for (int i = 0; i < camelCasedString.length(); i++) {
                char character = camelCasedString.charAt(i);
                // The length check keeps a leading capital from getting a separator: "Name" gives
                // "name", not "_name".
                if (Character.isUpperCase(character) && translation.length() != 0) {
                    translation.append(separator);
                }
                translation.append(character);
            }

            return translation.toString();
        }
    }
}
