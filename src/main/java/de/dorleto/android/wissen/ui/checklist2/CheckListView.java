package de.dorleto.android.wissen.ui.checklist2;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Marker view; everything it needs comes from MvpLceView.
 */
public interface CheckListView extends MvpLceView {
}
