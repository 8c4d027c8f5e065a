/*
 * Connects the fragment's city and postal-code FloatLabel fields to views in the inflated layout,
 * and routes clicks on the search and location buttons to the fragment's handler methods.
 */
package de.dorleto.android.wissen.ui.aokcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.iangclifton.android.floatlabel.FloatLabel;

import de.dorleto.android.wissen.R;

/**
 * Binds the fields and wires the two buttons; the ids must match the R.id values used in
 * the annotations.
 */
public class AokCenterSearchFragment$$ViewBinder<T extends AokCenterSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found through the Finder as required, so a missing id fails during bind; the
   * quoted text names the field or method for that error. Clicks go through ButterKnife's
   * DebouncingOnClickListener, which drops rapid repeat clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_aok_center_city, "field 'mAokCenterCity'");
    target.mAokCenterCity = finder.castView(view, R.id.edit_aok_center_city, "field 'mAokCenterCity'");
    view = finder.findRequiredView(source, R.id.edit_aok_center_zip, "field 'mAokCenterZip'");
    target.mAokCenterZip = finder.castView(view, R.id.edit_aok_center_zip, "field 'mAokCenterZip'");
    view = finder.findRequiredView(source, R.id.button_aok_center_search, "method 'onClickSearchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickSearchBtn(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_aok_center_geo, "method 'onClickSearchGeoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickSearchGeoBtn(clickedView);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.mAokCenterCity = null;
    target.mAokCenterZip = null;
  }
}
