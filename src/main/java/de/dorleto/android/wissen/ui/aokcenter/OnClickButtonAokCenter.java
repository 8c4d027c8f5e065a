/*
 * Callback for the form's city and postal-code searches or location-based searches.
 */
package de.dorleto.android.wissen.ui.aokcenter;

public interface OnClickButtonAokCenter {
    void onClickSearch(String city, String zip);
    void onClickSearch();
}
