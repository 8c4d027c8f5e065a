/*
 * Floating screen with a fixed layout. It takes no extras and needs no injection, so both hooks
 * are left empty.
 */
package de.dorleto.android.wissen.ui;

import android.os.Bundle;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;

/**
 * Lists the libraries the app ships with their licenses.
 */
public class NoticeActivity extends FloatingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FloatingActivity's override of setUpBtn makes the toolbar button close this screen.
        setUpBtn();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {
    }
}
