// Stand-in for the HListView library (not served by any registry here): the base of a horizontal
// list. It lays out the adapter's views from left to right, only those on screen (reusing views
// that scrolled off as convert views), scrolls by drag, fling and smooth scroll, reports clicks on
// items through performItemClick and tells an OnScrollListener about scroll states and positions.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** The adapter's view type of the item shown, so the view is only reused for that type. */
        int viewType = ITEM_VIEW_TYPE_IGNORE;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** The adapter whose views are laid out; its positions are the positions of this list. */
    protected ListAdapter mAdapter;
    protected int mSelectedPosition = INVALID_POSITION;
    protected int mDividerWidth;

    private int mItemCount;
    private int mFirstPosition;
    private int mFirstLeft;
    private final SparseArray<ArrayList<View>> mScrapViews = new SparseArray<>();
    private boolean mBlockLayoutRequests;

    private OnScrollListener mOnScrollListener;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private final OverScroller mScroller;
    private int mLastScrollerX;
    private int mTargetPosition = INVALID_POSITION;
    private int mTargetOffset;
    private int mTargetAttempts;

    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mItemCount = mAdapter.getCount();
            requestLayout();
        }

        // On invalidation this stub reads the count again from the adapter, while Android's
        // AdapterView observer sets the item count to zero and clears the selection.
        @Override
        public void onInvalidated() {
            mItemCount = mAdapter.getCount();
            requestLayout();
        }
    };

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
        invokeOnScroll();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mScroller.abortAnimation();
        mTargetPosition = INVALID_POSITION;
        recycleAllChildren();
        mScrapViews.clear();
        mAdapter = adapter;
        mItemCount = adapter == null ? 0 : adapter.getCount();
        mFirstPosition = 0;
        mFirstLeft = getPaddingLeft();
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public int getCount() {
        return mItemCount;
    }

    @Override
    public int getFirstVisiblePosition() {
        return mFirstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        return mFirstPosition + getChildCount() - 1;
    }

    @Override
    public int getPositionForView(View view) {
        View child = view;
        ViewParent parent = child.getParent();
        while (parent != this) {
            if (!(parent instanceof View)) {
                return INVALID_POSITION;
            }
            child = (View) parent;
            parent = child.getParent();
        }
        int index = indexOfChild(child);
        return index < 0 ? INVALID_POSITION : mFirstPosition + index;
    }

    @Override
    public View getSelectedView() {
        int index = mSelectedPosition - mFirstPosition;
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    /** Selects position and shows it at the left edge. */
    @Override
    public void setSelection(int position) {
        mSelectedPosition = position;
        mScroller.abortAnimation();
        mTargetPosition = INVALID_POSITION;
        mFirstPosition = Math.max(0, position);
        mFirstLeft = getPaddingLeft();
        recycleAllChildren();
        requestLayout();
    }

    /** Scrolls until position is on screen: to the left edge from the left, the right edge from the right. */
    public void smoothScrollToPosition(int position) {
        int last = getLastVisiblePosition();
        if (position < mFirstPosition || (position == mFirstPosition && getChildCount() > 0
                && getChildAt(0).getLeft() < getPaddingLeft())) {
            smoothScrollToPositionFromLeft(position, getPaddingLeft());
        } else if (position >= last && getChildCount() > 0) {
            View lastChild = getChildAt(getChildCount() - 1);
            int width = position == last ? lastChild.getWidth() : averageChildWidth();
            if (position > last || lastChild.getRight() > getWidth() - getPaddingRight()) {
                smoothScrollToPositionFromLeft(position, getWidth() - getPaddingRight() - width);
            }
        }
    }

    /** Scrolls smoothly until the item at position starts offset pixels from the left edge. */
    public void smoothScrollToPositionFromLeft(int position, int offset) {
        mTargetPosition = position;
        mTargetOffset = offset;
        mTargetAttempts = 0;
        startTargetScroll();
    }

    private void startTargetScroll() {
        int distance = distanceToTarget();
        mScroller.abortAnimation();
        if (distance == 0 || getChildCount() == 0) {
            mTargetPosition = INVALID_POSITION;
            reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            return;
        }
        mTargetAttempts++;
        mLastScrollerX = 0;
        int duration = Math.max(200, Math.min(600, Math.abs(distance)));
        mScroller.startScroll(0, 0, distance, 0, duration);
        reportScrollState(OnScrollListener.SCROLL_STATE_FLING);
        postInvalidateOnAnimation();
    }

    /** Pixels the content has to move right for the target to reach its offset (estimated when off screen). */
    private int distanceToTarget() {
        if (getChildCount() == 0) {
            return 0;
        }
        int position = Math.max(0, Math.min(mTargetPosition, mItemCount - 1));
        int index = position - mFirstPosition;
        if (index >= 0 && index < getChildCount()) {
            return mTargetOffset - getChildAt(index).getLeft();
        }
        int step = averageChildWidth() + mDividerWidth;
        return mTargetOffset - (getChildAt(0).getLeft() + index * step);
    }

    private int averageChildWidth() {
        int count = getChildCount();
        if (count == 0) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < count; i++) {
            total += getChildAt(i).getWidth();
        }
        return total / count;
    }

    @Override
    public void computeScroll() {
        if (mScroller.isFinished()) {
            return;
        }
        mScroller.computeScrollOffset();
        int x = mScroller.getCurrX();
        int delta = x - mLastScrollerX;
        mLastScrollerX = x;
        // An end of the list stops a fling or a smooth scroll.
        boolean blocked = trackMotionScroll(delta) != delta;
        if (blocked) {
            mScroller.abortAnimation();
        }
        if (!mScroller.isFinished()) {
            postInvalidateOnAnimation();
            return;
        }
        if (mTargetPosition != INVALID_POSITION && !blocked && mTargetAttempts < 4
                && distanceToTarget() != 0) {
            startTargetScroll();
            return;
        }
        mTargetPosition = INVALID_POSITION;
        reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    startDrag(event);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                releaseVelocityTracker();
                return false;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    startDrag(event);
                }
                if (mDragging) {
                    int delta = (int) (event.getX() - mLastX);
                    mLastX += delta;
                    trackMotionScroll(delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event);
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        mLastScrollerX = 0;
                        mScroller.fling(0, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        reportScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        postInvalidateOnAnimation();
                    } else {
                        reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                        invalidate();
                    }
                } else {
                    clickChildAt(event.getX(), event.getY());
                }
                mDragging = false;
                releaseVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    invalidate();
                }
                mDragging = false;
                releaseVelocityTracker();
                return true;
        }
        return true;
    }

    private void startTouch(MotionEvent event) {
        mDownX = event.getX();
        mLastX = mDownX;
        releaseVelocityTracker();
        trackVelocity(event);
        // A touch during a fling or smooth scroll stops it and takes over at once.
        mDragging = !mScroller.isFinished();
        mScroller.abortAnimation();
        mTargetPosition = INVALID_POSITION;
        if (mDragging) {
            reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        }
    }

    private void startDrag(MotionEvent event) {
        mDragging = true;
        mLastX = event.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    private void trackVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Clicks are reported only on release, with no pressed state and no long press, whereas the
     * library's list, like AbsListView, also reports long presses to an OnItemLongClickListener.
     */
    private void clickChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                int position = mFirstPosition + i;
                if (mAdapter != null && position < mItemCount && mAdapter.isEnabled(position)) {
                    performItemClick(child, position, mAdapter.getItemId(position));
                }
                return;
            }
        }
    }

    private void reportScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    private void invokeOnScroll() {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mFirstPosition, getChildCount(), mItemCount);
        }
    }

    /**
     * Moves the content delta pixels to the right (left when negative), as far as the ends allow,
     * and fills in the items that come on screen. Returns the distance actually moved.
     */
    private int trackMotionScroll(int delta) {
        int count = getChildCount();
        if (count == 0 || delta == 0) {
            return 0;
        }
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        if (delta > 0 && mFirstPosition == 0) {
            delta = Math.min(delta, Math.max(0, start - getChildAt(0).getLeft()));
        }
        if (delta < 0 && mFirstPosition + count == mItemCount) {
            delta = Math.max(delta, Math.min(0, end - getChildAt(count - 1).getRight()));
        }
        if (delta == 0) {
            return 0;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).offsetLeftAndRight(delta);
        }
        mBlockLayoutRequests = true;
        try {
            removeOffScreenChildren();
            fillGaps();
            delta += closeEndGap();
        } finally {
            mBlockLayoutRequests = false;
        }
        invokeOnScroll();
        invalidate();
        return delta;
    }

    private void removeOffScreenChildren() {
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        while (getChildCount() > 1 && getChildAt(0).getRight() <= start) {
            recycleChild(0);
            mFirstPosition++;
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= end) {
            recycleChild(getChildCount() - 1);
        }
        if (getChildCount() > 0) {
            mFirstLeft = getChildAt(0).getLeft();
        }
    }

    /** Adds views on both sides until the space between the paddings is covered or the items run out. */
    private void fillGaps() {
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        if (getChildCount() == 0) {
            if (mItemCount == 0) {
                return;
            }
            mFirstPosition = Math.max(0, Math.min(mFirstPosition, mItemCount - 1));
            View child = obtainView(mFirstPosition, 0);
            layoutChild(child, mFirstLeft);
        }
        View last = getChildAt(getChildCount() - 1);
        while (last.getRight() + mDividerWidth < end && mFirstPosition + getChildCount() < mItemCount) {
            int left = last.getRight() + mDividerWidth;
            last = obtainView(mFirstPosition + getChildCount(), getChildCount());
            layoutChild(last, left);
        }
        View first = getChildAt(0);
        while (first.getLeft() - mDividerWidth > start && mFirstPosition > 0) {
            mFirstPosition--;
            View child = obtainView(mFirstPosition, 0);
            layoutChild(child, first.getLeft() - mDividerWidth - child.getMeasuredWidth());
            first = child;
        }
        mFirstLeft = getChildAt(0).getLeft();
    }

    /** Lays the visible items out anew, keeping the first one where it was. */
    private void layoutChildren() {
        mBlockLayoutRequests = true;
        try {
            if (getChildCount() > 0) {
                mFirstLeft = getChildAt(0).getLeft();
            }
            recycleAllChildren();
            if (mItemCount == 0) {
                mFirstPosition = 0;
                mFirstLeft = getPaddingLeft();
                return;
            }
            fillGaps();
            closeEndGap();
        } finally {
            mBlockLayoutRequests = false;
        }
        invokeOnScroll();
    }

    /**
     * Closes a gap after the last item (the data shrank, the view grew, or a scroll went past the
     * end) by moving the items right, as far as the first item allows. Returns the distance moved.
     */
    private int closeEndGap() {
        int count = getChildCount();
        if (count == 0 || mFirstPosition + count != mItemCount) {
            return 0;
        }
        int gap = getWidth() - getPaddingRight() - getChildAt(count - 1).getRight();
        int room = getPaddingLeft() - getChildAt(0).getLeft();
        int shift = mFirstPosition > 0 ? gap : Math.min(gap, Math.max(0, room));
        if (shift <= 0) {
            return 0;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).offsetLeftAndRight(shift);
        }
        fillGaps();
        return shift;
    }

    private View obtainView(int position, int index) {
        int type = mAdapter.getItemViewType(position);
        View convertView = null;
        if (type >= 0) {
            ArrayList<View> scrap = mScrapViews.get(type);
            if (scrap != null && !scrap.isEmpty()) {
                convertView = scrap.remove(scrap.size() - 1);
            }
        }
        View child = mAdapter.getView(position, convertView, this);
        ViewGroup.LayoutParams given = child.getLayoutParams();
        LayoutParams params = (LayoutParams) (given == null ? generateDefaultLayoutParams()
                : checkLayoutParams(given) ? given : generateLayoutParams(given));
        params.viewType = type;
        if (child.getParent() instanceof ViewGroup && child.getParent() != this) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        addViewInLayout(child, index, params, true);
        return child;
    }

    private void layoutChild(View child, int left) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        child.measure(childMeasureSpec(params.width, width, true), childMeasureSpec(params.height, height, false));
        int top = getPaddingTop();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    private static int childMeasureSpec(int size, int available, boolean scrolling) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.EXACTLY);
        }
        return scrolling ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST);
    }

    private void recycleChild(int index) {
        View child = getChildAt(index);
        removeViewInLayout(child);
        int type = ((LayoutParams) child.getLayoutParams()).viewType;
        if (type >= 0) {
            ArrayList<View> scrap = mScrapViews.get(type);
            if (scrap == null) {
                scrap = new ArrayList<>();
                mScrapViews.put(type, scrap);
            }
            scrap.add(child);
        }
    }

    private void recycleAllChildren() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycleChild(i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Without a fixed height the list is as high as its first item.
            int itemHeight = 0;
            if (mAdapter != null && mItemCount > 0) {
                View child = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                int childHeight = params == null || params.height < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        childMeasureSpec(childHeight, heightMode == MeasureSpec.AT_MOST ? height : Integer.MAX_VALUE >> 2, false));
                itemHeight = child.getMeasuredHeight();
            }
            int wanted = itemHeight + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    @Override
    public void requestLayout() {
        if (!mBlockLayoutRequests) {
            super.requestLayout();
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScroller.abortAnimation();
        mTargetPosition = INVALID_POSITION;
        reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
    }
}
