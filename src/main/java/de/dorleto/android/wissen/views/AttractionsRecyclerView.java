/*
 * HeaderRecyclerView that swaps places with an optional empty view. When the adapter holds no
 * items, the empty view is shown and the list is gone, and the reverse when it has items. An
 * observer on the current adapter repeats this check on data changes, and setAdapter moves that
 * observer from the old adapter to the new one.
 */
package de.dorleto.android.wissen.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.koushikdutta.boilerplate.recyclerview.HeaderRecyclerView;

public class AttractionsRecyclerView extends HeaderRecyclerView {

    private View mEmptyView;
    /**
     * Whole-data onChanged notifications and item-range inserts and removals refresh the empty view.
     */
    private AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }
    };


    public AttractionsRecyclerView(Context context) {
        super(context);
    }

    public AttractionsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttractionsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Setting the empty view does not refresh visibility right away; the change shows at the next
     * adapter notification or setAdapter call.
     */
    public void setEmptyView(View view) {
        mEmptyView = view;
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the old adapter first stops it from toggling this view after it has
        // been replaced.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
        updateEmptyView();
    }


    private void updateEmptyView() {
        // Nothing changes until both an empty view and an adapter are present.
        if (mEmptyView != null && getAdapter() != null) {
            Boolean show = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
            setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }


}
