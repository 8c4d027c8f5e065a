/*
 * Supplies a DaoHelper by asking the application provider for the Application and passing it to
 * PersistenceModule.provideDbHelper. The factory keeps no instance of its own, so each get call
 * runs the module method again.
 */
package de.dorleto.android.wissen.modules;

import android.app.Application;

import dagger.internal.Factory;

import de.dorleto.android.wissen.db.DaoHelper;

import javax.inject.Provider;

public final class PersistenceModule_ProvideDbHelperFactory implements Factory<DaoHelper> {
  private final PersistenceModule module;

  private final Provider<Application> applicationProvider;

  public PersistenceModule_ProvideDbHelperFactory(
      PersistenceModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DaoHelper get() {
    DaoHelper provided = module.provideDbHelper(applicationProvider.get());
    // A null from the module method becomes a NullPointerException here, so a consumer never
    // receives a null DaoHelper.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that mirrors the constructor; both arguments are asserted non-null there.
   */
  public static Factory<DaoHelper> create(
      PersistenceModule module, Provider<Application> applicationProvider) {
    return new PersistenceModule_ProvideDbHelperFactory(module, applicationProvider);
  }
}
