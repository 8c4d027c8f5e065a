/*
 * Two buttons write the consent flag, ask App to reapply it and redisplay it. showConsent reads
 * the flag back from the preference every time, so the text shown matches what was stored.
 */
package de.dorleto.android.wissen.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.inkapplications.preferences.BooleanPreference;

import javax.inject.Inject;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;

/**
 * Data protection: shows whether the user agrees to anonymous usage statistics and lets them agree
 * or refuse. The choice is stored in the "DataProtection" preference and applied to the tracker
 * at once.
 */
public class PrivacyActivity extends FloatingActivity {

    /**
     * onCreate reads this preference through showConsent, so injection must have happened by then.
     */
    @Inject BooleanPreference mDataProtectionPreference;

    private TextView mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();

        mStatusView = (TextView) findViewById(R.id.privacy_status);
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setConsent(true);
            }
        });
        findViewById(R.id.privacy_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setConsent(false);
            }
        });
        showConsent();
    }

    /**
     * The value is stored first and applied second, so applyDataProtection sees the new value if
     * it reads the preference. The status text is refreshed last.
     */
    private void setConsent(boolean agreed) {
        mDataProtectionPreference.set(agreed);
        App.get(this).applyDataProtection();
        showConsent();
    }

    private void showConsent() {
        // The status is read back from the preference, not taken from the button that was clicked.
        mStatusView.setText(mDataProtectionPreference.get()
                ? R.string.privacy_status_agreed
                : R.string.privacy_status_refused);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {
        component.inject(this);
    }
}
