/*
 * Shows a four-slide introduction in a swipeable pager with a row of dot indicators beneath it.
 * onCreate builds the pager adapter over the activity's own fragments list, adds the slides
 * through addSlide, and only then builds one dot per slide with loadDots. A page-change listener
 * passes each newly selected page index to selectDot, which marks that dot and clears the rest.
 * The fragments list and the dots list must stay the same length, because selectDot walks the
 * former and indexes into the latter.
 */
package de.dorleto.android.wissen.ui.helper;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HelperActivity extends BaseToolbarActivity {
    private static int FIRST_PAGE_NUM = 0;
    /**
     * Shared by reference with the pager adapter, so a slide added here is exactly what the
     * adapter counts and returns.
     */
    private List<Fragment> fragments = new Vector<>();
    private HelperPagerAdapter mPagerAdapter;

    private List<ImageView> dots;
    private int slidesNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);

        setUpBtn();

        ViewPager viewPager=(ViewPager)findViewById(R.id.helper_pager);
        // Must be created before the addSlide calls below, since addSlide notifies this adapter.
        mPagerAdapter=new HelperPagerAdapter(getFragmentManager(),fragments);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        addSlide(HelperFragment.newInstance(getString(R.string.helper_slide_title1),getString(R.string.helper_slide_describe1),"1",R.drawable.helper_screen1,false));
        addSlide(HelperFragment.newInstance(getString(R.string.helper_slide_title2),getString(R.string.helper_slide_describe2),"2",R.drawable.helper_screen2,false));
        addSlide(HelperFragment.newInstance(getString(R.string.helper_slide_title3),getString(R.string.helper_slide_describe3),"3",R.drawable.helper_screen3,false));
        // Image 0 leaves the slide's icon as the layout defines it, and true shows the button that
        // leads to the main screen.
        addSlide(HelperFragment.newInstance(getString(R.string.helper_slide_title4),getString(R.string.helper_slide_describe4),"4",0,true));

        // Runs after every slide is added because the dot count is read from the fragments list at
        // this point.
        loadDots();
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_core_fragment;
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {

    }

    public void addSlide(Fragment fragment) {
        fragments.add(fragment);
        // Without this notification the pager keeps its old page count and the new slide cannot be
        // reached.
        mPagerAdapter.notifyDataSetChanged();
    }

    private static class HelperPagerAdapter extends FragmentPagerAdapter{
        private List<Fragment>fragments;

        public HelperPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    private void loadDots() {
        LinearLayout dotLayout=(LinearLayout)findViewById(R.id.dot_layout);
        dots=new ArrayList<>();
        slidesNumber=fragments.size();
        for(int i=0;i<slidesNumber;i++) {
            ImageView dot = new ImageView(HelperActivity.this);
            dot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.notselecteditem_dot));
            dotLayout.addView(dot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dots.add(dot);
        }
        selectDot(FIRST_PAGE_NUM);
    }

    /**
     * Swaps drawables so only dot i shows as selected; for four slides and i = 2, dots 0, 1 and 3
     * get the unselected image. An index outside the range leaves every dot unselected.
     */
    public void selectDot(int i) {
        Resources res = getResources();
        for(int j = 0; j < fragments.size(); j++) {
            Drawable drawable = res.getDrawable(
                    (j == i) ? (R.drawable.selecteditem_dot) : (R.drawable.notselecteditem_dot));
            dots.get(j).setImageDrawable(drawable);
        }
    }
}
