/*
 * Dagger member injector for TestRealm. It keeps the supertype injector and one Provider per
 * injected field. On each injectMembers call it fills the inherited fields first, then assigns a
 * value from each of the two providers.
 */
package de.dorleto.android.wissen.ui;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import javax.inject.Provider;

/**
 * Injects TestRealm: runs the BaseToolbarActivity injector, then sets Gson and WissenData.
 */
public final class TestRealm_MembersInjector implements MembersInjector<TestRealm> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;

  private final Provider<Gson> mGsonProvider;

  private final Provider<WissenData> mWissenDataProvider;

  public TestRealm_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<Gson> mGsonProvider,
      Provider<WissenData> mWissenDataProvider) {
    // These asserts only run with assertions enabled; otherwise null arguments are stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(TestRealm instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, so TestRealm's own fields are set last.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether it returns a new or a shared object depends on
    // the provider.
    instance.mGson = mGsonProvider.get();
    instance.mWissenData = mWissenDataProvider.get();
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static MembersInjector<TestRealm> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<Gson> mGsonProvider,
      Provider<WissenData> mWissenDataProvider) {
    return new TestRealm_MembersInjector(supertypeInjector, mGsonProvider, mWissenDataProvider);
  }
}
