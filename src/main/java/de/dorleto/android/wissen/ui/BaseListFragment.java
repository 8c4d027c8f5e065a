/*
 * Base screen for lists. onCreateView inflates the shared list layout and fills the header from
 * the two abstract header methods. It wires the adapter's item clicks and the swipe-to-refresh
 * gesture to onListItemClick and onListRefresh. Injection runs in onAttach, which comes before
 * onCreateView, so whatever onCreateComponent sets up is in place before getAdapter is called.
 */
package de.dorleto.android.wissen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.base.RxFragment;
import de.dorleto.android.wissen.views.SuperRecyclerView;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;

import retrofit.RetrofitError;

/**
 * A header above a refreshable list. The component is handed over in onAttach; subclasses load
 * their rows into the adapter of getAdapter() and report failures through setError.
 */
public abstract class BaseListFragment<T> extends RxFragment {

    /**
     * This field is set in onCreateView. setError dereferences it, so setError must not be called
     * before the view exists.
     */
    protected SuperRecyclerView mSuperRecyclerView;

    protected abstract CharSequence getHeaderSubText();

    @StringRes
    protected abstract int getHeaderText();

    protected abstract AbsViewHolderAdapter getAdapter();

    public abstract void onListItemClick(AbsViewHolderAdapter<?> adapter, View view, Object item, int position);

    public abstract void onListRefresh();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each attach looks up the app-wide component through App and hands it to
        // onCreateComponent.
        onCreateComponent(App.get(activity).component());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_base_list, container, false);

        final HeaderLayout headerLayout = (HeaderLayout) view.findViewById(R.id.base_list_header);
        headerLayout.setHeaderText(getHeaderText());
        headerLayout.setHeaderSubText(getHeaderSubText());

        mSuperRecyclerView = (SuperRecyclerView) view.findViewById(R.id.base_list);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        final AbsViewHolderAdapter adapter = getAdapter();
        // Clicks are forwarded with the adapter, the row view, the bound item and the position, so
        // subclasses need no listener of their own.
        adapter.setOnItemClickListener(new AbsViewHolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AbsViewHolderAdapter adapter, View view, Object data, int position) {
                onListItemClick(adapter, view, data, position);
            }
        });
        mSuperRecyclerView.setAdapter(adapter);

        // A pull on the list calls onListRefresh. In this class only setError turns the spinner
        // off, so on success the subclass has to end the refresh itself.
        mSuperRecyclerView.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onListRefresh();
            }
        });
        return view;
    }

    /**
     * Ends a running refresh and shows the failure in place of the list.
     */
    protected void setError(RetrofitError error) {
        mSuperRecyclerView.getRefreshLayout().setRefreshing(false);
        // Only the NETWORK kind gets the network message. HTTP, conversion and unexpected failures
        // all share the generic one.
        final String text = error.getKind() == RetrofitError.Kind.NETWORK
                ? getString(R.string.list_error_network)
                : getString(R.string.list_error);
        // The header's title string is reused as the first argument of the empty view, and the
        // chosen error message is the second.
        mSuperRecyclerView.setEmptyText(getString(getHeaderText()), text);
    }
}
