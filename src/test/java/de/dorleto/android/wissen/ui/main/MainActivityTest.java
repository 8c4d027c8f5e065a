package de.dorleto.android.wissen.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheSixButtons() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.btn_scan, R.id.btn_hint, R.id.btn_map, R.id.btn_course, R.id.btn_archive, R.id.btn_best}) {
            assertNotNull(activity.findViewById(id));
        }
    }
}
