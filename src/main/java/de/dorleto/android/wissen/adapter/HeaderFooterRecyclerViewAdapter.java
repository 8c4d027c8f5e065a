/*
 * Maps each adapter position to a section by comparing it with the running header and content
 * counts. It then turns the position into an index inside that section before calling the
 * subclass. The counts are read again on every call, so they must match the data the adapter last
 * announced to RecyclerView.
 */
package de.dorleto.android.wissen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter made of three sections in this order: header items, content items and
 * footer items. Subclasses count, create and bind each section with positions local to it.
 */
public abstract class HeaderFooterRecyclerViewAdapter<CVH extends RecyclerView.ViewHolder, HVH extends RecyclerView.ViewHolder, FVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each section has one fixed view type. Because getItemViewType returns only these values, the
     * create hooks receive one of them as viewType.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        final int headerCount = getHeaderItemCount();
        if (position < headerCount) {
            return VIEW_TYPE_HEADER;
        }
        // Example: with 2 headers and 5 content items, positions 0 and 1 are header, positions 2
        // to 6 are content, and position 7 onward is footer.
        if (position < headerCount + getContentItemCount()) {
            return VIEW_TYPE_CONTENT;
        }
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return onCreateHeaderItemViewHolder(parent, viewType);
            case VIEW_TYPE_CONTENT:
                return onCreateContentItemViewHolder(parent, viewType);
            // Any type other than header or content creates a footer holder.
            default:
                return onCreateFooterItemViewHolder(parent, viewType);
        }
    }

    /**
     * The casts hold because RecyclerView reuses holders only by view type, so the holder for a
     * position was created by the matching section hook.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int headerCount = getHeaderItemCount();
        final int contentCount = getContentItemCount();
        if (position < headerCount) {
            onBindHeaderItemViewHolder((HVH) holder, position);
        } else if (position < headerCount + contentCount) {
            // Content indexes start at 0. With 2 headers, position 2 binds content item 0.
            onBindContentItemViewHolder((CVH) holder, position - headerCount);
        } else {
            // Both counts are subtracted. With 2 headers and 5 content items, position 8 binds
            // footer item 1.
            onBindFooterItemViewHolder((FVH) holder, position - headerCount - contentCount);
        }
    }

    protected abstract int getHeaderItemCount();

    protected abstract int getFooterItemCount();

    protected abstract int getContentItemCount();

    protected abstract HVH onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    protected abstract FVH onCreateFooterItemViewHolder(ViewGroup parent, int viewType);

    protected abstract CVH onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderItemViewHolder(HVH holder, int headerPosition);

    protected abstract void onBindFooterItemViewHolder(FVH holder, int footerPosition);

    protected abstract void onBindContentItemViewHolder(CVH holder, int contentPosition);
}
