/*
 * Tests the BMI screen, opened with the debug runner's intent. It covers the value and band texts
 * shown after a submit, the digit filters, and the enabling of the submit button. It also covers
 * the favourite toggle, including across a recreation. Helpers fill both fields, click submit and
 * idle the main looper, so the results are drawn before they are read.
 */
package de.dorleto.android.wissen.ui.bmi;

import static de.dorleto.android.wissen.ui.test.SampleEditions.debugAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.dorleto.android.wissen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test opens its own screen through open(), so no state is carried from one test to the next
 * within this class.
 */
@RunWith(RobolectricTestRunner.class)
public class BmiActivityTest {

    /** Opens the BMI screen the way the debug runner's "Bmi" button does. */
    private static ActivityController<BmiActivity> open() {
        ActivityController<BmiActivity> controller = Robolectric.buildActivity(BmiActivity.class, debugAction("Bmi")).setup();
        // Runs work posted during setup before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static EditText field(BmiActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static String text(BmiActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toggleTitle(BmiActivity activity) {
        // Lets work posted by the last menu click run first, so the title read is the one after
        // the toggle.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.application_toolbar);
        return toolbar.getMenu().findItem(R.id.menu_add_item).getTitle().toString();
    }

    private static void calculate(BmiActivity activity, String height, String weight) {
        field(activity, R.id.bmi_height).setText(height);
        field(activity, R.id.bmi_weight).setText(weight);
        activity.findViewById(R.id.bmi_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitShowsTheValueWithItsBand() {
        BmiActivity activity = open().get();
        assertEquals(View.GONE, activity.findViewById(R.id.bmi_progress).getVisibility());

        calculate(activity, "180", "75");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bmi_progress).getVisibility());
        assertEquals("23", text(activity, R.id.bmi_value));
        assertEquals("Herzlichen Glückwunsch! Ihr Body-Mass-Index liegt bei 23.", text(activity, R.id.bmi_title));
        assertEquals("Sie sind normalgewichtig und brauchen nicht abzunehmen.", text(activity, R.id.notice));

        // 95 / 1.7² ≈ 32.9 is shown as 33, so the value is rounded, not cut off.
        calculate(activity, "170", "95");
        assertEquals("33", text(activity, R.id.bmi_value));
        assertTrue(text(activity, R.id.bmi_title).contains("deutlich oberhalb der Norm"));
        assertTrue(text(activity, R.id.notice).startsWith("Sie sind stark übergewichtig."));

        // 55 / 1.9² ≈ 15.2 gives 15, in the underweight band.
        calculate(activity, "190", "55");
        assertEquals("15", text(activity, R.id.bmi_value));
        assertTrue(text(activity, R.id.bmi_title).contains("unterhalb der Norm"));
        assertTrue(text(activity, R.id.notice).startsWith("Sie sind untergewichtig."));
    }

    @Test
    public void outOfRangeDigitsAreRefusedAndTheButtonWaitsForBothFields() {
        BmiActivity activity = open().get();
        View submit = activity.findViewById(R.id.bmi_submit_btn);
        EditText height = field(activity, R.id.bmi_height);
        EditText weight = field(activity, R.id.bmi_weight);

        // A third height digit is refused, so "21" stays "21" rather than becoming "211". The
        // button stays off while weight is empty.
        height.getText().append("21");
        height.getText().append("1");
        assertEquals("21", height.getText().toString());
        assertFalse(submit.isEnabled());

        // The same applies to weight: "251" is refused. With both fields filled, submit turns on.
        weight.getText().append("25");
        weight.getText().append("1");
        assertEquals("25", weight.getText().toString());
        assertTrue(submit.isEnabled());

        // Emptying either field turns submit off again.
        height.setText("");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void toggleSavesAndRemovesTheFavouriteAndTheResultSurvivesARotation() {
        ActivityController<BmiActivity> controller = open();
        BmiActivity activity = controller.get();
        calculate(activity, "180", "75");

        shadowOf(activity).clickMenuItem(R.id.menu_add_item);
        assertEquals(activity.getString(R.string.item_added), ShadowToast.getTextOfLatestToast());

        // recreate() destroys the activity and builds a new one from its saved state, so the
        // result must be restored.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bmi_progress).getVisibility());
        assertEquals("23", text(activity, R.id.bmi_value));
        assertEquals("Herzlichen Glückwunsch! Ihr Body-Mass-Index liegt bei 23.", text(activity, R.id.bmi_title));

        // The saved state is read back from the database: the toggle now removes, and stays open.
        assertEquals("- Speichern", toggleTitle(activity));
        shadowOf(activity).clickMenuItem(R.id.menu_add_item);
        assertEquals(activity.getString(R.string.item_deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("+ Speichern", toggleTitle(activity));
    }
}
