/*
 * Fills MonthFragment's package-private helper field from a provider, after handing the same
 * instance to the Fragment-level injector. Each injectMembers call takes a new value from the
 * provider. A null instance throws NullPointerException, and create only wraps the constructor.
 */
package de.dorleto.android.wissen.ui.season;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

/**
 * Injects the supertype first, then mExternalStorageHelper.
 */
public final class MonthFragment_MembersInjector implements MembersInjector<MonthFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<ExternalStorageHelper> mExternalStorageHelperProvider;

  public MonthFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider) {
    // These asserts are active only when assertions are enabled; without them a null provider
    // fails at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mExternalStorageHelperProvider != null;
    this.mExternalStorageHelperProvider = mExternalStorageHelperProvider;
  }

  @Override
  public void injectMembers(MonthFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Reached only after the supertype injector returns, so the order is Fragment members first.
    instance.mExternalStorageHelper = mExternalStorageHelperProvider.get();
  }

  public static MembersInjector<MonthFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageHelperProvider) {
    // Same argument order as the constructor.
    return new MonthFragment_MembersInjector(supertypeInjector, mExternalStorageHelperProvider);
  }
}
