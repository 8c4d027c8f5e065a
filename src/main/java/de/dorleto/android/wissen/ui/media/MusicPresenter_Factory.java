/*
 * Builds a MusicPresenter for Dagger from the Application and Bus providers, then runs the members
 * injector on it; create() hands the component a factory instance.
 */
package de.dorleto.android.wissen.ui.media;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicPresenter_Factory implements Factory<MusicPresenter> {
  private final MembersInjector<MusicPresenter> membersInjector;
  private final Provider<Application> applicationProvider;
  private final Provider<Bus> busProvider;

  public MusicPresenter_Factory(
      MembersInjector<MusicPresenter> membersInjector,
      Provider<Application> applicationProvider,
      Provider<Bus> busProvider) {
    // Asserts run only when JVM assertions are enabled; otherwise a null provider fails later in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public MusicPresenter get() {
    // A new presenter is made per call; it registers on the bus when a view attaches.
    MusicPresenter instance =
        new MusicPresenter(applicationProvider.get(), busProvider.get());
    // Members injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MusicPresenter> create(
      MembersInjector<MusicPresenter> membersInjector,
      Provider<Application> applicationProvider,
      Provider<Bus> busProvider) {
    return new MusicPresenter_Factory(membersInjector, applicationProvider, busProvider);
  }
}
