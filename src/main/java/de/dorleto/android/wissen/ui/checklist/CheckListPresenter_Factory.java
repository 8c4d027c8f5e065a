/*
 * Creates CheckListPresenter instances for Dagger. Each get call builds a new presenter from fresh
 * provider values and then runs the members injector on it, so a call never returns an earlier
 * instance. The static create method only wraps the constructor.
 */
package de.dorleto.android.wissen.ui.checklist;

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
      MembersInjector<CheckListPresenter> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<ExternalStorageHelper> externalStorageHelperProvider) {  
    // These null checks only run when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert externalStorageHelperProvider != null;
    this.externalStorageHelperProvider = externalStorageHelperProvider;  
  }

  @Override
  public CheckListPresenter get() {  
    CheckListPresenter instance =
        new CheckListPresenter(gsonProvider.get(), externalStorageHelperProvider.get());
    // Constructor arguments come first, then any field or method injection on the finished
    // instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheckListPresenter> create(
      MembersInjector<CheckListPresenter> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<ExternalStorageHelper> externalStorageHelperProvider) {  
    return new CheckListPresenter_Factory(
        membersInjector, gsonProvider, externalStorageHelperProvider);
  }
}
