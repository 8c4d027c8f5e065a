// Stand-in for koush's boilerplate HeaderRecyclerView (not served by any registry here): a
// RecyclerView that shows the views given to addHeaderView above the rows of its adapter. The
// adapter passed to setAdapter is wrapped, so the headers take the first adapter positions and the
// adapter's rows follow, shifted by the number of headers; getAdapter returns the adapter passed in.
package com.koushikdutta.boilerplate.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerView extends RecyclerView {
    private final List<View> headers = new ArrayList<>();
    private HeaderAdapter wrapper;

    public HeaderRecyclerView(Context context) {
        super(context);
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) {
            wrapper.notifyItemInserted(headers.size() - 1);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) {
            wrapper.release();
        }
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public Adapter getAdapter() {
        return wrapper == null ? null : wrapper.inner;
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {
        private static final int HEADER_TYPE = Integer.MIN_VALUE;

        final Adapter inner;

        private final AdapterDataObserver forward = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headers.size() + i, toPosition + headers.size() + i);
                }
            }
        };

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(forward);
        }

        void release() {
            inner.unregisterAdapterDataObserver(forward);
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE + position;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public long getItemId(int position) {
            if (position < headers.size()) {
                return Long.MIN_VALUE + position;
            }
            return inner.getItemId(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                View header = headers.get(viewType - HEADER_TYPE);
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() >= HEADER_TYPE + headers.size()) {
                inner.onViewRecycled(holder);
            }
        }
    }
}
