// Stand-in for the HListView library (not served by any registry here): the horizontal list with
// header views before and footer views after the adapter's items. Header and footer views take
// list positions like items (headers first), so the positions of the adapter's items are shifted
// by getHeaderViewsCount(); getAdapter returns the adapter passed to setAdapter.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HListView extends AbsHListView {

    private static class FixedView {
        final View view;
        final Object data;
        final boolean selectable;

        FixedView(View view, Object data, boolean selectable) {
            this.view = view;
            this.data = data;
            this.selectable = selectable;
        }
    }

    private final List<FixedView> mHeaders = new ArrayList<>();
    private final List<FixedView> mFooters = new ArrayList<>();
    private ListAdapter mUserAdapter;

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The gap in pixels between two items. */
    public int getDividerWidth() {
        return mDividerWidth;
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        mHeaders.add(new FixedView(view, data, isSelectable));
        refreshFixedViews();
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        mFooters.add(new FixedView(view, data, isSelectable));
        refreshFixedViews();
    }

    public int getHeaderViewsCount() {
        return mHeaders.size();
    }

    public int getFooterViewsCount() {
        return mFooters.size();
    }

    @Override
    public ListAdapter getAdapter() {
        // Returns the adapter passed to setAdapter rather than the FixedViewsAdapter wrapper the
        // list lays out. The stub always wraps a non-null adapter, even with no header or footer
        // views. The real library follows the framework ListView here, where getAdapter may return
        // a wrapping adapter once header or footer views are present, so positions from it include
        // those views.
        return mUserAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mUserAdapter = adapter;
        super.setAdapter(adapter == null ? null : new FixedViewsAdapter(adapter));
    }

    private void refreshFixedViews() {
        if (mAdapter != null) {
            ((FixedViewsAdapter) mAdapter).notifyChanged();
        }
    }

    /** The adapter laid out by the list: headers, then the user's items, then footers. */
    private class FixedViewsAdapter implements ListAdapter {
        private final ListAdapter adapter;
        private final List<DataSetObserver> observers = new ArrayList<>();

        FixedViewsAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        void notifyChanged() {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        private FixedView fixedView(int position) {
            if (position < mHeaders.size()) {
                return mHeaders.get(position);
            }
            int footer = position - mHeaders.size() - adapter.getCount();
            return footer >= 0 ? mFooters.get(footer) : null;
        }

        @Override
        public int getCount() {
            return mHeaders.size() + adapter.getCount() + mFooters.size();
        }

        @Override
        public Object getItem(int position) {
            FixedView fixed = fixedView(position);
            return fixed != null ? fixed.data : adapter.getItem(position - mHeaders.size());
        }

        @Override
        public long getItemId(int position) {
            FixedView fixed = fixedView(position);
            return fixed != null ? -1 : adapter.getItemId(position - mHeaders.size());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FixedView fixed = fixedView(position);
            return fixed != null ? fixed.view : adapter.getView(position - mHeaders.size(), convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            FixedView fixed = fixedView(position);
            return fixed != null ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : adapter.getItemViewType(position - mHeaders.size());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            for (FixedView fixed : mHeaders) {
                if (!fixed.selectable) {
                    return false;
                }
            }
            for (FixedView fixed : mFooters) {
                if (!fixed.selectable) {
                    return false;
                }
            }
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            FixedView fixed = fixedView(position);
            return fixed != null ? fixed.selectable : adapter.isEnabled(position - mHeaders.size());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.remove(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
