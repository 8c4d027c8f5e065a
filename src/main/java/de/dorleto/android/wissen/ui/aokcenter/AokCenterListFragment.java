package de.dorleto.android.wissen.ui.aokcenter;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.dorleto.android.wissen.LocationModule;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.api.rx.RetrofitSubscriber;
import de.dorleto.android.wissen.data.DataAokCenterLayer;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.model.AokRegion;
import de.dorleto.android.wissen.model.Region;
import de.dorleto.android.wissen.ui.BaseListFragment;
import de.dorleto.android.wissen.viewholder.AokCenterDataViewHolder;
import de.dorleto.android.wissen.viewholder.AokCenterViewHolder;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;
import de.rentevex.libs.base.adapter.SimpleAdapter;
import de.rentevex.libs.base.utils.HelperUtil;

import retrofit.RetrofitError;

/**
 * Lists AOK regions, and a tap on a row opens that region's URL in the browser. A search replaces
 * them with the centers found by zip/city or nearest the device, page by page as the list is
 * scrolled; a tap on a center opens its detail.
 */
public class AokCenterListFragment extends BaseListFragment<AokCenter> {

    /** Centers per page of a search. */
    private static final int COUNT = 5;

    private SimpleAdapter<Region> adapter;

    /** Rows of a search; null until the first search takes the place of the region list. */
    private SimpleAdapter<AokCenter.Data> mCenterAdapter;
    /** Term of a zip/city search; null for a location search. */
    private String mZipCity;
    /** Position of a location search; null when unknown. */
    private Location mLocation;
    /** The last page loaded of the search; null while a page loads. */
    private AokCenter mPage;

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
        // must be ready. A search the host activity passed on in its onCreate is loading already.
        if (mCenterAdapter == null) {
            fetchData();
        }
    }

    @Override protected void onCreateComponent(final WissenComponent component) {
        component.plus(new AokCenterModule()).inject(this);
    }

    // region Data management
    public void fetchData() {
        if (mCenterAdapter != null) {
            fetchCenters(1);
            return;
        }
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

    private void fetchCenters(int page) {
        if (mZipCity == null && mLocation == null) {
            mSuperRecyclerView.setEmptyText(getString(getHeaderText()), getString(R.string.location_unknown));
            return;
        }
        final RetrofitSubscriber<AokCenter> subscriber = new RetrofitSubscriber<AokCenter>() {
            @Override
            public void onError(final RetrofitError e) {
                AokCenterListFragment.this.setError(e);
            }

            @Override public void onSuccess(final AokCenter aokCenter) {
                mPage = aokCenter;
                mCenterAdapter.addAll(aokCenter.getData());
                mSuperRecyclerView.getRefreshLayout().setRefreshing(false);
            }
        };
        if (mZipCity != null) {
            mDataAokCenterLayer.aokCenterZipCity(lifecycle(), mZipCity, page, COUNT, subscriber);
        } else {
            mDataAokCenterLayer.aokCenterGeo(lifecycle(), mLocation.getLatitude(), mLocation.getLongitude(), page, COUNT, subscriber);
        }
    }

    /**
     * Puts the emptied center rows in place of the region list; the next page is fetched when the
     * last row shows and the answer's nav has more.
     */
    private void showCenters() {
        if (mCenterAdapter == null) {
            mCenterAdapter = new SimpleAdapter<>(R.layout.item_aokcenter_data, AokCenterDataViewHolder.class);
            mCenterAdapter.setOnItemClickListener(this::onListItemClick);
            mSuperRecyclerView.setAdapter(mCenterAdapter);
            mSuperRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (mPage != null && mPage.hasMore() && layoutManager.findLastVisibleItemPosition() == mCenterAdapter.getItemCount() - 1) {
                        final int next = mPage.getNextPage();
                        mPage = null;
                        fetchCenters(next);
                    }
                }
            });
        }
        mPage = null;
        mCenterAdapter.clear();
        mSuperRecyclerView.setEmptyText(getString(getHeaderText()), getString(R.string.aok_center_none));
    }
    // endregion

    // region BaseListFragment
    @Override
    public void onListItemClick(AbsViewHolderAdapter<?> adapterView, View view, Object item, int position) {
        if (item instanceof AokCenter.Data) {
            startActivity(new Intent(getActivity(), AokCenterDetailActivity.class).putExtra("data", (Parcelable) item));
            return;
        }
        // The row is read back by position from the adapter, not taken from the item parameter.
        final Region region = (Region) adapterView.get(position);
        HelperUtil.startBrowser(getActivity(), region.url);
    }

    @Override
    public void onListRefresh() {
        if (mCenterAdapter != null) {
            showCenters();
        }
        adapter.clear(false);
        mSuperRecyclerView.showProgress();
        fetchData();
    }

    // endregion

    /**
     * Searches by the fields as typed (empty ones included).
     */
    public void updateList(String city, String zip) {
        mZipCity = String.format("%s %s", city, zip);
        mLocation = null;
        showCenters();
        adapter.clear(false);
        mSuperRecyclerView.showProgress();
        fetchData();
    }

    /**
     * Searches the centers nearest the device's last known position.
     */
    public void updateList() {
        mZipCity = null;
        mLocation = LocationModule.lastKnownLocation(getActivity());
        showCenters();
        adapter.clear(false);
        mSuperRecyclerView.showProgress();
        fetchData();
    }
}
