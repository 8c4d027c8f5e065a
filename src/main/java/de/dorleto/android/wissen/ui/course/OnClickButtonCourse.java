/*
 * Callbacks from CourseSearchFragment to its host: search by the entered zip text, or without it
 * by device location.
 */
package de.dorleto.android.wissen.ui.course;

public interface OnClickButtonCourse {
    void onClickSearch(String zip);
    void onClickSearch();
}
