/*
 * Binds the detail screen's action layout and three text views by id for ButterKnife, casting each
 * to its field's type, and unbind clears all four. Every lookup is required, so the detail layout
 * must define each id, or bind fails with a message naming the field.
 */
package de.dorleto.android.wissen.ui.aokcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;
import de.rentevex.libs.base.views.ActionLayout;

public class AokCenterDetailActivity$$ViewBinder<T extends AokCenterDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a missing or mistyped view can be traced to
        // it.
        view = finder.findRequiredView(source, R.id.actionLayout, "field 'mActionLayout'");
        target.mActionLayout = finder.castView(view, R.id.actionLayout, "field 'mActionLayout'");

        view = finder.findRequiredView(source, R.id.aokCenterDetailTitle, "field 'mAokCenterDetailTitle'");
        target.mAokCenterDetailTitle = finder.castView(view, R.id.aokCenterDetailTitle, "field 'mAokCenterDetailTitle'");

        view = finder.findRequiredView(source, R.id.aokCenterDetailContact, "field 'mAokCenterDetailContact'");
        target.mAokCenterDetailContact = finder.castView(view, R.id.aokCenterDetailContact, "field 'mAokCenterDetailContact'");

        view = finder.findRequiredView(source, R.id.aokCenterDetailPhone, "field 'mAokCenterDetailPhone'");
        target.mAokCenterDetailPhone = finder.castView(view, R.id.aokCenterDetailPhone, "field 'mAokCenterDetailPhone'");
    }

    /**
     * Clearing the fields drops the references to views of a destroyed activity.
     */
    @Override public void unbind(final T target) {
        target.mActionLayout = null;
        target.mAokCenterDetailTitle = null;
        target.mAokCenterDetailContact = null;
        target.mAokCenterDetailPhone = null;
    }
}
