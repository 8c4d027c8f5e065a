/*
 * View contract of the checklist screen: Mosby's load-content-error view carrying a CheckList2.
 */
package de.dorleto.android.wissen.ui.checklist2;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import de.dorleto.android.wissen.model.CheckList2;

public interface CheckListView extends MvpLceView<CheckList2> {
}
