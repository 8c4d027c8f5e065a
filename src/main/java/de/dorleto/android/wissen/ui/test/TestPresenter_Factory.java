/*
 * Builds TestPresenter for Dagger: each get takes values from the storage-helper and Gson
 * providers, constructs the presenter, then lets the members injector fill any injected fields.
 * create just wraps the three dependencies, and the asserts run only with assertions enabled.
 */
package de.dorleto.android.wissen.ui.test;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class TestPresenter_Factory implements Factory<TestPresenter> {
  private final MembersInjector<TestPresenter> membersInjector;
  private final Provider<ExternalStorageHelper> externalStorageHelperProvider;
  private final Provider<Gson> gsonProvider;

  public TestPresenter_Factory(MembersInjector<TestPresenter> membersInjector, Provider<ExternalStorageHelper> externalStorageHelperProvider, Provider<Gson> gsonProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert externalStorageHelperProvider != null;
    this.externalStorageHelperProvider = externalStorageHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TestPresenter get() {
    // Constructor injection comes before member injection, so any injected fields are still unset
    // while the constructor runs.
    TestPresenter instance = new TestPresenter(externalStorageHelperProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TestPresenter> create(MembersInjector<TestPresenter> membersInjector, Provider<ExternalStorageHelper> externalStorageHelperProvider, Provider<Gson> gsonProvider) {  
    return new TestPresenter_Factory(membersInjector, externalStorageHelperProvider, gsonProvider);
  }
}
