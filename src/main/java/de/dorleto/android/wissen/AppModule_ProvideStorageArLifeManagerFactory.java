/*
 * Supplies the ExternalStorageHelper by calling AppModule.provideStorageArLifeManager, which
 * creates an ExternalStorageManager. Neither this factory nor that method caches, so each get()
 * yields a new helper.
 */
package de.dorleto.android.wissen;

import dagger.internal.Factory;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

public final class AppModule_ProvideStorageArLifeManagerFactory implements Factory<ExternalStorageHelper> {
  private final AppModule module;

  public AppModule_ProvideStorageArLifeManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ExternalStorageHelper get() {
    ExternalStorageHelper provided = module.provideStorageArLifeManager();
    // The method is not @Nullable, so null ends in NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ExternalStorageHelper> create(AppModule module) {
    return new AppModule_ProvideStorageArLifeManagerFactory(module);
  }
}
