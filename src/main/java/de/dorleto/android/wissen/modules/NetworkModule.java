/*
 * Dagger module that wires the HTTP stack. It provides one OkHttp client with fixed timeouts and
 * server endpoints taken from system properties. Retrofit RestAdapters join an endpoint, the
 * client and a Gson converter, and service proxies are created from those adapters. The custom
 * Gson instance lets the adapters parse the app's course, season, config, cover and date types.
 * All three adapter builders share the log level held in mLogLevel.
 */
package de.dorleto.android.wissen.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.OkHttpClient;

import de.dorleto.android.wissen.api.ArService;
import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.gson.CourseDeserializer;
import de.dorleto.android.wissen.gson.SeasonDeserializer;
import de.dorleto.android.wissen.model.CourseResult;
import de.dorleto.android.wissen.model.SeasonCalendar;
import de.rentevex.libs.ar.api.TrackerService;
import de.rentevex.libs.ar.gson.ArConfigDeserializer;
import de.rentevex.libs.ar.gson.CoverDeserializer;
import de.rentevex.libs.ar.gson.DateTimeTypeAdapter;
import de.rentevex.libs.ar.model.ArConfig;
import de.rentevex.libs.ar.model.Edition;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * The network module configures the different API endpoints
 *
 */
public class NetworkModule {

    OkHttpClient provideClient() {
        final OkHttpClient client = new OkHttpClient();
        // Both limits are 60 seconds. The read timeout applies to each wait for data on the
        // socket, not to the whole response.
        client.setConnectTimeout(60, TimeUnit.SECONDS); // connect timeout
        client.setReadTimeout(60, TimeUnit.SECONDS); // socket timeout
        return client;
    }

    Endpoint provideAokServer() {
        // The property is read once, when this method runs, so setting it later does not change an
        // endpoint already built. The default is used only when the property is unset.
        return Endpoints.newFixedEndpoint(System.getProperty("wissen.portal.url", "https://portal.insurer.example/"));
    }

    Endpoint provideArServer() {
        // Same one-time lookup as the portal endpoint, under its own property key.
        return Endpoints.newFixedEndpoint(System.getProperty("wissen.ar.url", "https://ar.vendor.example/"));
    }

    /**
     * Read at each request: the tracker is built with the app, before a test's stand-in server has
     * set the property.
     */
    Endpoint provideAnalyticsServer() {
        // Unlike the fixed endpoints, getUrl() reads the property on every call, so each request
        // goes to whatever URL is set at that moment.
        return new Endpoint() {
            @Override public String getUrl() {
                return System.getProperty("wissen.analytics.url", "https://analytics.vendor.example/");
            }

            // A fixed label that identifies this endpoint; it does not affect where requests go.
            @Override public String getName() {
                return "analytics";
            }
        };
    }

    /**
     * Shared by all three adapter builders and read when each adapter is built. A change therefore
     * affects only adapters built afterwards.
     */
    RestAdapter.LogLevel mLogLevel = RestAdapter.LogLevel.NONE;

    /**
     * The three adapter methods are built the same way. Which server an adapter talks to depends
     * only on the Endpoint the injector passes in.
     */
    RestAdapter provideArRestAdapter(Endpoint endpoint, Gson gson, OkHttpClient client) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(mLogLevel)
                .setClient(new OkClient(client))
                .setConverter(new GsonConverter(gson))
                .build();
    }

    RestAdapter provideAnalyticsRestAdapter(Endpoint endpoint, Gson gson, OkHttpClient client) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(mLogLevel)
                .setClient(new OkClient(client))
                .setConverter(new GsonConverter(gson))
                .build();
    }

    RestAdapter provideRestAdapter(Endpoint endpoint, Gson gson, OkHttpClient client) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(mLogLevel)
                .setClient(new OkClient(client))
                .setConverter(new GsonConverter(gson))
                .build();
    }

    /**
     * Retrofit creates a proxy whose calls go through the given adapter, so the service's base URL
     * is that adapter's endpoint.
     */
    WissenService provideService(RestAdapter restAdapter) {
        return restAdapter.create(WissenService.class);
    }

    ArService provideArService(RestAdapter restAdapter) {
        return restAdapter.create(ArService.class);
    }

    /**
     * Like the other two service methods, the target server follows from whichever RestAdapter is
     * bound for this parameter.
     */
    TrackerService provideTrackerService(RestAdapter restAdapter) {
        return restAdapter.create(TrackerService.class);
    }

    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ArConfig.class, new ArConfigDeserializer());
        gsonBuilder.registerTypeAdapter(CourseResult.class, new CourseDeserializer());
        gsonBuilder.registerTypeAdapter(SeasonCalendar.class, new SeasonDeserializer());
        // Adapters match on the exact type. The TypeToken captures List<Edition>, so
        // CoverDeserializer handles that list type only, not single Edition values or other lists.
        gsonBuilder.registerTypeAdapter(new TypeToken<List<Edition>>() {
        }.getType(), new CoverDeserializer());
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter());

        return gsonBuilder.create();
    }

}
