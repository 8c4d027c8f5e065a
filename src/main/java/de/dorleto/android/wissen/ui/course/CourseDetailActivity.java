/*
 * Shows one course received as the parcelable "data" extra: its title, contact, address and HTML
 * description. It also adds actions that dial the course's phone, email it, or navigate to its
 * address. onCreate binds the views, reads the extras into mData, fills the text views in binView,
 * then adds the three actions. That order matters, because binView and the action setup both read
 * mData and the bound views.
 */
package de.dorleto.android.wissen.ui.course;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.marvinlabs.intents.EmailIntents;
import com.marvinlabs.intents.GeoIntents;
import com.marvinlabs.intents.PhoneIntents;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.model.Course;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.base.utils.ViewUtils;
import de.rentevex.libs.base.views.ActionLayout;

public class CourseDetailActivity extends BaseToolbarActivity {

    @Bind(R.id.actionLayout)
    ActionLayout mActionLayout;

    @Bind(R.id.courseDetailTitle)
    TextView mCourseDetailTitle;

    @Bind(R.id.courseDetailAddress)
    TextView mCourserDetailAddress;

    @Bind(R.id.courseDetailDescribe)
    TextView mCourseDetailDescribe;

    @Bind(R.id.courseDetailContact)
    TextView mCourserDetailContact;

    /**
     * The course on screen. It is set only by handleExtras, and binView and the action setup in
     * onCreate use it without a null check.
     */
    private Course mData;

    @Override
    protected int layoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding must come before binView, which writes into these fields.
        ButterKnife.bind(this);
        setUpBtn();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
        // Runs after handleExtras, so the views are filled from the received course.
        binView();


        // The last argument is true only when the course has a non-empty phone number. The mail
        // action below uses the same check on the email.
        ActionLayout.IntentAction actionPhone =
                new ActionLayout.IntentAction(this, PhoneIntents.newDialNumberIntent(mData.getPhone()), R.drawable.ic_call_primary, !TextUtils.isEmpty(mData.getPhone()));
        mActionLayout.addAction(actionPhone);

        ActionLayout.IntentAction actionMail =
                new ActionLayout.IntentAction(this, EmailIntents.newEmailIntent(mData.getEmail(), "", ""), R.drawable.ic_email_primary, !TextUtils.isEmpty(mData.getEmail()));
        mActionLayout.addAction(actionMail);

        // Uses the constructor without that flag, unlike the phone and mail actions.
        ActionLayout.IntentAction action =
                new ActionLayout.IntentAction(this, GeoIntents.newNavigationIntent(mData.getAddressForMap()), R.drawable.ic_map_primary);
        mActionLayout.addAction(action);

    }


    private void binView() {
        // Removes only the exact text "<br/>" because the title is set as plain text. A variant
        // such as "<br />" would stay visible.
        mCourseDetailTitle.setText(mData.titel.replace("<br/>", ""));

        mCourserDetailContact.setText(mData.getContact());
        // setGone receives true when the contact is empty or null, as TextUtils.isEmpty treats
        // both alike.
        ViewUtils.setGone(mCourserDetailContact, TextUtils.isEmpty(mData.getContact()));
        mCourserDetailAddress.setText(mData.getAddress());

        ViewUtils.setGone(mCourseDetailDescribe, TextUtils.isEmpty(mData.getDescribe()));
        // The description goes through Html.fromHtml, so its markup is rendered rather than shown
        // as text.
        mCourseDetailDescribe.setText(Html.fromHtml(mData.getDescribe()));
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Leaves mData null when the bundle has no "data" parcelable. onCreate calls this only
        // when the intent has extras at all.
        mData = bundle.getParcelable("data");
    }
}
