/*
 * Builds a debug screen with one button per DebugAction. Each button's label comes from getLabel.
 * A click clears a shared log area and calls run with the button's context. The buttons go into an
 * action container from the fragment_debug_action_runner layout, so the on-screen order follows
 * the addView calls.
 */
package de.dorleto.android.wissen.ui.debug;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.debug.actions.BasketAction;
import de.dorleto.android.wissen.ui.debug.actions.BmiAction;
import de.dorleto.android.wissen.ui.debug.actions.CheckListAction;
import de.dorleto.android.wissen.ui.debug.actions.FavoriteAction;
import de.dorleto.android.wissen.ui.debug.actions.MusicAction;
import de.dorleto.android.wissen.ui.debug.actions.PedometerAction;
import de.dorleto.android.wissen.ui.debug.actions.PlayListAction;
import de.dorleto.android.wissen.ui.debug.actions.RealmAction;
import de.dorleto.android.wissen.ui.debug.actions.RecipeAction;
import de.dorleto.android.wissen.ui.debug.actions.RecipeCategoryAction;
import de.dorleto.android.wissen.ui.debug.actions.SeasonAction;
import de.dorleto.android.wissen.ui.debug.actions.StretchingAction;
import de.dorleto.android.wissen.ui.debug.actions.TestAction;
import de.dorleto.android.wissen.ui.debug.actions.TrainingAction;

public class DebugActionRunnerFragment extends Fragment {
    /**
     * Log view found in onCreateView. Each button click empties it before running its action, so
     * it must be set before any button can be clicked.
     */
    private TextView mLogArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup p = (ViewGroup) inflater.inflate(R.layout.fragment_debug_action_runner, null);

        mLogArea = (TextView) p.findViewById(R.id.log_area);

        // Buttons appear top to bottom in the order added here, so adding an action means adding
        // one line at the place it should show.
        ViewGroup ll = (ViewGroup) p.findViewById(R.id.action_container);
        ll.addView(createTestAction(new RecipeAction()));
        ll.addView(createTestAction(new FavoriteAction()));
        ll.addView(createTestAction(new BasketAction()));

        ll.addView(createTestAction(new RealmAction()));
        ll.addView(createTestAction(new PedometerAction()));
        ll.addView(createTestAction(new SeasonAction()));
        ll.addView(createTestAction(new TestAction()));
        ll.addView(createTestAction(new StretchingAction()));
        ll.addView(createTestAction(new TrainingAction()));
        ll.addView(createTestAction(new MusicAction()));
        ll.addView(createTestAction(new RecipeCategoryAction()));
        ll.addView(createTestAction(new PlayListAction()));
        ll.addView(createTestAction(new CheckListAction()));
        ll.addView(createTestAction(new BmiAction()));

        return p;
    }

    /**
     * Wraps one action in a Button built on the hosting activity. The action is captured as final
     * so the click listener can call it later.
     */
    protected View createTestAction(final DebugAction testAction) {
        Button btn = new Button(getActivity());
        btn.setText(testAction.getLabel());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long st = System.currentTimeMillis();
                // Clears the output of any earlier run, so the log only reflects the action being
                // started now.
                mLogArea.setText("");
                testAction.run(v.getContext(), new DebugAction.Callback() {

                });
            }
        });
        return btn;
    }
}
