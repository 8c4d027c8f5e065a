/*
 * Injection entry point that fills an AokCenterListFragment's dependencies.
 */
package de.dorleto.android.wissen.ui.aokcenter;

public interface AokCenterComponent {
    void inject(AokCenterListFragment aokCenterListFragment);
}
