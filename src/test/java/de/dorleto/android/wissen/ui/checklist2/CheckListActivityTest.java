/*
 * Checks the grouped checklist screen for edition ausgabe7. Each of the first twelve items must
 * appear under the sticky header of its group. Ticks made in another edition's flat checklist must
 * never show here. Ticks set by tapping a row or its choice view must survive destroying and
 * reopening the screen. Row lookup, text collection and tick reading are shared with the flat
 * checklist's test class, so both screens are read the same way.
 */
package de.dorleto.android.wissen.ui.checklist2;

import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.arIntent;
import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.loaded;
import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.row;
import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.texts;
import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.ticked;
import static de.dorleto.android.wissen.ui.test.SampleEditions.download;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The very tall screen lets rows down to position 13 be laid out at once, so they can be looked up
 * without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckListActivityTest {

    @Rule public final StandInServer server = new StandInServer();

    /**
     * Each call builds a fresh activity for edition ausgabe7 through its full setup. The second
     * call therefore sees only ticks that outlived the destroyed first instance.
     */
    private static ActivityController<CheckListActivity> open() {
        return Robolectric.buildActivity(CheckListActivity.class, arIntent("ui.checklist2.CheckListActivity", "ausgabe7")).setup();
    }

    @Test
    public void showsEachGroupUnderItsHeaderAndKeepsTicksOfItsEditionOnly() throws Exception {
        download(server, "ausgabe7", "ausgabe10");
        // Ticks in ausgabe10's flat checklist stay there.
        RecyclerView flat = loaded(de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.openFromDebugRunner().get());
        // Ticks positions 1 and 2 of ausgabe10. The grouped list below must still show every item
        // unticked.
        row(flat, 1).performClick();
        row(flat, 2).performClick();

        ActivityController<CheckListActivity> controller = open();
        RecyclerView list = loaded(controller.get());
        // Position 0 holds the screen's title and position 13 the closing note, so the items take
        // positions 1 to 12.
        assertTrue(texts(row(list, 0), new ArrayList<>()).contains("Entspannt in den Urlaub"));
        assertTrue(texts(row(list, 13), new ArrayList<>()).contains("Nehmen Sie Medikamente, die Sie regelmäßig brauchen, im Handgepäck mit."));
        // RecyclerView keeps its item decorations in a private field. The sticky header decoration
        // is read from it by reflection, as the first one added.
        Field decorations = RecyclerView.class.getDeclaredField("mItemDecorations");
        decorations.setAccessible(true);
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) ((List<?>) decorations.get(list)).get(0);
        List<String> grouped = new ArrayList<>();
        Set<Long> ids = new HashSet<>();
        // Pairs each item's header text with its label, so the list compare below checks both
        // order and grouping. For example, position 4 must read "Gesundheit: Sonnenschutz".
        for (int position = 1; position <= 12; position++) {
            grouped.add(((TextView) headers.getHeaderView(list, position)).getText() + ": "
                    + ((TextView) row(list, position).findViewById(R.id.label)).getText());
            assertEquals("item " + position, false, ticked(list, position));
            ids.add(list.getAdapter().getItemId(position));
        }
        assertEquals(Arrays.asList(
                "Dokumente: Personalausweis oder Reisepass", "Dokumente: Versichertenkarte", "Dokumente: Impfpass",
                "Gesundheit: Sonnenschutz", "Gesundheit: Pflaster", "Gesundheit: Mittel gegen Reiseübelkeit",
                "Kleidung: Bequeme Schuhe", "Kleidung: Regenjacke", "Kleidung: Kopfbedeckung",
                "Sonstiges: Ladekabel", "Sonstiges: Wasserflasche", "Sonstiges: Ein gutes Buch"), grouped);
        assertEquals("every item has its own identifier", 12, ids.size());

        // Position 3 is ticked by tapping the whole row and position 8 by tapping its choice view,
        // so both ways of ticking are covered.
        row(list, 3).performClick();
        row(list, 8).findViewById(R.id.choice).performClick();
        // Driving the controller through pause, stop and destroy makes the screen go through its
        // shutdown before a new instance is built.
        controller.pause().stop().destroy();

        list = loaded(open().get());
        for (int position = 1; position <= 12; position++) {
            // Only 3 and 8 may be ticked after reopening. Any other true means a tick leaked from
            // ausgabe10 or from a neighbouring item.
            assertEquals("item " + position, position == 3 || position == 8, ticked(list, position));
        }
    }
}
