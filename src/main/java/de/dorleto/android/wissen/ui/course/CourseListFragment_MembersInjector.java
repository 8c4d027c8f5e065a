/*
 * Dagger members injector for CourseListFragment. injectMembers runs the RxFragment injector for
 * the inherited fields, then sets mDataCourseLayer from its provider, taking a new value on every
 * call.
 */
package de.dorleto.android.wissen.ui.course;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.ui.base.RxFragment;

import javax.inject.Provider;

public final class CourseListFragment_MembersInjector implements MembersInjector<CourseListFragment> {
  private final MembersInjector<RxFragment> supertypeInjector;
  private final Provider<DataCourseLayer> mDataCourseLayerProvider;

  public CourseListFragment_MembersInjector(
      MembersInjector<RxFragment> supertypeInjector, Provider<DataCourseLayer> mDataCourseLayerProvider) {  
    // These checks run only when JVM assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataCourseLayerProvider != null;
    this.mDataCourseLayerProvider = mDataCourseLayerProvider;
  }

  @Override
  public void injectMembers(CourseListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    // With CourseModule_ProvideDataFactory behind the provider, each call builds a new
    // CourseWebService.
    instance.mDataCourseLayer = mDataCourseLayerProvider.get();
  }

  /**
   * Static creator used by the generated component code.
   */
  public static MembersInjector<CourseListFragment> create(
      MembersInjector<RxFragment> supertypeInjector, Provider<DataCourseLayer> mDataCourseLayerProvider) {  
    return new CourseListFragment_MembersInjector(supertypeInjector, mDataCourseLayerProvider);
  }
}
