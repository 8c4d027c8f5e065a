/*
 * Dagger members injector for Course2ListFragment. injectMembers first lets the
 * BaseListFragment<AokCenter> injector set the inherited fields, then fills mDataCourseLayer from
 * its provider, asking the provider again on every injection.
 */
package de.dorleto.android.wissen.ui.course;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.ui.BaseListFragment;

import javax.inject.Provider;

public final class Course2ListFragment_MembersInjector implements MembersInjector<Course2ListFragment> {
  private final MembersInjector<BaseListFragment<AokCenter>> supertypeInjector;
  private final Provider<DataCourseLayer> mDataCourseLayerProvider;

  public Course2ListFragment_MembersInjector(
      MembersInjector<BaseListFragment<AokCenter>> supertypeInjector, Provider<DataCourseLayer> mDataCourseLayerProvider) {  
    // These checks run only when JVM assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataCourseLayerProvider != null;
    this.mDataCourseLayerProvider = mDataCourseLayerProvider;
  }

  @Override
  public void injectMembers(Course2ListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Each call takes a new value from the provider. With CourseModule_ProvideDataFactory behind
    // it, that is a new CourseWebService each time.
    instance.mDataCourseLayer = mDataCourseLayerProvider.get();
  }

  /**
   * Static creator that the generated component code can call.
   */
  public static MembersInjector<Course2ListFragment> create(
      MembersInjector<BaseListFragment<AokCenter>> supertypeInjector, Provider<DataCourseLayer> mDataCourseLayerProvider) {  
    return new Course2ListFragment_MembersInjector(supertypeInjector, mDataCourseLayerProvider);
  }
}
