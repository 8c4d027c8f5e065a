/*
 * Lets a component ask the hosting activity for its current edition.
 */
package de.dorleto.android.wissen.ui.playlist;

public interface ActivityCallback {
    String getEdition();
}
