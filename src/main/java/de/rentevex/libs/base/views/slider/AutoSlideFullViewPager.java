/*
 * Keeps all AutoSlideViewPager behavior and overrides only setLayout, which inflates the
 * auto_scroll_full_viewpage layout and attaches it to this view as the root.
 */
package de.rentevex.libs.base.views.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.rentevex.libs.base.R;

public class AutoSlideFullViewPager extends AutoSlideViewPager {

    public AutoSlideFullViewPager(Context context) {
        super(context);
    }

    public AutoSlideFullViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setLayout() {
        View.inflate(context, R.layout.auto_scroll_full_viewpage, this);
    }
}
