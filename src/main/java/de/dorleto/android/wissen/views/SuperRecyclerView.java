/*
 * Builds its children in code and switches their visibility between three states: progress alone,
 * the list alone, or the list with the empty view over it. The adapter observer and setEmptyText
 * both go through update, which picks the state from the adapter's item count; showProgress and
 * showRecycler set a state directly. Callers reach the inner list and refresh layout through the
 * getters.
 */
package de.dorleto.android.wissen.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List with pull-to-refresh, a progress indicator and an empty view. It starts with the progress
 * shown; once the adapter reports a change, the list shows its rows, or the empty view when there
 * are none.
 */
public class SuperRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final ProgressBar mProgress;
    private final LinearLayout mEmptyView;
    private final TextView mEmptyTitle;
    private final TextView mEmptyText;

    /**
     * Only count-changing events are observed; a range change or move keeps the item count, so it
     * could not change the state.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Children are added bottom to top, so the progress bar and the empty view draw over the
        // refresh layout.
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A horizontal indeterminate bar, full width and pinned to the top edge.
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setIndeterminate(true);
        addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        mEmptyTitle = new TextView(context);
        mEmptyTitle.setTextSize(18);
        mEmptyText = new TextView(context);
        mEmptyView.addView(mEmptyTitle);
        mEmptyView.addView(mEmptyText);
        addView(mEmptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Starts as progress; no other state is shown until the adapter reports a change or
        // setEmptyText is called.
        showProgress();
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered first, so its later changes cannot toggle this view;
        // setting an adapter alone does not call update.
        final RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    public void showProgress() {
        mProgress.setVisibility(VISIBLE);
        // Hiding the refresh layout also hides the list and stops pull-to-refresh in this state.
        mRefreshLayout.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
    }

    public void showRecycler() {
        mProgress.setVisibility(GONE);
        mRefreshLayout.setVisibility(VISIBLE);
        mEmptyView.setVisibility(GONE);
    }

    /**
     * Sets the texts of the empty view and shows it while the list has no rows.
     */
    public void setEmptyText(String title, String text) {
        mEmptyTitle.setText(title);
        mEmptyText.setText(text);
        update();
    }

    private void update() {
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // A missing adapter counts as empty, so the empty view shows; likewise an adapter with 0
        // items after onChanged gives the list plus the empty view.
        if (adapter != null && adapter.getItemCount() > 0) {
            showRecycler();
        } else {
            // The empty list stays below the empty view, so pull-to-refresh still works.
            mProgress.setVisibility(GONE);
            mRefreshLayout.setVisibility(VISIBLE);
            mEmptyView.setVisibility(VISIBLE);
        }
    }
}
