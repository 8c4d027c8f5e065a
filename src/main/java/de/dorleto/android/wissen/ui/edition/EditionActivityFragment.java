/*
 * Shows the list of Edition covers in a Mosby load-content-error fragment. A header above the list
 * shows the app name and version, and swiping down asks the presenter to reload. The presenter
 * comes from a Dagger subcomponent built in onCreate, and the adapter shares it so it can render
 * each cover and handle taps. Tapping a cover that is in LOADED or UPDATE state marks it loaded
 * and opens ArActivity. Download progress, refresh and back handling all ask the presenter whether
 * a download or delete has just happened.
 */
package de.dorleto.android.wissen.ui.edition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.viewstate.lce.LceViewState;
import com.hannesdorfmann.mosby.mvp.viewstate.lce.MvpLceViewStateFragment;
import com.hannesdorfmann.mosby.mvp.viewstate.lce.data.RetainingFragmentLceViewState;
import com.koushikdutta.boilerplate.recyclerview.HeaderRecyclerView;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.rentevex.libs.ar.downloader.DownloadPresenter;
import de.rentevex.libs.ar.downloader.StatePresenterDownload;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.views.CoverView;
import de.rentevex.libs.ar.views.EmptyViewSwipeRefreshLayout;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.ar.views.MainProgress;
import de.rentevex.libs.base.utils.AppUtils;
import de.rentevex.libs.base.utils.HelperUtil;

import java.util.ArrayList;
import java.util.List;

public class EditionActivityFragment extends MvpLceViewStateFragment<HeaderRecyclerView, List<Edition>, EditionView, EditionPresenter> implements SwipeRefreshLayout.OnRefreshListener, EditionView {

    /**
     * Progress overlay from the layout. progressDownload feeds it values, and it is closed when
     * content shows or a download finishes.
     */
    MainProgress mProgressLayout;
    /**
     * Swipe container whose spinner is stopped on content, on error, and when a refresh is refused
     * because of a recent download or delete.
     */
    private EmptyViewSwipeRefreshLayout mRefreshLayout;
    /**
     * Created in onViewCreated and backs getData and setData, so both need the view to exist
     * first.
     */
    private CoverAdapter adapter;
    /**
     * Built in injectDependencies. createPresenter reads from it, so it must be set before the
     * presenter is requested.
     */
    private EditionComponent editionComponent;

    public EditionActivityFragment() {

    }

    @Override
    public EditionPresenter createPresenter() {
        // Takes the presenter from the subcomponent instead of constructing it, so its
        // dependencies come from EditionModule and the parent component.
        return editionComponent.presenter();
    }

    @Override
    protected String getErrorMessage(Throwable throwable, boolean pullToRefresh) {
        // Returns one fixed German message for every failure, whatever the throwable or refresh
        // mode.
        return "Ausgaben konnten nicht geladen werden";
    }

    @Override
    public LceViewState<List<Edition>, EditionView> createViewState() {
        // The retaining view state keeps the loaded list across configuration changes while the
        // fragment is retained, which is why getData must return the displayed list.
        return new RetainingFragmentLceViewState<List<Edition>, EditionView>(this);
    }

    @Override
    public void showError(Throwable throwable, boolean pullToRefresh) {
        // Always passes false, so the base class treats every error as a non-refresh error. Any
        // running swipe spinner is then stopped.
        super.showError(throwable, false);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so that editionComponent exists before the base class
        // can call createPresenter.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. The base class looks up its content,
        // loading and error views in onViewCreated.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    protected void injectDependencies() {
        // Extends the application component with an EditionModule subcomponent. inject then fills
        // this fragment's injected members.
        editionComponent = App.get(getActivity()).component().plus(new EditionModule());
        editionComponent.inject(this);
    }

    protected int getLayoutRes() {
        return R.layout.fragment_edition;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // contentView is assigned by the base class in super.onViewCreated, so this setup must
        // follow that call.
        contentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HeaderLayout header = new HeaderLayout(getActivity());

        header.setHeaderText(R.string.app_name);
        header.setHeaderSubText(getHeaderSubText());
        header.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // The header takes the first row of the list, which is the one-row shift handled in the
        // click listener.
        contentView.addHeaderView(header);
        mProgressLayout = ButterKnife.findById(view, R.id.progressLayout);
        mRefreshLayout = ButterKnife.findById(view, R.id.swipe_refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setSwipeableChildren(de.rentevex.libs.ar.R.id.contentView);
        // By this point the base class already holds the presenter, which the adapter needs for
        // binding covers and handling taps.
        adapter = new CoverAdapter(getActivity(), presenter);
        contentView.setAdapter(adapter);

    }

    @Override
    public List<Edition> getData() {
        // Returns the adapter's own list, not a copy, so the view state holds the same object the
        // adapter displays.
        return adapter.getEditions();
    }

    @Override
    public void setData(List<Edition> data) {
        // A null list leaves the current items untouched. Otherwise addToList replaces the whole
        // list rather than appending to it.
        if (data != null) adapter.addToList(data);
    }

    protected CharSequence getHeaderSubText() {
        // Example: a version name of 2.1 gives the subheader "Version 2.1".
        return String.format("Version %s", AppUtils.getVersionName(getActivity()));
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Delegates to the presenter. pullToRefresh tells it whether the request came from a
        // swipe.
        presenter.loadEditions(pullToRefresh);
    }

    /**
     * Adapter of edition covers. Binding and taps both go through the presenter, which supplies a
     * DownloadPresenter for each position.
     */
    public static class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.ViewHolder> {
        List<Edition> mEditions = new ArrayList<>();
        private final Context mContext;
        private final EditionPresenter mEditionPresenter;

        public CoverAdapter(Context context, EditionPresenter presenter) {
            this.mContext = context;
            this.mEditionPresenter = presenter;


        }

        /**
         * The argument must be a different list from mEditions, because clear runs first and would
         * otherwise empty both.
         */
        public void addToList(List<Edition> editions) {
            mEditions.clear();
            mEditions.addAll(editions);
            notifyDataSetChanged();

        }

        public List<Edition> getEditions() {
            return mEditions;
        }

        public Edition getItem(int position) {
            return mEditions.get(position);
        }

        @Override
        public int getItemCount() {
            return mEditions.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so an edition's id changes whenever items before it are
            // added or removed.
            return position;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Edition edition = getItem(position);
            // Rendering is left to the presenter, which receives the cover view, its position and
            // the Edition.
            mEditionPresenter.add(holder.coverView, position, edition);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.item_edition, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Reads the position at tap time rather than at creation, because a holder is reused
            // for other rows.
            view.setOnClickListener(v -> {
                // position is shifted by one because of the header view
                DownloadPresenter item = mEditionPresenter.getDownloadPresenter(viewHolder.getAdapterPosition() - 1);
                // Only an edition in LOADED or UPDATE state opens. A tap in any other state does
                // nothing here.
                if (item.getStatePresenterDownload() == StatePresenterDownload.LOADED || item.getStatePresenterDownload() == StatePresenterDownload.UPDATE) {
                    // The intent carries no extras, so the chosen edition is recorded only through
                    // setEditionLoaded before ArActivity starts.
                    item.setEditionLoaded();
                    mContext.startActivity(new Intent(mContext, ArActivity.class));
                }

            });
            return viewHolder;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.coverView)
            CoverView coverView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills coverView through the matching ViewBinder, so the field is set before
                // onBindViewHolder uses it.
                ButterKnife.bind(this, itemView);

            }
        }
    }

    @Override
    public void finishedDownload() {
        // Hides the progress overlay once the presenter reports that a download finished.
        mProgressLayout.close();
    }

    @Override
    public void progressDownload(int progress) {
        mProgressLayout.downloadProgress(progress);

    }

    @Override
    public void onRefresh() {
        // Right after a download or delete, a swipe only stops the spinner instead of reloading
        // the list.
        if ((presenter.isJustDownloaded() || presenter.isJustDeleted())) {
            mRefreshLayout.setRefreshing(false);
        } else {
            loadData(true);
        }
    }

    public void onBackPressed() {
        // After a fresh download, back is handed to HelperUtil.download instead of leaving the
        // screen. Otherwise the activity finishes.
        if (presenter.isJustDownloaded()) {
            HelperUtil.download(getActivity());
        } else {
            getActivity().finish();
        }

    }

    @Override
    public void showContent() {
        super.showContent();
        mProgressLayout.close();
        mRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Starts the spinner only for refresh loads that are not already showing it. post defers
        // setRefreshing to the list's message queue rather than calling it inside showLoading.
        if (pullToRefresh && !mRefreshLayout.isRefreshing()) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the presenter before the base class tears the fragment down.
        presenter.destroy();
        super.onDestroy();
    }

}
