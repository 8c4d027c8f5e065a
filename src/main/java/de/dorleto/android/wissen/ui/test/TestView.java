/*
 * Mosby load-content-error view plus create, which displays one test.
 */
package de.dorleto.android.wissen.ui.test;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import de.dorleto.android.wissen.model.Test;

public interface TestView extends MvpLceView<Test> {

    void create(Test value, int i);
}
