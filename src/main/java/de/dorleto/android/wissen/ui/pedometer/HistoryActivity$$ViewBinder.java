/*
 * Binds HistoryActivity's four summary text views: distance, steps, time and average speed. Each
 * id is found in the source and cast into the target's field, and findRequiredView throws if one
 * is absent from the layout. unbind clears all four fields so the activity drops its references to
 * the views.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;

public class HistoryActivity$$ViewBinder<T extends de.dorleto.android.wissen.ui.pedometer.HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_distance, "field 'mTotalDistanceView'");
    target.mTotalDistanceView = finder.castView(view, R.id.total_distance, "field 'mTotalDistanceView'");
    view = finder.findRequiredView(source, R.id.total_steps, "field 'mStepsView'");
    target.mStepsView = finder.castView(view, R.id.total_steps, "field 'mStepsView'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'mTotalTime'");
    target.mTotalTime = finder.castView(view, R.id.total_time, "field 'mTotalTime'");
    view = finder.findRequiredView(source, R.id.avg_speed, "field 'mAvgSpeed'");
    target.mAvgSpeed = finder.castView(view, R.id.avg_speed, "field 'mAvgSpeed'");
  }

  /**
   * Clears exactly the fields bind set, in the same set of four.
   */
  @Override public void unbind(T target) {
    target.mTotalDistanceView = null;
    target.mStepsView = null;
    target.mTotalTime = null;
    target.mAvgSpeed = null;
  }
}
