package de.rentevex.libs.ar.downloader;

import static org.junit.Assert.assertEquals;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.db.SqlLiteDaoProvider;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.model.Updater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The state each catalogue edition starts in, from its updater row: none is not loaded, the
 * catalogue's date is loaded, an older stored date asks for the update.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void stateFollowsTheStoredDate() throws Exception {
        UpdaterData updaterData = new WissenData(new SqlLiteDaoProvider(RuntimeEnvironment.getApplication())).getUpdaterData();
        // Every argument of the factory's presenters is null; the test reads only their states.
        DownloadManager manager = new DownloadManager(() -> new DownloadPresenter(null, null, null, null, null, null, null, null, null), updaterData);
        Date catalogue = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse("2016-02-01T10:00");
        // Worked dates: ausgabe2 is stored at the catalogue's date, ausgabe7 60000 ms (one minute)
        // earlier, ausgabe10 one minute later. Edition 1 has no row.
        updaterData.createOrUpdate(new Updater(2, catalogue, "2", "ausgabe2", "/ausgabe2.png"));
        updaterData.createOrUpdate(new Updater(7, new Date(catalogue.getTime() - 60000), "7", "ausgabe7", "/ausgabe7.png"));
        updaterData.createOrUpdate(new Updater(10, new Date(catalogue.getTime() + 60000), "10", "ausgabe10", "/ausgabe10.png"));
        List<Edition> editions = new ArrayList<>();
        // Presenters are indexed in list order, so index 0 is edition 1 (no row), then 2, 7 and
        // 10.
        for (String id : new String[]{"1", "2", "7", "10"}) {
            Edition edition = new Edition();
            edition.id = id;
            edition.url = "http://127.0.0.1/download/ausgabe" + id + ".zip";
            edition.last_update = catalogue;
            editions.add(edition);
        }

        manager.setDownloadPresenter().call(editions);
        assertEquals(StatePresenterDownload.NOT_LOADED, manager.getDownloadPresenter(0).getStatePresenterDownload());
        assertEquals(StatePresenterDownload.LOADED, manager.getDownloadPresenter(1).getStatePresenterDownload());
        assertEquals(StatePresenterDownload.UPDATE, manager.getDownloadPresenter(2).getStatePresenterDownload());
        // a stored copy newer than the catalogue is on the device as well
        assertEquals(StatePresenterDownload.LOADED, manager.getDownloadPresenter(3).getStatePresenterDownload());

        // a new list gives new presenters, seeded from the rows as they are now
        updaterData.deleteUpdater("2");
        // subList(1, 2) holds only edition 2, which is now at index 0.
        manager.setDownloadPresenter().call(editions.subList(1, 2));
        assertEquals(StatePresenterDownload.NOT_LOADED, manager.getDownloadPresenter(0).getStatePresenterDownload());
    }
}
