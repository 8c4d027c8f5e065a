/*
 * Binds the two views ChartsActivity uses, the line chart and the range spinner, by finding each
 * id in the source and casting it into the target's field. findRequiredView throws if either id is
 * missing. unbind nulls both fields so the activity no longer holds the views.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

import de.rentevex.libs.base.R;

public class ChartsActivity$$ViewBinder<T extends de.dorleto.android.wissen.ui.pedometer.ChartsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.graph_spinner, "field 'graphSpinner'");
    target.graphSpinner = finder.castView(view, R.id.graph_spinner, "field 'graphSpinner'");
  }

  @Override public void unbind(T target) {
    target.mChart = null;
    target.graphSpinner = null;
  }
}
