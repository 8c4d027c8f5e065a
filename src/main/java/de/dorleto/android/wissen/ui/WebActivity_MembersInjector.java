/*
 * Fills WebActivity's members for Dagger. It first runs the injector for BaseToolbarActivity so
 * inherited fields are set, then sets the storage helper from its provider. Each injectMembers
 * call asks the provider again, so whether instances are shared depends on the provider's scope.
 */
package de.dorleto.android.wissen.ui;

import dagger.MembersInjector;

import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final MembersInjector<BaseToolbarActivity> supertypeInjector;
  private final Provider<ExternalStorageHelper> mExternalStorageManagerProvider;

  public WebActivity_MembersInjector(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageManagerProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null argument shows
    // up later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mExternalStorageManagerProvider != null;
    this.mExternalStorageManagerProvider = mExternalStorageManagerProvider;
  }

  @Override
  public void injectMembers(WebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.mExternalStorageManager = mExternalStorageManagerProvider.get();
  }

  public static MembersInjector<WebActivity> create(
      MembersInjector<BaseToolbarActivity> supertypeInjector,
      Provider<ExternalStorageHelper> mExternalStorageManagerProvider) {  
      return new WebActivity_MembersInjector(supertypeInjector, mExternalStorageManagerProvider);
  }
}
