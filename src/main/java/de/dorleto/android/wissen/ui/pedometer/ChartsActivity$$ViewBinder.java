package de.dorleto.android.wissen.ui.pedometer;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Looks up the two required views by id and assigns them to the activity; unbind clears them
 * again.
 */
public class ChartsActivity$$ViewBinder<T extends de.dorleto.android.wissen.ui.pedometer.ChartsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689694, "field 'mChart'");
    target.mChart = (LineChart) finder.castView(view, 2131689694, "field 'mChart'");
    view = finder.findRequiredView(source, 2131689693, "field 'graphSpinner'");
    target.graphSpinner = (Spinner) finder.castView(view, 2131689693, "field 'graphSpinner'");
  }

  @Override public void unbind(T target) {
    target.mChart = null;
    target.graphSpinner = null;
  }
}
