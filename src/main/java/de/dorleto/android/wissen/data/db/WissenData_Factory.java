/*
 * Dagger factory that builds a new WissenData on each get(), passing a DaoHelper taken from the
 * injected provider; create() only wraps the constructor.
 */
package de.dorleto.android.wissen.data.db;

import dagger.internal.Factory;

import de.dorleto.android.wissen.db.DaoHelper;

import javax.inject.Provider;

public final class WissenData_Factory implements Factory<WissenData> {
  private final Provider<DaoHelper> daoHelperProvider;

  public WissenData_Factory(Provider<DaoHelper> daoHelperProvider) {
    // This null check runs only when Java assertions are enabled.
    assert daoHelperProvider != null;
    this.daoHelperProvider = daoHelperProvider;
  }

  @Override
  public WissenData get() {
    return new WissenData(daoHelperProvider.get());
  }

  public static Factory<WissenData> create(Provider<DaoHelper> daoHelperProvider) {
    return new WissenData_Factory(daoHelperProvider);
  }
}
