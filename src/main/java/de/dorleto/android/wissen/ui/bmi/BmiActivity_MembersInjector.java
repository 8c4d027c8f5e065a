/*
 * Dagger member injector for BmiActivity: it first lets the BaseToolbarActivity injector fill
 * inherited fields, then sets mWissenData from its provider. Instances are built through create().
 * The constructor's asserts run only when JVM assertions are enabled.
 */
package de.dorleto.android.wissen.ui.bmi;

import dagger.MembersInjector;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import javax.inject.Provider;

public final class BmiActivity_MembersInjector implements MembersInjector<BmiActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<WissenData> mWissenDataProvider;

  public BmiActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWissenDataProvider != null;
    this.mWissenDataProvider = mWissenDataProvider;
  }

  @Override
  public void injectMembers(BmiActivity instance) {
    // A null target fails at once with a NullPointerException instead of partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether the same WissenData comes back depends on how
    // that binding is scoped.
    instance.mWissenData = mWissenDataProvider.get();
  }

  public static MembersInjector<BmiActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<WissenData> mWissenDataProvider) {  
    return new BmiActivity_MembersInjector(supertypeInjector, mWissenDataProvider);
  }
}
