/*
 * Hands out the otto Bus by calling AppModule.provideBus on each get(). It holds no bus itself, so
 * a single shared bus depends on the graph's singleton scoping.
 */
package de.dorleto.android.wissen;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class AppModule_ProvideBusFactory implements Factory<Bus> {
  private final AppModule module;

  public AppModule_ProvideBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    Bus provided = module.provideBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(AppModule module) {
    return new AppModule_ProvideBusFactory(module);
  }
}
