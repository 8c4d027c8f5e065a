/*
 * Injection targets for the two course list fragments, which reach it through
 * wissenComponent.plus(new CourseModule()).
 */
package de.dorleto.android.wissen.ui.course;

public interface CourseComponent {

    void inject(CourseListFragment fragment);

    void inject(Course2ListFragment fragment);
}
