package de.dorleto.android.wissen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.ScopedProvider;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.modules.NetworkModule;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideAnalyticsRestAdapterFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideAnalyticsServerFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideAokServerFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideArRestAdapterFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideArServerFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideArServiceFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideClientFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideGsonFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideRestAdapterFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideServiceFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideTrackerServiceFactory;
import de.rentevex.libs.ar.model.Cover;
import de.rentevex.libs.ar.tracking.Tracker;

import hirondelle.date4j.DateTime;

import java.util.List;

import javax.inject.Provider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's services, built by NetworkModule the way DaggerWissenComponent wires them, reach the
 * stand-in server through the endpoint system properties.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private final NetworkModule module = new NetworkModule();
    private final Provider<Gson> gson = ScopedProvider.create(NetworkModule_ProvideGsonFactory.create(module));
    private final Provider<OkHttpClient> client = ScopedProvider.create(NetworkModule_ProvideClientFactory.create(module));

    @Test
    public void coverJsonComesThroughTheArService() {
        ArService arService = NetworkModule_ProvideArServiceFactory.create(module,
                NetworkModule_ProvideArRestAdapterFactory.create(module,
                        NetworkModule_ProvideArServerFactory.create(module), gson, client)).get();

        Cover cover = arService.covers().toBlocking().single();

        assertEquals(server.url() + "download/cover.zip", cover.url);
        // the newest edition date of the catalogue in stubs/server/data/ar/cover/Config/config.json
        assertEquals(new DateTime("2016-03-01 10:00:00"), cover.lastUpdate);
    }

    @Test
    public void centreSearchComesThroughTheWissenService() {
        WissenService service = NetworkModule_ProvideServiceFactory.create(module,
                NetworkModule_ProvideRestAdapterFactory.create(module,
                        NetworkModule_ProvideAokServerFactory.create(module), gson, client)).get();

        AokCenter near = service.aokCenterGeo(52.52, 13.405, 1, 2).toBlocking().single();
        assertEquals(2, near.getData().size());
        assertEquals("Kundencenter Berlin-Mitte", near.getData().get(0).getUnitName());
        assertTrue(near.getData().get(0).getDistance() < near.getData().get(1).getDistance());
        assertTrue(near.hasMore());
        assertEquals(2, near.getNextOffset());

        AokCenter cologne = service.aokCenterZipCity("Köln", 1, 10).toBlocking().single();
        assertEquals(1, cologne.getData().size());
        assertEquals("50679", cologne.getData().get(0).getZip());
        assertFalse(cologne.hasMore());

        AokCenter none = service.aokCenterZipCity("99999", 1, 10).toBlocking().single();
        assertEquals(0, none.getData().size());
        assertFalse(none.hasMore());
    }

    @Test
    public void trackerReachesTheAnalyticsServer() throws Exception {
        Tracker tracker = new Tracker(NetworkModule_ProvideTrackerServiceFactory.create(module,
                NetworkModule_ProvideAnalyticsRestAdapterFactory.create(module,
                        NetworkModule_ProvideAnalyticsServerFactory.create(module), gson, client)).get(), 1);

        tracker.trackModule("Kundencenter", Tracker.Event.search, "zipCity: Berlin 10115");
        assertTrue(tracker.dispatch());
        tracker.trackDownload(7);

        List<JsonObject> recorded = server.recorded();
        for (int i = 0; i < 100 && recorded.size() < 2; i++) {
            Thread.sleep(100);
            recorded = server.recorded();
        }
        assertEquals(2, recorded.size());
        JsonObject post = recorded.get(0).get("path").getAsString().equals("/statistik/statisticraw") ? recorded.get(0) : recorded.get(1);
        JsonObject download = post == recorded.get(0) ? recorded.get(1) : recorded.get(0);
        JsonObject event = post.getAsJsonObject("body").getAsJsonArray("trackingList").get(0).getAsJsonObject();
        assertEquals("Kundencenter", event.get("modul").getAsString());
        assertEquals("search", event.get("event").getAsString());
        assertEquals("zipCity: Berlin 10115", event.get("options").getAsString());
        assertEquals("/statistik/download/productId/1/ausgabeId/7/system/android/key/API_KEY_PLACEHOLDER",
                download.get("path").getAsString());
    }
}
