/*
 * Adapts a ViewPager to plain page views. Subclasses give the count and build each page. The page
 * view itself serves as the key object, so isViewFromObject is an identity check and destroyItem
 * removes that same view.
 */
package de.rentevex.libs.base.views.slider;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter whose pages are plain views made by instantiatePageItem.
 */
public abstract class AutoSlideViewPageAdapter extends PagerAdapter {

    public abstract int getPageCount();

    public abstract View instantiatePageItem(ViewGroup container, int position);

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = instantiatePageItem(container, position);
        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
