/*
 * Fills ChartsActivity's injected field. injectMembers first delegates to the BaseToolbarActivity
 * injector so the superclass's fields are set, then pulls a WissenData from its provider. The
 * constructor and the static create factory only store the two collaborators, and a null instance
 * is rejected with a NullPointerException.
 */
package de.dorleto.android.wissen.ui.pedometer;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import javax.inject.Provider;

public final class ChartsActivity_MembersInjector implements MembersInjector<ChartsActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public ChartsActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {
    // Java assert checks run only when assertions are enabled; otherwise null providers are stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(ChartsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // get() runs on every injection; whether it returns a shared instance depends on the binding's
    // scope.
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<ChartsActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {
    return new ChartsActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
