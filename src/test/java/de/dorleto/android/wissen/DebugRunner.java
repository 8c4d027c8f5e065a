package de.dorleto.android.wissen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.dorleto.android.wissen.ui.debug.DebugActionRunnerActivity;

import org.robolectric.Robolectric;

/**
 * Taps an action of the debug runner and returns the intent it starts.
 */
public final class DebugRunner {

    private DebugRunner() {
    }

    public static Intent open(String label) {
        DebugActionRunnerActivity runner = Robolectric.buildActivity(DebugActionRunnerActivity.class).setup().get();
        click(runner.getWindow().getDecorView(), label);
        return shadowOf(runner).getNextStartedActivity();
    }

    private static void click(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }
}
