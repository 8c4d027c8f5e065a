/*
 * Lists courses for a typed zip, or otherwise for the device's last known location, inside a
 * placeholder that switches between progress, error and content. onAttach builds the course
 * subcomponent to inject the data layer, and onCreate reads the zip argument. onCreateView
 * inflates the placeholder and the list and sends item taps to CourseDetailActivity, and
 * onActivityCreated starts the first fetchData. The host can change the query through updateList,
 * which shows progress and fetches again. mZip is the state that decides which request fetchData
 * sends.
 */
package de.dorleto.android.wissen.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.LocationModule;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.api.rx.RetrofitSubscriber;
import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.model.Course;
import de.dorleto.android.wissen.model.CourseResult;
import de.dorleto.android.wissen.ui.base.RxFragment;
import de.dorleto.android.wissen.viewholder.CourseViewHolder;
import de.dorleto.android.wissen.views.SuperRecyclerView;
import de.rentevex.libs.ar.R;
import de.rentevex.libs.base.adapter.SimpleAdapter;
import de.rentevex.libs.base.views.ProgressLayout;

import retrofit.RetrofitError;

public class CourseListFragment extends RxFragment {

    @Inject
    DataCourseLayer mDataCourseLayer;

    @Bind(R.id.placeholder)
    ProgressLayout mProgressLayout;

    @Bind(R.id.course_list_content)
    ViewGroup content;

    /**
     * Null means search by location. It comes from the "course_zip" argument and is then replaced
     * by updateList.
     */
    private String mZip;

    /**
     * Created in onCreateView, so fetchData and its callbacks need the view to exist.
     */
    private SimpleAdapter<Course> mAdapter;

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
        // Injection happens here, ahead of onCreate and onActivityCreated, so mDataCourseLayer is
        // set before the first fetchData.
        App app = App.get(activity);
        WissenComponent wissenComponent = app.component();
        onCreateComponent(wissenComponent);
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The placeholder layout is the root, and the two-argument inflate attaches the list
        // layout inside it, so ButterKnife finds both views under one root.
        View view = inflater.inflate(R.layout.place_holder_loader, container, false);
        inflater.inflate(R.layout.fragment_course_list, (ViewGroup) view);
        ButterKnife.bind(this, view);
        // This is the text that showError in the failure callback displays.
        mProgressLayout.setErrorText("Fehler beim Laden.");

        // The content is the list widget; a tap on a course opens its detail.
        final SuperRecyclerView list = (SuperRecyclerView) content;
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is turned off, so reloads come only through updateList.
        list.getRefreshLayout().setEnabled(false);
        mAdapter = new SimpleAdapter<>(R.layout.item_course, CourseViewHolder.class);
        // The tapped Course goes out as the parcelable "data" extra that CourseDetailActivity
        // reads in handleExtras.
        mAdapter.setOnItemClickListener((adapter, v, item, position) ->
                startActivity(new Intent(getActivity(), CourseDetailActivity.class).putExtra("data", (Course) item)));
        list.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments or a null zip, mZip stays null and the first fetch uses the
            // location.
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
     * Lists the courses for the zip as typed, or without a zip those nearest the device.
     */
    public void fetchData() {
        final SuperRecyclerView list = (SuperRecyclerView) content;
        // One subscriber serves both the zip request and the location request.
        final RetrofitSubscriber<CourseResult> subscriber = new RetrofitSubscriber<CourseResult>() {
            @Override
            public void onError(RetrofitError e) {
                mProgressLayout.showError();
            }

            @Override
            public void onSuccess(CourseResult courseResult) {
                // Clearing first means rows from an earlier query are not kept when a new result
                // arrives.
                mAdapter.clear();
                // Sets the title and the no-courses text for this list before the rows are added.
                list.setEmptyText(getString(R.string.meta_info_list_breadcrumb_courses), getString(R.string.course_none));
                mAdapter.addAll(courseResult.result);
                mProgressLayout.showContent();
            }
        };
        // Any non-null zip wins, including an empty string from an empty search field, which is
        // still sent to courseZip.
        if (mZip != null) {
            mDataCourseLayer.courseZip(lifecycle(), mZip, subscriber);
            return;
        }
        // May be null when no location is known. In that case no request is made.
        final Location location = LocationModule.lastKnownLocation(getActivity());
        if (location != null) {
            mDataCourseLayer.courseGeo(lifecycle(), location.getLatitude(), location.getLongitude(), subscriber);
        } else {
            // Without a location the list is emptied, the location_unknown text is set, and the
            // placeholder shows the content instead of an error.
            mAdapter.clear();
            list.setEmptyText(getString(R.string.meta_info_list_breadcrumb_courses), getString(R.string.location_unknown));
            mProgressLayout.showContent();
        }
    }


    /**
     * Replaces the zip before reloading.
     */
    public void updateList(String zip) {
        // Stored before fetchData so the request uses the new zip. Later fetches keep using it
        // until updateList changes it again.
        mZip = zip;
        mProgressLayout.showProgress();
        fetchData();
    }

    /**
     * Lists the courses nearest the device.
     */
    public void updateList() {
        // Null sends fetchData to the location branch.
        mZip = null;
        mProgressLayout.showProgress();
        fetchData();
    }
}
