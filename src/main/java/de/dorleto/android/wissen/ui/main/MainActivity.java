/*
 * Main screen activity: it supplies a MainFragment as its content and adds an options menu whose
 * entries open the notice and privacy screens, with the helper entry hidden.
 */
package de.dorleto.android.wissen.ui.main;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.NoticeActivity;
import de.dorleto.android.wissen.ui.PrivacyActivity;
import de.dorleto.android.wissen.ui.base.SingleBaseActivity;

public class MainActivity extends SingleBaseActivity{

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    protected Fragment getFragment() {
        return new MainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appmenu, menu);

        // Called after inflation because the helper item must exist in the menu before it can be
        // hidden.
        configureStandardMenuItems(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toBeReturned = true;

        switch (item.getItemId()) {
            case R.id.packages:
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.datenschutz:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            // The helper item is hidden by configureStandardMenuItems; if selected anyway it does
            // nothing and still reports the event as handled.
            case R.id.helper:

                break;
            default:
                // Ids not listed here fall through to the superclass, whose result is returned.
                toBeReturned = super.onOptionsItemSelected(item);
        }
        return toBeReturned;
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {

    }

    protected void configureStandardMenuItems(Menu menu) {
        MenuItem item = menu.findItem(R.id.helper);
        // A menu without the helper item is left unchanged.
        if (item != null) {
            item.setVisible(false);
        }
    }
}
