/*
 * Dagger module that serves the DataCourseLayer interface as a CourseWebService built on the
 * WissenService. The @Provides method has no scope, so every request builds a new instance.
 */
package de.dorleto.android.wissen.ui.course;

import dagger.Module;
import dagger.Provides;

import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.data.remote.CourseWebService;

@Module
public class CourseModule {

    @Provides
    DataCourseLayer provideData(WissenService wissenService) {
        return new CourseWebService(wissenService);
    }
}
