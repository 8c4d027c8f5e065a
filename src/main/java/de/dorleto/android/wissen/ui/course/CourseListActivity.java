/*
 * Full-screen host for a CourseListFragment in R.id.course_list_container. The list is scoped to a
 * zip when the intent carries the "zip" extra. newIntent with a zip sets that extra, while the
 * no-argument newIntent leaves it out, so mZip stays null and the fragment searches by device
 * location. handleExtras fills mZip, and onCreate passes it to the new fragment.
 */
package de.dorleto.android.wissen.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

public class CourseListActivity extends BaseToolbarActivity {

    private String mZip;

    public static Intent newIntent(Context context, String zip) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("zip", zip);
        return intent;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, CourseListActivity.class);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
        // On recreation the fragment manager restores the earlier fragment with its arguments, so
        // a new one is added only on first creation.
        if (savedInstanceState == null) {
            // A null mZip is stored as a null "course_zip" argument, which sends the fragment down
            // its location branch.
            CourseListFragment courseListFragment = CourseListFragment.newInstance(mZip);
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.course_list_container, courseListFragment)
                    .commit();
        }
    }

    @Override
    public void handleExtras(Bundle bundle) {
        mZip = bundle.getString("zip");
    }
}
