/*
 * Horizontal list that snaps items to its left edge. When a scroll comes to rest, it picks the
 * first child that is mostly visible, marks it selected, tells the ViewTransFormer, and on the
 * next computeScroll smooth-scrolls it to offset 0. A blank footer is added once before the first
 * draw, giving the last items room to reach the left edge. Clicks, setSelection and layout changes
 * use smoothScrollToPosition, which sets mComputeScroll so the idle that ends that scroll does not
 * snap again. During scrolling, each non-footer child gets its left offset in item widths.
 */
package de.rentevex.libs.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import timber.log.Timber;

public class SnappyHListView extends HListView implements AbsHListView.OnScrollListener {


    private ViewTransFormer mViewTransformer;


    private boolean mShouldSnap;
    private boolean mComputeScroll;




    public SnappyHListView(Context context) {
        this(context, null);
    }

    public SnappyHListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappyHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // There is no selection at first, so onLayout does nothing until a position is chosen.
        mSelectedPosition = INVALID_POSITION;
        super.setOnScrollListener(this);
        // Runs once, before the first draw that has an adapter, to add a trailing spacer sized
        // from the measured width; returns false to skip that frame.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (getAdapter() == null) return true;
                getViewTreeObserver().removeOnPreDrawListener(this);
                ListAdapter adapter = getAdapter();
                if (null != adapter) {
                    // The adapter is taken off while the footer is added and set again afterwards.
                    setAdapter(null);
                    int headerWidth = 0;
                    if (adapter.getCount() > 0) {
                        View firstChild = adapter.getView(0, null, SnappyHListView.this);
                        firstChild.measure(0, 0);
                        headerWidth = (firstChild.getMeasuredWidth());
                    }
                    // Footer width is the full width, minus one divider, minus the first item's
                    // width. For example, width 1000, divider 10 and item 200 give 790, so an item
                    // of that width can still scroll to the left edge at the end.
                    AbsHListView.LayoutParams params = new AbsHListView.LayoutParams(getMeasuredWidth()
                            - getDividerWidth() - headerWidth, AbsHListView.LayoutParams.MATCH_PARENT);

                    //add footer
                    View endView = new View(getContext());
                    endView.setLayoutParams(params);
                    addFooterView(endView, null, false);

                    setAdapter(adapter);
                }
                return false;
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mShouldSnap) {
            // A zero offset puts the item's left edge at the list's left edge, and the flag is
            // cleared so this runs once per idle.
            super.smoothScrollToPositionFromLeft(mSnapToIndex, 0);
            mShouldSnap = false;
        }
    }

    @Override
    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After the bounds change, the selected item is scrolled back to the left edge.
        if (changed && getSelectedItemPosition() != INVALID_POSITION) {
            smoothScrollToPosition(getSelectedItemPosition());

        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        Log.d("SnappyHListView", "test");
        // This scrolls only after layout and while children exist, and it puts the target's left
        // edge at 0.
        if (getWidth() > 0 && getFirstChild() != null) {
            mComputeScroll = true;
            super.smoothScrollToPositionFromLeft(position, 0);
        }
    }

    private int mSnapToIndex;


    /**
     * Returns the first child with left below half its width plus two dividers and right at or
     * above half its width. With width 200 and divider 10, a child at left -150 (right 50) is
     * skipped and one at left 60 is returned. With no match it returns the last child, and null
     * only with no children.
     */
    private View getFirstChild() {
        View child = null;
        int dividerWidth = getDividerWidth();
        int listCount =  getChildCount();
        for (int i = 0; i < listCount; i++) {
            child = getChildAt(i);
            Timber.d("ScrollinggSelectionView", "child: " + i + ": " + (child.getLeft() + dividerWidth) + " >= " + (child.getWidth()/2+child.getLeft() + dividerWidth) + " || " + (child.getRight() + dividerWidth) + " < " + (child.getWidth()/2+child.getRight() - dividerWidth));
            if (child.getLeft() - dividerWidth < child.getWidth()/2 + dividerWidth && child.getRight() + dividerWidth >= child.getWidth()/2 + dividerWidth) {
                break;
            }
        }
        return child;
    }

    @Override
    public void setSelection(int position) {
        // No leading header exists here, so the position is used without a shift.
        mSelectedPosition = position;
        smoothScrollToPosition(mSelectedPosition);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    //a click scrolls the clicked item to the start and marks it as selected
    @Override
    public boolean performItemClick(View view, int position, long id) {
        mSelectedPosition = position;
        smoothScrollToPosition(position);
        // The transformer learns of the new selection at once, before the scroll finishes.
        if (mViewTransformer != null) mViewTransformer.selectedTransformView(position);
        return true;
    }
    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                mShouldSnap = false;
                break;
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_IDLE:
                // The idle that ends a scroll started by smoothScrollToPosition only clears the
                // flag.
                if (mComputeScroll) {
                    mComputeScroll = false;
                } else {
                    View firstChild = getFirstChild();
                    if (firstChild != null) {
                        // Selection and the transformer update happen at idle, while the scroll
                        // itself waits for computeScroll.
                        mSnapToIndex = getPositionForView(firstChild);
                        mSelectedPosition = mSnapToIndex;
                        if (mViewTransformer != null) mViewTransformer.selectedTransformView(mSnapToIndex);
                        mShouldSnap = true;
                    }
                }
                break;
        }
    }


    public void setViewTransformer(ViewTransFormer aViewTransformer) {
        this.mViewTransformer = aViewTransformer;
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View v = view.getChildAt(i);
            //ignore footer
            if(firstVisibleItem + i < mAdapter.getCount() - getFooterViewsCount()) {
                float leftOffset = v.getLeft();
                // The offset is measured in item widths: left -100 with width 200 gives -0.5, and
                // left 0 gives 0.
                float multiplier = leftOffset / v.getWidth();
                if (mViewTransformer != null) mViewTransformer.transformView(v, multiplier);
            }
        }
    }

}
