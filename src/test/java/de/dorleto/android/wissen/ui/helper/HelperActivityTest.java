/*
 * Tests the onboarding pager that the main screen opens on its first start. It reads the four page
 * dots by the drawable resource each ImageView was created from, moves the pager to its last page,
 * and clicks that page's begin button, which starts MainActivity again.
 */
package de.dorleto.android.wissen.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperActivityTest {

    /**
     * Returns the index of the last dot drawn with selecteditem_dot, or -1 if none is; after
     * setCurrentItem(3) the expected result is 3.
     */
    private static int selectedDot(LinearLayout dots) {
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.selecteditem_dot) {
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void swipingMovesTheDotAndTheLastSlideLeadsBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh MainActivity starts the helper on the first start, so its next started intent is
        // the onboarding one.
        Intent onboarding = shadowOf(main).getNextStartedActivity();
        HelperActivity activity = Robolectric.buildActivity(HelperActivity.class, onboarding).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.helper_pager);
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.dot_layout);
        assertEquals(4, dots.getChildCount());
        assertEquals(0, selectedDot(dots));

        pager.setCurrentItem(3);
        // Runs the page-change work on the main looper before the dots are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, selectedDot(dots));

        // The pager's children need not be in page order, so the loop takes whichever page shows
        // its begin button, falling back to the last child.
        View begin = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.helper_begin);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.helper_begin);
            if (candidate.getVisibility() == View.VISIBLE) {
                begin = candidate;
            }
        }
        begin.performClick();
        // The begin button leads back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
