package de.dorleto.android.wissen.ui.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.ui.base.RxFragment;
import de.rentevex.libs.ar.R;
import de.rentevex.libs.base.views.ProgressLayout;

/**
 * Course list that injects its data layer itself and shows progress and error states through a
 * ProgressLayout.
 */
public class CourseListFragment extends RxFragment {

    @Inject
    DataCourseLayer mDataCourseLayer;

    @Bind(R.id.placeholder)
    ProgressLayout mProgressLayout;

    @Bind(2131689789)
    ViewGroup content;

    private String mZip;

    public static CourseListFragment newInstance(String zip) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putString("course_zip", zip);
        fragment.setArguments(args);
        return fragment;
    }

    public CourseListFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        App app = App.get(activity);
        WissenComponent wissenComponent = app.component();
        // Injects before super.onAttach so the data layer is present for the later lifecycle
        // steps.
        onCreateComponent(wissenComponent);
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.place_holder_loader, container, false);
        // Inflates the content layout into the placeholder root, so both layouts share one view
        // tree.
        inflater.inflate(2130968670, (ViewGroup) view);
        ButterKnife.bind(this, view);
        mProgressLayout.setErrorText("Fehler beim Laden.");

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Zip comes from the "course_zip" argument set in newInstance; it may be null.
            mZip = getArguments().getString("course_zip");
        }
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        wissenComponent.plus(new CourseModule()).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchData();
    }

    /**
     * Empty body: updateList shows progress but this loads nothing.
     */
    public void fetchData() {
    }


    /**
     * Replaces the zip before reloading, so later updateList() calls reuse it.
     */
    public void updateList(String zip) {
        mZip = zip;
        mProgressLayout.showProgress();
        fetchData();
    }

    public void updateList() {
        mProgressLayout.showProgress();
        fetchData();
    }
}
