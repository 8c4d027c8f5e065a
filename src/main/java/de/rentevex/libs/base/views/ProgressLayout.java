package de.rentevex.libs.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame whose own children are the content; it shows either the content or a progress spinner in
 * their place.
 */
public class ProgressLayout extends FrameLayout {

    private final ProgressBar mProgressView;
    private final TextView mErrorView;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressView = new ProgressBar(context);
        // Both start hidden, so the content shows until a show method is called.
        mProgressView.setVisibility(GONE);
        addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mErrorView = new TextView(context);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setVisibility(GONE);
        // Spans the full width so the centred error text wraps inside the frame.
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Each show method sets all three parts, so they can be called in any order.
     */
    public void showProgress() {
        setContentVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    public void showContent() {
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    /**
     * Shows the error view in place of the content.
     */
    public void showError() {
        mProgressView.setVisibility(GONE);
        setContentVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
    }

    /**
     * Text of the error view, which stands in place of the content when loading failed.
     */
    public void setErrorText(String text) {
        mErrorView.setText(text);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every other child counts as content, including children added later in code.
            if (child != mProgressView && child != mErrorView) {
                child.setVisibility(visibility);
            }
        }
    }
}
