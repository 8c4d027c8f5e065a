/*
 * View contract for the checklist screen: the loading, content and error methods of MvpLceView
 * with CheckList as content, adding nothing of its own.
 */
package de.dorleto.android.wissen.ui.checklist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import de.dorleto.android.wissen.model.CheckList;

public interface CheckListView extends MvpLceView<CheckList> {
}
