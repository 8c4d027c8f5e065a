/*
 * Dagger factory for CheckListPresenter: get builds a presenter from the current Gson and
 * ExternalStorageHelper provider values, then runs members injection on it.
 */
package de.dorleto.android.wissen.ui.checklist2;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class CheckListPresenter_Factory implements Factory<CheckListPresenter> {
  private final MembersInjector<CheckListPresenter> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<ExternalStorageHelper> externalStorageHelperProvider;

  public CheckListPresenter_Factory(
      MembersInjector<CheckListPresenter> membersInjector, Provider<Gson> gsonProvider, Provider<ExternalStorageHelper> externalStorageHelperProvider) {  
    // These asserts only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert externalStorageHelperProvider != null;
    this.externalStorageHelperProvider = externalStorageHelperProvider;
  }

  @Override
  public CheckListPresenter get() {  
    // Each get call constructs a new presenter. Constructor arguments are resolved first, then any
    // injectable members are filled.
    CheckListPresenter instance = new CheckListPresenter(gsonProvider.get(), externalStorageHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry that builds the factory from its three providers.
   */
  public static Factory<CheckListPresenter> create(
      MembersInjector<CheckListPresenter> membersInjector, Provider<Gson> gsonProvider, Provider<ExternalStorageHelper> externalStorageHelperProvider) {  
      return new CheckListPresenter_Factory(membersInjector, gsonProvider, externalStorageHelperProvider);
  }
}
