/*
 * Horizontal list that keeps one item centered. When a scroll comes to rest, it finds the child
 * spanning the view's middle, records it as selected and, on the next computeScroll,
 * smooth-scrolls it so its center meets the view's center. Blank header and footer spacers of
 * equal width are added once before the first draw, so the first and last items can reach the
 * middle. Clicks, setSelection and layout changes go through smoothScrollToPosition, which sets
 * mComputeScroll so the idle state that ends that scroll is not snapped again. While scrolling,
 * each item's distance from center, in item widths, goes to an optional ViewTransFormer.
 */
package de.rentevex.libs.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

public class SnappyHListCenterView extends HListView implements AbsHListView.OnScrollListener {


    private ViewTransFormer mViewTransformer;


    /**
     * mShouldSnap asks computeScroll for one snap to mSnapToIndex and mSnapOffset; mComputeScroll
     * marks a scroll this class started, so its idle end is ignored.
     */
    private boolean mShouldSnap;
    private boolean mComputeScroll;




    public SnappyHListCenterView(Context context) {
        this(context, null);
    }

    public SnappyHListCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappyHListCenterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // There is no selection at first, so onLayout does not scroll until a position is chosen
        // by click, setSelection or an idle snap.
        mSelectedPosition = INVALID_POSITION;
        // The view is its own scroll listener, so both snapping and transforming are driven by
        // these callbacks.
        super.setOnScrollListener(this);
        // Runs once, before the first draw that has an adapter, because padding views need the
        // measured width; it returns false so that frame is skipped.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (getAdapter() == null) return true;
                getViewTreeObserver().removeOnPreDrawListener(this);
                ListAdapter adapter = getAdapter();
                if (null != adapter) {
                    // The adapter is detached while the spacers are added and set again once both
                    // exist.
                    setAdapter(null);
                    int headerWidth = 0;
                    if (adapter.getCount() > 0) {
                        View firstChild = adapter.getView(0, null, SnappyHListCenterView.this);
                        firstChild.measure(0, 0);
                        headerWidth = (firstChild.getMeasuredWidth() / 2);
                    }
                    // Spacer width is half the view, minus one divider, minus half the first item.
                    // For example, width 1000, divider 10 and item 200 give 390, so the first
                    // item's center sits at 390 + 10 + 100 = 500.
                    AbsHListView.LayoutParams params = new AbsHListView.LayoutParams(getMeasuredWidth()/2 - getDividerWidth() - headerWidth, AbsHListView.LayoutParams.MATCH_PARENT);
                    //add header
                    View leadView = new View(getContext());
                    leadView.setLayoutParams(params);
                    addHeaderView(leadView, null, false);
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
            // The snap is started here rather than in the idle callback, and the flag is cleared
            // so it starts only once per idle.
            super.smoothScrollToPositionFromLeft(mSnapToIndex, mSnapOffset);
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
        // After the bounds change, the selected item is scrolled back to the center.
        if (changed && getSelectedItemPosition() != INVALID_POSITION) {
            smoothScrollToPosition(getSelectedItemPosition());
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (getWidth() > 0 && getCenterView() != null) {
            // This left offset centers an item as wide as the current center child: width 1000 and
            // child 200 give 400. Nothing happens before layout or while there are no children.
            int offset = getWidth() / 2 - getCenterView().getWidth() / 2;
            mComputeScroll = true;
            super.smoothScrollToPositionFromLeft(position, offset);
        }
    }

    private int mSnapToIndex;
    private int mSnapOffset;



    /**
     * Returns the first child whose span, widened by one divider on each side, contains the
     * horizontal middle. If none does, the loop ends on the last child, and it returns null only
     * when there are no children.
     */
    private View getCenterView() {
        int width = getWidth() / 2;
        View child = null;
        int dividerWidth = getDividerWidth();
        int listCount =  getChildCount();
        for (int i = 0; i < listCount; i++) {
            child = getChildAt(i);
            if (child.getLeft() - dividerWidth < width && child.getRight() + dividerWidth >= width) {
                break;
            }
        }
        return child;
    }

    @Override
    public void setSelection(int position) {
        // The position is shifted by one to step over the leading spacer header.
        mSelectedPosition = position + 1;
        smoothScrollToPosition(mSelectedPosition);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    //a click scrolls the clicked item to the center and marks it as selected
    @Override
    public boolean performItemClick(View view, int position, long id) {
        mSelectedPosition = position;
        smoothScrollToPosition(position);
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
                // flag, so it does not snap again.
                if (mComputeScroll) {
                    mComputeScroll = false;
                } else {
                    View centerView = getCenterView();
                    if (centerView != null) {
                        // The centered child becomes the selection, and computeScroll is told to
                        // align its center with the view's center.
                        mSnapOffset = getWidth() / 2 - centerView.getWidth() / 2;
                        mSnapToIndex = getPositionForView(centerView);
                        mSelectedPosition = mSnapToIndex;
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
        int width = view.getWidth();
        int center = width / 2;
        for (int i = 0; i < view.getChildCount(); i++) {
            View v = view.getChildAt(i);
            //ignore header and footer
            if(firstVisibleItem + i >= getHeaderViewsCount() && firstVisibleItem + i < mAdapter.getCount() - getHeaderViewsCount()) {
                int childLeft = v.getLeft();
                int centerChild = childLeft + (v.getWidth() / 2);
                // Width 1000 and a child at left 600 with width 200 give child center 700, offset
                // 200 and multiplier 1.0. The value is negative left of center and 0 at center.
                float centerOffset = (centerChild - center);
                float multiplier = centerOffset / v.getWidth();
                if (mViewTransformer != null) mViewTransformer.transformView(v, multiplier);
            }
        }
    }

}
