package de.dorleto.android.wissen.ui.aokcenter;

import android.os.Bundle;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.api.rx.RetrofitSubscriber;
import de.dorleto.android.wissen.data.DataAokCenterLayer;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.model.AokRegion;
import de.dorleto.android.wissen.model.Region;
import de.dorleto.android.wissen.ui.BaseListFragment;
import de.dorleto.android.wissen.viewholder.AokCenterViewHolder;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;
import de.rentevex.libs.base.utils.HelperUtil;

import retrofit.RetrofitError;

/**
 * Lists AOK regions, and a tap on a row opens that region's URL in the browser.
 */
public class AokCenterListFragment extends BaseListFragment<AokCenter> {

    private SimpleAdapter<Region> adapter;

    DataAokCenterLayer mDataAokCenterLayer;

    @Override
    protected CharSequence getHeaderSubText() {
        return null;
        // no action
    }

    @Override protected int getHeaderText() {
        return R.string.meta_info_list_breadcrumb_aok_centers;
    }

    @Override protected AbsViewHolderAdapter getAdapter() {
        // The adapter is kept here because fetchData and the refresh methods use it, so getAdapter
        // must run before them.
        return (adapter = new SimpleAdapter<>(R.layout.item_aokcenter, AokCenterViewHolder.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads data once the activity exists, because the injected data layer and the list view
        // must be ready.
        fetchData();
    }

    @Override protected void onCreateComponent(final WissenComponent component) {
        component.plus(new AokCenterModule()).inject(this);
    }

    // region Data management
    public void fetchData() {
        mDataAokCenterLayer.aokCenter(lifecycle(), new RetrofitSubscriber<AokRegion>() {
            @Override
            public void onError(final RetrofitError e) {
                AokCenterListFragment.this.setError(e);
            }

            @Override public void onSuccess(final AokRegion aokRegion) {
                // The results are appended, so callers clear the adapter first to avoid duplicate
                // rows.
                adapter.addAll(aokRegion.region);
                mSuperRecyclerView.getRefreshLayout().setRefreshing(false);
            }
        });
    }
    // endregion

    // region BaseListFragment
    @Override
    public void onListItemClick(AbsViewHolderAdapter<?> adapterView, View view, Object item, int position) {
        // The row is read back by position from the adapter, not taken from the item parameter.
        final Region region = (Region) adapterView.get(position);
        HelperUtil.startBrowser(getActivity(), region.url);
    }

    @Override
    public void onListRefresh() {
        adapter.clear(false);
        mSuperRecyclerView.showProgress();
        fetchData();
    }

    // endregion

    public void updateList(String city, String zip) {
        // The city and zip values are not used, so this reloads the same list as the no-argument
        // version.
        adapter.clear(false);
        mSuperRecyclerView.showProgress();
        fetchData();
    }

    public void updateList() {
        adapter.clear(false);
        mSuperRecyclerView.showProgress();
        fetchData();
    }
}
