/*
 * Merges header views and a wrapped adapter into one position space: positions below the header
 * count are headers, the rest map to the wrapped adapter minus that count. Change events of the
 * wrapped adapter are shifted by the header count and passed on, so the list sees merged
 * positions.
 */
package de.rentevex.libs.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the rows of another adapter, which keeps its own positions.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of the headers: this value plus the header's index.
     */
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mWrapped;
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrapped = adapter;
        // Registered once for the lifetime of this adapter; with 2 headers, 3 rows inserted at
        // wrapped position 0 are announced at positions 2 to 4.
        mWrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is not shifted but turned into a full refresh, which rebinds every row.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // The new header takes the slot after the existing headers, so every wrapped row shifts
        // down by one.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mWrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // With this offset the second header gets Integer.MIN_VALUE + 1, so each header has
            // its own type.
            return HEADER_VIEW_TYPE + position;
        }
        return mWrapped.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + mHeaderViews.size()) {
            // The holder wraps the header view itself, so no new view is created for a header.
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - HEADER_VIEW_TYPE)) {
            };
        }
        return mWrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header positions are skipped: their views come complete from addHeaderView.
        if (position >= mHeaderViews.size()) {
            mWrapped.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }
}
