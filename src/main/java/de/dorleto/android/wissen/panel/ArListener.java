/*
 * Host callbacks PanelLayout uses to trigger a reload and check loader visibility.
 */
package de.dorleto.android.wissen.panel;

public interface ArListener {
    void loadDataFromMain();
    boolean isShowLoader();
}
