/*
 * Collects the four constructor dependencies from their providers in constructor order. It then
 * runs the members injector on the new object, so any @Inject fields or methods of the class or
 * its superclasses are filled too. The factory keeps no instance, and whether a manager is shared
 * depends on how the graph scopes this factory.
 */
package de.dorleto.android.wissen.ar;

import com.google.gson.Gson;
import com.inkapplications.preferences.StringPreference;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

/**
 * Builds a WissenArManager by constructor injection, then member injection; each get() call
 * yields a new instance.
 */
public final class WissenArManager_Factory implements Factory<WissenArManager> {
  private final MembersInjector<WissenArManager> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<ExternalStorageHelper> externalStorageHelperProvider;
  private final Provider<StringPreference> loadedEditionProvider;
  private final Provider<UpdaterData> updaterDataProvider;

  /**
   * Each provider is asserted non-null when assertions are enabled, because get() dereferences all
   * of them.
   */
  public WissenArManager_Factory(
      MembersInjector<WissenArManager> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<ExternalStorageHelper> externalStorageHelperProvider,
      Provider<StringPreference> loadedEditionProvider,
      Provider<UpdaterData> updaterDataProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert externalStorageHelperProvider != null;
    this.externalStorageHelperProvider = externalStorageHelperProvider;
    assert loadedEditionProvider != null;
    this.loadedEditionProvider = loadedEditionProvider;
    assert updaterDataProvider != null;
    this.updaterDataProvider = updaterDataProvider;
  }

  @Override
  public WissenArManager get() {
    // Every call asks each provider again, so a dependency with an unscoped binding is created
    // anew for each manager.
    WissenArManager instance =
        new WissenArManager(
            gsonProvider.get(),
            externalStorageHelperProvider.get(),
            loadedEditionProvider.get(),
            updaterDataProvider.get());
    // Member injection runs only after construction, so neither this constructor nor any
    // superclass constructor it calls can rely on injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WissenArManager> create(
      MembersInjector<WissenArManager> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<ExternalStorageHelper> externalStorageHelperProvider,
      Provider<StringPreference> loadedEditionProvider,
      Provider<UpdaterData> updaterDataProvider) {
    return new WissenArManager_Factory(
        membersInjector, gsonProvider, externalStorageHelperProvider, loadedEditionProvider, updaterDataProvider);
  }
}
