package de.rentevex.libs.ar.views;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * SwipeRefreshLayout whose direct child is a container (list, loading and empty views): a pull
 * starts only when none of the swipeable children that is shown can still scroll up.
 */
public class EmptyViewSwipeRefreshLayout extends SwipeRefreshLayout {

    private int[] mSwipeableChildren;

    public EmptyViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        mSwipeableChildren = ids;
    }

    @Override
    public boolean canChildScrollUp() {
        // Without ids, it falls back to the default check on the direct child.
        if (mSwipeableChildren == null) {
            return super.canChildScrollUp();
        }
        for (int id : mSwipeableChildren) {
            // findViewById searches the whole subtree, so the ids may belong to nested views.
            View child = findViewById(id);
            // Children that are not shown are skipped, so a hidden list that is scrolled down
            // cannot block a pull over the empty view. -1 asks about scrolling up.
            if (child != null && child.isShown() && ViewCompat.canScrollVertically(child, -1)) {
                return true;
            }
        }
        return false;
    }
}
