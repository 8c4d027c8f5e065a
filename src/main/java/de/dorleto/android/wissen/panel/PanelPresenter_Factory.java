/*
 * Builds a PanelPresenter by pulling the edition preference and UpdaterData from their providers,
 * constructing the presenter, and then running the members injector on it. Each get call produces
 * a new presenter.
 */
package de.dorleto.android.wissen.panel;

import com.inkapplications.preferences.StringPreference;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.rentevex.libs.ar.data.UpdaterData;

import javax.inject.Provider;

public final class PanelPresenter_Factory implements Factory<PanelPresenter> {
  private final MembersInjector<PanelPresenter> membersInjector;

  private final Provider<StringPreference> loadedEditionProvider;

  private final Provider<UpdaterData> updaterDataProvider;

  public PanelPresenter_Factory(
      MembersInjector<PanelPresenter> membersInjector,
      Provider<StringPreference> loadedEditionProvider,
      Provider<UpdaterData> updaterDataProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loadedEditionProvider != null;
    this.loadedEditionProvider = loadedEditionProvider;
    assert updaterDataProvider != null;
    this.updaterDataProvider = updaterDataProvider;
  }

  @Override
  public PanelPresenter get() {
    // Constructor arguments are resolved first. Members injection has to follow because it works
    // on the finished instance.
    PanelPresenter instance =
        new PanelPresenter(loadedEditionProvider.get(), updaterDataProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that mirrors the constructor; all three arguments are asserted non-null
   * there.
   */
  public static Factory<PanelPresenter> create(
      MembersInjector<PanelPresenter> membersInjector,
      Provider<StringPreference> loadedEditionProvider,
      Provider<UpdaterData> updaterDataProvider) {
    return new PanelPresenter_Factory(membersInjector, loadedEditionProvider, updaterDataProvider);
  }
}
