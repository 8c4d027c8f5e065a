package de.rentevex.libs.base.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row of an AbsViewHolderAdapter: subclasses fill the row in updateView. They need a public
 * constructor taking the row View, since the adapter creates them by reflection.
 */
public abstract class AbsViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A missing view is stored as null, and get gives null for that too, so it
     * is looked up again on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public AbsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows item in the row; called by the adapter with the row's context.
     */
    public void bind(T item) {
        updateView(getContext(), item);
    }

    protected abstract void updateView(Context context, T item);

    /**
     * Whether a click on the row reaches the adapter's OnItemClickListener.
     */
    public abstract boolean isClickable();

    /**
     * Looks the view up once per row and keeps it for the next bind.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewByIdEfficient(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked: a wrong V fails with ClassCastException where the caller assigns the result.
        return (V) view;
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected Resources getResources() {
        return getContext().getResources();
    }
}
