/*
 * Dagger factory for EditionModule's SchedulerTransformer binding. create builds an instance that
 * keeps the module for later get() calls.
 */
package de.dorleto.android.wissen.ui.edition;

import com.hannesdorfmann.mosby.mvp.rx.scheduler.SchedulerTransformer;

import dagger.internal.Factory;

/**
 * Asks the EditionModule for the scheduler transformer on every get().
 */
public final class EditionModule_ProvidesSchedulerTransfomerFactory implements Factory<SchedulerTransformer> {
  private final EditionModule module;

  public EditionModule_ProvidesSchedulerTransfomerFactory(EditionModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SchedulerTransformer get() {
    // The null check runs on every get(), not once at creation.
    SchedulerTransformer provided = module.providesSchedulerTransfomer();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SchedulerTransformer> create(EditionModule module) {
    return new EditionModule_ProvidesSchedulerTransfomerFactory(module);
  }
}
