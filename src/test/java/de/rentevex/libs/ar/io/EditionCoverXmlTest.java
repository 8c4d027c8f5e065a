/*
 * Tests of EditionCoverXml.merge, run on sample tracking XML read from the working directory.
 * Before each test, the cover tracking is copied into the storage location that
 * ExternalStorageManager gives. Each test then writes an edition's tracking file, merges it, and
 * parses the written file with DOM to check the order of targets or the element count. A false
 * result must leave no merged file behind.
 */
package de.rentevex.libs.ar.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Merging the cover targets into an edition's tracking, so the edition's scene also recognises
 * covers.
 */
@RunWith(RobolectricTestRunner.class)
public class EditionCoverXmlTest {

    /**
     * A relative path, so Paths.get resolves it against the directory the tests run in.
     */
    private static final String SAMPLES = "stubs/server/data/ar/";

    private ExternalStorageHelper storage;
    private EditionCoverXml coverXml;

    @Before
    public void storeTheCoverTracking() throws Exception {
        storage = new ExternalStorageManager(RuntimeEnvironment.getApplication());
        coverXml = new EditionCoverXml(storage);
        // Copied again before every test, because the last test deletes it.
        copy(SAMPLES + "cover/TrackingData/Tracking.xml", storage.getCoverTracking());
    }

    @Test
    public void coverTargetsTheEditionLacksAreAppendedToItsSensorAndConnections() throws Exception {
        // ausgabe7's pages, and the cover of ausgabe12 already among its targets
        String pages = new String(Files.readAllBytes(Paths.get(SAMPLES + "ausgabe7/TrackingData/Tracking.xml")), StandardCharsets.UTF_8)
                .replace("</Sensor>", "<SensorCOS><SensorCosID>cover_ausgabe12</SensorCosID></SensorCOS></Sensor>")
                .replace("</Connections>", "<COS><Name>cover_ausgabe12</Name></COS></Connections>");
        write(pages, storage.getArTrackingFile("ausgabe7"));

        // false selects the edition's regular tracking file and regular merged file; the update
        // test passes true.
        assertTrue(coverXml.merge("ausgabe7", false));

        Document merged = parse(storage.getArTrackingCoverEditionFile("ausgabe7"));
        // cover_ausgabe12 appears once, where the edition already had it. So a target the edition
        // holds is not appended again, and the missing covers follow in the order of the cover
        // tracking.
        assertEquals("[ausgabe7_seite1, ausgabe7_seite2, ausgabe7_seite3, cover_ausgabe12, cover_ausgabe2, cover_ausgabe7, cover_ausgabe10]",
                texts(merged, "SensorCosID", "SensorCOS").toString());
        assertEquals("[ausgabe7_seite1, ausgabe7_seite2, ausgabe7_seite3, cover_ausgabe12, cover_ausgabe2, cover_ausgabe7, cover_ausgabe10]",
                texts(merged, "Name", "COS").toString());
        // The cover targets are added into the existing Sensor, not into a second one.
        assertEquals(1, merged.getElementsByTagName("Sensor").getLength());
        // The merge writes to a separate file and leaves the edition's own Tracking.xml byte for
        // byte as written.
        assertEquals(pages, new String(Files.readAllBytes(storage.getArTrackingFile("ausgabe7").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anUpdateIsMergedInItsTemporaryFolder() throws Exception {
        // An update's tracking lies in the temporary folder, and merge with true reads it from
        // there.
        copy(SAMPLES + "ausgabe2/TrackingData/Tracking.xml", storage.getArTempTrackingFile("ausgabe2"));

        assertTrue(coverXml.merge("ausgabe2", true));

        assertEquals(6, parse(storage.getArTrackingTempCoverEditionFile("ausgabe2")).getElementsByTagName("COS").getLength());
        // The regular merged file must not be created by an update merge.
        assertFalse(storage.getArTrackingCoverEditionFile("ausgabe2").exists());
    }

    @Test
    public void nothingIsWrittenWithoutTheEditionOrTheCoverTracking() throws Exception {
        // No edition tracking exists yet, so merge gives false.
        assertFalse(coverXml.merge("ausgabe2", false));
        copy(SAMPLES + "ausgabe2/TrackingData/Tracking.xml", storage.getArTrackingFile("ausgabe2"));
        // assertTrue proves the cover tracking copied in the setup existed before it was removed.
        assertTrue(storage.getCoverTracking().delete());

        assertFalse(coverXml.merge("ausgabe2", false));
        assertFalse(storage.getArTrackingCoverEditionFile("ausgabe2").exists());
    }

    /**
     * Gathers, in document order, the text of each tag element whose direct parent is named
     * parent. For example, Name elements outside COS are left out.
     */
    private static List<String> texts(Document document, String tag, String parent) {
        List<String> texts = new ArrayList<>();
        NodeList nodes = document.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getParentNode().getNodeName().equals(parent)) {
                texts.add(nodes.item(i).getTextContent());
            }
        }
        return texts;
    }

    private static Document parse(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }

    private static void copy(String sample, File target) throws Exception {
        write(new String(Files.readAllBytes(Paths.get(sample)), StandardCharsets.UTF_8), target);
    }

    private static void write(String text, File target) throws Exception {
        // Creates the storage folders, which need not exist yet. Files.write then creates the file
        // or truncates an old one.
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
