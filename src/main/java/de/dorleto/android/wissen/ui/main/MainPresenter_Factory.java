/*
 * Builds a MainPresenter for Dagger: get() asks the CoverFetcher and ArService providers for one
 * value each, passes both to the constructor, then runs the members injector on the new instance.
 * The static create() is how the component obtains the factory.
 */
package de.dorleto.android.wissen.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.dorleto.android.wissen.api.ArService;
import de.rentevex.libs.ar.io.CoverFetcher;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<CoverFetcher> coverFetcherProvider;
  private final Provider<ArService> arServiceProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<CoverFetcher> coverFetcherProvider,
      Provider<ArService> arServiceProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert coverFetcherProvider != null;
    this.coverFetcherProvider = coverFetcherProvider;
    assert arServiceProvider != null;
    this.arServiceProvider = arServiceProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance =
        new MainPresenter(coverFetcherProvider.get(), arServiceProvider.get());
    // Member injection runs on the finished instance, so the constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<CoverFetcher> coverFetcherProvider,
      Provider<ArService> arServiceProvider) {
    return new MainPresenter_Factory(membersInjector, coverFetcherProvider, arServiceProvider);
  }
}
