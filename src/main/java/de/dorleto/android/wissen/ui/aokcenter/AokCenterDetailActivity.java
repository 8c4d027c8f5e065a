/*
 * Detail screen for one AOK center, passed as a parcelable under "data". onCreate binds the views,
 * reads the center, and fills in the title, address and contact text. It then adds four actions to
 * the action layout: dial, add contact, e-mail and navigate. The dial and e-mail actions get an
 * extra flag based on whether the phone number or e-mail is empty; the other two get no flag.
 * binView and the actions read mData directly, so handleExtras must set it before they run.
 */
package de.dorleto.android.wissen.ui.aokcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.marvinlabs.intents.EmailIntents;
import com.marvinlabs.intents.GeoIntents;
import com.marvinlabs.intents.PhoneIntents;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.ui.FloatingActivity;
import de.rentevex.libs.base.utils.AddContactIntentBuilder;
import de.rentevex.libs.base.views.ActionLayout;

public class AokCenterDetailActivity extends FloatingActivity {
    /**
     * Set only from the intent's "data" extra.
     */
    private AokCenter.Data mData;
    @Bind(R.id.actionLayout)
    ActionLayout mActionLayout;
    @Bind(R.id.aokCenterDetailTitle)
    TextView mAokCenterDetailTitle;
    @Bind(R.id.aokCenterDetailContact)
    TextView mAokCenterDetailContact;
    @Bind(R.id.aokCenterDetailPhone)
    TextView mAokCenterDetailPhone;

    @Override protected int layoutId() {
        return R.layout.activity_aok_center_detail;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setUpBtn();
        final Bundle i = getIntent().getExtras();

        if (i != null) {
            handleExtras(i);
        }
        // Runs after handleExtras because it reads mData.
        binView();

        // The flag is false when the phone is null or empty, since TextUtils.isEmpty treats both
        // alike.
        final ActionLayout.IntentAction mPhoneIntent = new ActionLayout.IntentAction(this, PhoneIntents.newDialNumberIntent(mData.getPhone()),
                R.drawable.ic_call_primary, !TextUtils.isEmpty(mData.getPhone()));
        mActionLayout.addAction(mPhoneIntent);

        // Builds an insert-contact intent from the unit name, phone and e-mail.
        final ActionLayout.IntentAction mAddContactAction = new ActionLayout.IntentAction(this, new AddContactIntentBuilder(mData.getUnitName())
                .addPhone(mData.getPhone())
                .addEmail(mData.getEmail())
                .build(), R.drawable.ic_people_primary);
        mActionLayout.addAction(mAddContactAction);

        // The subject and body are empty strings; only the recipient comes from the center.
        final ActionLayout.IntentAction mEMailIntent = new ActionLayout.IntentAction(this, EmailIntents.newEmailIntent(mData.getEmail(), "", ""),
                                                                                           R.drawable.ic_email_primary,
                !TextUtils.isEmpty(mData.getEmail()));
        mActionLayout.addAction(mEMailIntent);

        // setup the map action
        final ActionLayout.IntentAction mGotoMapAction = new ActionLayout.IntentAction(this, GeoIntents.newNavigationIntent(mData.getAddressForNav()),
                R.drawable.ic_map_primary);
        mActionLayout.addAction(mGotoMapAction);
    }

    private void binView() {
        // setup data from detailed view
        mAokCenterDetailTitle.setText(mData.getUnitName());
        mAokCenterDetailContact.setText(mData.getAddress());
        mAokCenterDetailPhone.setText(mData.getContact());
    }

    @Override public void handleExtras(final Bundle extras) {
        this.mData = extras.getParcelable("data");
    }

    /**
     * Nothing in this activity is injected.
     */
    @Override protected void onCreateComponent(final WissenComponent component) {
        // nothing
    }
}
