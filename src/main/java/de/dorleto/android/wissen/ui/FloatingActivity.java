package de.dorleto.android.wissen.ui;

import android.view.View;

import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

/**
 * Screen whose toolbar button closes it; with theme AppTheme.Floating, a detail screen shown over
 * the screen it was opened from.
 */
public abstract class FloatingActivity extends BaseToolbarActivity {

    @Override
    protected void setUpBtn() {
        super.setUpBtn();
        // Set after super.setUpBtn(), so this listener replaces any set there, and the button
        // finishes the screen.
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
