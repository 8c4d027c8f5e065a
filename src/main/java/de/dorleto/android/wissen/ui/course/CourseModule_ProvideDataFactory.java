/*
 * Dagger factory behind CourseModule.provideData. Each get() takes a WissenService from its
 * provider and passes it to the module method. A null result is rejected with a
 * NullPointerException, because the method is not marked @Nullable.
 */
package de.dorleto.android.wissen.ui.course;

import dagger.internal.Factory;

import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.data.DataCourseLayer;

import javax.inject.Provider;

public final class CourseModule_ProvideDataFactory implements Factory<DataCourseLayer> {
  private final CourseModule module;
  private final Provider<WissenService> wissenServiceProvider;

  public CourseModule_ProvideDataFactory(CourseModule module, Provider<WissenService> wissenServiceProvider) {  
    // These checks run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert wissenServiceProvider != null;
    this.wissenServiceProvider = wissenServiceProvider;
  }

  @Override
  public DataCourseLayer get() {  
    DataCourseLayer result = module.provideData(wissenServiceProvider.get());
    // Turns a null from provideData into an immediate exception instead of injecting a null field.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Static creator used by the generated component code.
   */
  public static Factory<DataCourseLayer> create(CourseModule module, Provider<WissenService> wissenServiceProvider) {  
    return new CourseModule_ProvideDataFactory(module, wissenServiceProvider);
  }
}
