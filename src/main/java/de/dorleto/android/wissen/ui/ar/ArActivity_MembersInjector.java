/*
 * Dagger members injector for ArActivity. It first injects the base-class members through the
 * supertype injector, then assigns mArProvider from its Provider. create is the static factory
 * that builds it from the same two parts.
 */
package de.dorleto.android.wissen.ui.ar;

import dagger.MembersInjector;

import de.dorleto.android.wissen.ar.WissenArManager;
import de.dorleto.android.wissen.ui.base.BaseArActivity;

import javax.inject.Provider;

public final class ArActivity_MembersInjector implements MembersInjector<ArActivity> {
  private final MembersInjector<BaseArActivity> supertypeInjector;
  private final Provider<WissenArManager> mArProvider;

  public ArActivity_MembersInjector(
      MembersInjector<BaseArActivity> supertypeInjector,
      Provider<WissenArManager> mArProvider) {
    // These asserts only take effect when assertions are enabled; otherwise a null argument is
    // stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mArProvider != null;
    this.mArProvider = mArProvider;
  }

  @Override
  public void injectMembers(ArActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are injected before the subclass field, matching the order of the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.mArProvider = mArProvider.get();
  }

  public static MembersInjector<ArActivity> create(
      MembersInjector<BaseArActivity> supertypeInjector,
      Provider<WissenArManager> mArProvider) {  
      return new ArActivity_MembersInjector(supertypeInjector, mArProvider);
  }
}
