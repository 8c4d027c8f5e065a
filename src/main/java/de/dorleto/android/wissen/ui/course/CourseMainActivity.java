/*
 * Course entry screen that receives the search events from CourseSearchFragment through
 * OnClickButtonCourse. When its layout also holds a CourseListFragment with id course_list, each
 * search updates that list in place. Otherwise each search opens CourseListActivity, with the zip
 * or without one for a location search. It needs no injection and reads no extras.
 */
package de.dorleto.android.wissen.ui.course;

import android.os.Bundle;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

public class CourseMainActivity extends BaseToolbarActivity implements OnClickButtonCourse {

    @Override
    protected int layoutId() {
        return R.layout.activity_course_main;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
    }


    @Override
    public void handleExtras(Bundle bundle) {

    }

    @Override
    public void onClickSearch(String zip) {
        // findFragmentById returns null when the current layout has no list pane. The cast expects
        // any fragment found there to be a CourseListFragment.
        CourseListFragment fragment = (CourseListFragment) getFragmentManager().findFragmentById(R.id.course_list);
        if (fragment != null) {
            fragment.updateList(zip);
        } else {
            // The zip travels as the "zip" extra that CourseListActivity reads in handleExtras.
            startActivity(CourseListActivity.newIntent(this, zip));
        }
    }

    @Override
    public void onClickSearch() {
        // The search without a zip lists the courses nearest the device.
        CourseListFragment fragment = (CourseListFragment) getFragmentManager().findFragmentById(R.id.course_list);
        if (fragment != null) {
            fragment.updateList();
        } else {
            // The intent without a zip leaves the list's zip null, so it searches by location.
            startActivity(CourseListActivity.newIntent(this));
        }
    }
}
