package de.rentevex.libs.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.rentevex.libs.base.viewholder.AbsViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each shown by an AbsViewHolder. Clicks on clickable
 * rows go to the OnItemClickListener.
 */
public abstract class AbsViewHolderAdapter<T> extends RecyclerView.Adapter<AbsViewHolder<T>> {

    public interface OnItemClickListener {
        void onItemClick(AbsViewHolderAdapter adapter, View view, Object data, int position);
    }

    private final List<T> mItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    protected AbsViewHolderAdapter(T[] items) {
        // The array's items are copied into the list; a null array throws.
        Collections.addAll(mItems, items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public T get(int position) {
        return mItems.get(position);
    }

    /**
     * The adapter's own list; changes to it need a notify call.
     */
    public List<T> getAll() {
        return mItems;
    }

    /**
     * Tells the list of the whole data set, so that it stays consistent after a clear(false).
     */
    public void addAll(List<T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        clear(true);
    }

    /**
     * With notify false the list view is not told, for callers that add new items right after.
     */
    public void clear(boolean notify) {
        mItems.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(AbsViewHolder<T> holder, final int position) {
        // item and position are captured at bind time, so a click reports the values of the last
        // bind.
        final T item = get(position);
        holder.bind(item);
        if (holder.isClickable()) {
            holder.itemView.setOnClickListener(view -> {
                // The listener is read at click time, so one set after binding still works.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, view, item, position);
                }
            });
        } else {
            // Both are reset because holders are recycled. setOnClickListener(null) alone would
            // leave the row clickable from an earlier item.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }
}
