/*
 * Creates every row of a list from a single layout resource and a single holder class.
 * onCreateViewHolder inflates the layout and passes the row view to the holder's View constructor,
 * found by reflection. The items go to AbsViewHolderAdapter unchanged.
 */
package de.rentevex.libs.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.rentevex.libs.base.viewholder.AbsViewHolder;

import java.lang.reflect.InvocationTargetException;

/**
 * Adapter whose rows all use one layout and one view holder class.
 */
public class SimpleAdapter<T> extends AbsViewHolderAdapter<T> {

    private final int mLayoutRes;
    private final Class<? extends AbsViewHolder<T>> mHolderClass;

    @SuppressWarnings("unchecked")
    public SimpleAdapter(int layoutRes, Class<? extends AbsViewHolder<T>> holderClass) {
        // Starts with an empty array; the cast to T[] is unchecked because of erasure, which is
        // what the suppression covers.
        this(layoutRes, holderClass, (T[]) new Object[0]);
    }

    public SimpleAdapter(int layoutRes, Class<? extends AbsViewHolder<T>> holderClass, T[] items) {
        super(items);
        mLayoutRes = layoutRes;
        mHolderClass = holderClass;
    }

    @Override
    public AbsViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row stays detached, and RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        try {
            // getConstructor sees only public constructors, so a holder without a public (View)
            // constructor fails here with NoSuchMethodException.
            return mHolderClass.getConstructor(View.class).newInstance(view);
        } catch (InvocationTargetException e) {
            // Passes on the cause so the exception thrown inside the holder's constructor is
            // reported, not the reflection wrapper.
            throw new IllegalStateException("Cannot create " + mHolderClass.getName(), e.getCause());
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + mHolderClass.getName(), e);
        }
    }
}
