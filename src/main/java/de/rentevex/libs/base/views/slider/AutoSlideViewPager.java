package de.rentevex.libs.base.views.slider;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import de.rentevex.libs.base.R;

import java.lang.reflect.Field;

/**
 * Pager that moves on to the next page every interval and back to the first after the last.
 * Page changes run slower or faster than the ViewPager default by a factor, one for automatic
 * slides and one for swipes.
 */
public class AutoSlideViewPager extends FrameLayout {

    protected Context context;
    private ViewPager mPager;
    private DurationScroller mScroller;
    private int mIntervalTime = 3000;
    private double mAutoScrollFactor = 1;
    private double mSwipeScrollFactor = 1;

    private final Runnable mSlide = new Runnable() {
        @Override
        public void run() {
            if (mPager.getAdapter() != null && mPager.getAdapter().getCount() > 1) {
                // Wraps after the last page, e.g. with 4 pages item 3 goes to 0.
                int next = (mPager.getCurrentItem() + 1) % mPager.getAdapter().getCount();
                // The scroll starts inside setCurrentItem, so the auto factor must be set before
                // it and the swipe factor put back after it.
                mScroller.mFactor = mAutoScrollFactor;
                mPager.setCurrentItem(next, true);
                mScroller.mFactor = mSwipeScrollFactor;
            }
            // Reposts even with fewer than two pages, so sliding begins once such an adapter is
            // set.
            postDelayed(this, mIntervalTime);
        }
    };

    public AutoSlideViewPager(Context context) {
        this(context, null);
    }

    public AutoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A subclass's override runs from this constructor, before the subclass's own fields are
        // initialised.
        setLayout();
        mPager = (ViewPager) findViewById(R.id.auto_slide_pager);
        mScroller = new DurationScroller(context);
        try {
            // ViewPager has no setter for its scroll duration; its scroller is replaced instead.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mPager, mScroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // the pager keeps its own scroller and default durations
        }
    }

    /**
     * Inflates the content; it must hold a ViewPager with the id auto_slide_pager.
     */
    protected void setLayout() {
        View.inflate(context, R.layout.auto_scroll_viewpage, this);
    }

    public void setAdapter(AutoSlideViewPageAdapter adapter) {
        mPager.setAdapter(adapter);
    }

    /**
     * Only later scheduling uses the new value; a slide already posted keeps its delay.
     */
    public void setIntervalTime(int intervalTime) {
        mIntervalTime = intervalTime;
    }

    public void setAutoScrollDurationFactor(double factor) {
        mAutoScrollFactor = factor;
    }

    public void setSwipeScrollDurationFactor(double factor) {
        mSwipeScrollFactor = factor;
        // Applies at once, since the scroller holds the swipe factor between automatic slides.
        mScroller.mFactor = factor;
    }

    public void startSlide() {
        // Removing first leaves only one slide pending, so repeated starts do not speed it up.
        removeCallbacks(mSlide);
        postDelayed(mSlide, mIntervalTime);
    }

    public void stopSlide() {
        removeCallbacks(mSlide);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the runnable keeps reposting itself after the view has left the window.
        stopSlide();
        super.onDetachedFromWindow();
    }

    private static class DurationScroller extends Scroller {
        /**
         * Ease-out (t-1)^5 + 1: 0 at the start, 1 at the end, fast at first; e.g. t = 0.5 gives
         * 0.96875.
         */
        private static final Interpolator INTERPOLATOR = t -> {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        };

        double mFactor = 1;

        DurationScroller(Context context) {
            super(context, INTERPOLATOR);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // e.g. a 600 ms scroll with factor 2 takes 1200 ms; fractions are cut off.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mFactor));
        }
    }
}
