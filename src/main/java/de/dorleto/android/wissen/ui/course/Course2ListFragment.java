/*
 * Shows the entries of a remote course result in a list managed by BaseListFragment, and opens an
 * entry's URL in the browser when it is tapped. Dagger injects the data layer in
 * onCreateComponent, and getAdapter creates the adapter that fetchData later fills. onListRefresh
 * empties that adapter, shows progress and fetches again. On success the result's region entries
 * are added and the refresh indicator stops. On failure the error goes to setError.
 */
package de.dorleto.android.wissen.ui.course;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.api.rx.RetrofitSubscriber;
import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.model.AokRegion;
import de.dorleto.android.wissen.model.Region;
import de.dorleto.android.wissen.ui.BaseListFragment;
import de.dorleto.android.wissen.viewholder.AokCenterViewHolder;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;
import de.rentevex.libs.base.utils.HelperUtil;

import retrofit.RetrofitError;

public class Course2ListFragment extends BaseListFragment<AokCenter> {

    @Inject
    DataCourseLayer mDataCourseLayer;

    public Course2ListFragment() {
    }

    /**
     * Set only by getAdapter. fetchData, the success callback and onListRefresh all read it
     * without a null check.
     */
    private SimpleAdapter<Region> adapter;

    @Override
    protected CharSequence getHeaderSubText() {
        return null;
    }

    @Override
    protected int getHeaderText() {
        return R.string.meta_info_list_breadcrumb_courses;
    }

    @Override
    protected AbsViewHolderAdapter getAdapter() {

        // Starts with an empty array, so the list is empty until fetchData adds the region
        // entries.
        adapter = new SimpleAdapter<>(R.layout.item_aokcenter, AokCenterViewHolder.class, new Region[0]);
        return adapter;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads on activity creation, by which point injection has set mDataCourseLayer and
        // getAdapter has created the adapter.
        fetchData();
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        wissenComponent.plus(new CourseModule()).inject(this);
    }

    public void fetchData() {
        mDataCourseLayer.course(lifecycle(), new RetrofitSubscriber<AokRegion>() {

            @Override
            public void onError(RetrofitError error) {
                setError(error);
            }

            @Override
            public void onSuccess(AokRegion result) {
                // Adds to whatever the adapter already holds, so a reload only replaces the rows
                // because onListRefresh clears the adapter first.
                adapter.addAll(result.region);
                // Stops the refresh indicator once rows are in. The error path hands off to
                // setError instead.
                mSuperRecyclerView.getRefreshLayout().setRefreshing(false);
            }

        });
    }


    @Override
    public void onListItemClick(AbsViewHolderAdapter<?> parent, View view, Object item, int position) {
        // Reads the row from the adapter by position instead of using the item argument. The cast
        // to Region matches the adapter's element type.
        Region course = (Region) parent.get(position);
        HelperUtil.startBrowser(getActivity(), course.url);
    }

    @Override
    public void onListRefresh() {
        // Empties the list before the refetch, so the new result is not added after the old rows.
        adapter.clear(false);
        mSuperRecyclerView.showProgress();
        fetchData();
    }

}
